/*
 * Opens a one-to-one chat and posts a room card into it. start packs six room fields into a String
 * array extra. onCreate rebuilds a RoomAttachment from that array and sends it as a custom
 * message. The card is sent only on a fresh creation, not after the activity is recreated.
 */
package com.elremex.pickmelive.MsgModule.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.extension.RoomAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The chat with a room's landlord or manager, opened from the room's detail: it sends the room's card first.
 */
public class MyP2PMessageActivity extends P2PMessageActivity {
    private static final String EXTRA_ROOM = "room";

    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor,
                             RoomAttachment room) {
        Intent intent = new Intent(context, MyP2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        // Order matters: picture, name, subway, tab, price, id. onCreate reads the array back by
        // these same positions.
        intent.putExtra(EXTRA_ROOM, new String[]{room.getPic(), room.getName(), room.getSubway(), room.getTab(),
                room.getPrice(), room.getId()});
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] room = getIntent().getStringArrayExtra(EXTRA_ROOM);
        // A non-null state means the activity is being recreated, and skipping the send then
        // avoids posting the card twice. A null room means the activity was started without a
        // card.
        if (savedInstanceState == null && room != null) {
            RoomAttachment attachment = new RoomAttachment(room[0], room[1], room[2], room[3], room[4], room[5]);
            // sessionId comes from the parent after super.onCreate, so this must stay after that
            // call.
            sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, "[房源]", attachment));
        }
    }
}
