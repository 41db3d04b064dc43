/*
 * Builds request bodies for the meter-reading screen and hands them to NetWorkManager's request
 * service. Both methods pick the landlord endpoint when SPUtils.isLandlord() is true and the
 * manager endpoint otherwise, wrapping the map with BodyUtil and adding signed headers from
 * HeaderManager. Each returns the resulting Observable to the caller, which decides when and how
 * to subscribe.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model;

import android.text.TextUtils;

import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.contract.MakeBillMeterContract;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MakeBillMeterBean;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.common.mvp.BaseModel;
import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.net.service.ApiService;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 抄表做账
 */
public class MakeBillMeterModel extends BaseModel implements MakeBillMeterContract.Model {
    private ApiService apiService;

    public MakeBillMeterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Response<BaseList<MakeBillMeterBean>>> getBuildRoomsToLog(String buildingId, String roomNo) {
        Map<String, Object> postBody = new HashMap<>();
        // buildingId must be a decimal string and is sent as a long, e.g. "42" becomes 42L;
        // Long.parseLong throws NumberFormatException outside the try below for null or
        // non-numeric input.
        postBody.put("buildingId", Long.parseLong(buildingId));
        // roomNo is added only when non-null and non-empty, so an empty roomNo sends a body with
        // buildingId alone.
        if (!TextUtils.isEmpty(roomNo)) {
            postBody.put("roomNo", roomNo);
            try {
                if (SPUtils.isLandlord()) {
                    return NetWorkManager.getRequest().getBuildRoomsToLog(BodyUtil.getBody(postBody), HeaderManager.getSignHeadersBody());
                } else {
                    return NetWorkManager.getRequest().getBuildRoomsToLogManagers(BodyUtil.getBody(postBody), HeaderManager.getSignHeadersBody());
                }
            } catch (Exception e) {
                // An exception thrown while building the request is printed, and execution
                // continues below, which makes the same landlord or manager choice with the same
                // body, roomNo included.
                e.printStackTrace();
            }
        }
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().getBuildRoomsToLog(BodyUtil.getBody(postBody), HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().getBuildRoomsToLogManagers(BodyUtil.getBody(postBody), HeaderManager.getSignHeadersBody());
        }
    }

    @Override
    public Observable<Response<EmptyEntity>> monthPowerInput(Map<String, Object> postBody, int first) {
        // Adds the type key to the caller's own map, replacing any existing type entry, so the
        // caller sees that change after the call.
        postBody.put("type", first);
        if (SPUtils.isLandlord()) {
            return NetWorkManager.getRequest().monthPowerInput(BodyUtil.getBody(postBody), HeaderManager.getSignHeadersBody());
        } else {
            return NetWorkManager.getRequest().monthPowerInputManagers(BodyUtil.getBody(postBody), HeaderManager.getSignHeadersBody());
        }
    }

}
