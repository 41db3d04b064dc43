/*
 * Stand-in for AMap search (com.amap.api:search): input tips. requestInputtipsAsyn asks AMap's
 * input-tips web service (/v3/assistant/inputtips, through WebService) for the query's keyword in
 * its city and hands the tips to the listener on the main thread with code 1000, or no tips with
 * the SDK's error code.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.WebService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        WebService.get("/v3/assistant/inputtips", Map.of("keywords", query.keyword, "city", query.city,
                "citylimit", String.valueOf(query.cityLimit)), (reply, code) -> {
            List<Tip> tips = new ArrayList<>();
            if (reply != null) {
                for (JsonElement element : reply.getAsJsonArray("tips")) {
                    JsonObject json = element.getAsJsonObject();
                    Tip tip = new Tip();
                    tip.name = WebService.text(json, "name");
                    tip.district = WebService.text(json, "district");
                    tip.adcode = WebService.text(json, "adcode");
                    tip.address = WebService.text(json, "address");
                    String[] location = WebService.text(json, "location").split(",");
                    if (location.length == 2) {
                        tip.point = new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
                    }
                    tips.add(tip);
                }
            }
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }
}
