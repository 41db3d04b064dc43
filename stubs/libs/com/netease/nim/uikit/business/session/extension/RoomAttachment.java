/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: the room
 * card sent in a session about a room (picture, name, subway, tags, price and room id), a custom
 * attachment of the app's own that the project calls but does not hold.
 */
package com.netease.nim.uikit.business.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomAttachment implements MsgAttachment {
    private final String pic;
    private final String name;
    private final String subway;
    private final String tab;
    private final String price;
    private final String id;

    public RoomAttachment(String pic, String name, String subway, String tab, String price, String id) {
        this.pic = pic;
        this.name = name;
        this.subway = subway;
        this.tab = tab;
        this.price = price;
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getSubway() {
        return subway;
    }

    /** The room's tags as the backend gives them, a JSON array in a string. */
    public String getTab() {
        return tab;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("pic", pic).put("name", name).put("subway", subway).put("tab", tab)
                    .put("price", price).put("id", id).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
