/*
 * Asks the server for a room's details by roomId and reports through Callback whether the room
 * counts as bound. A landlord or manager role always gets false. For other roles the answer comes
 * from the room's status, and any request or API error is reported as true. The callback fires
 * once, asynchronously, from inside the subscription.
 */
package com.elremex.pickmelive.util;

import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RoomCheckUtils {

    /*
   通过字符串格式的roomId 检测是否房源是否被绑定
    */
    public static void checkRoom(String roomId, Callback callback) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, before any
        // request is made.
        checkRoom(Long.parseLong(roomId), callback);
    }


    /*
   通过roomId 检测是否房源是否被绑定
    */
    public static void checkRoom(long roomId, Callback callback) {
        // The request body carries only roomId, signed through HeaderManager.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("roomId", roomId);
        NetWorkManager.getRequest().getBuildRoomInfo(
                BodyUtil.getBody(dataMap),
                HeaderManager.getSignHeadersBody(false))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<HouseDetailEntity>() {
                    @Override
                    public void accept(HouseDetailEntity houseDetailEntity) throws Exception {
                        if (!SPUtils.isLandlord()&&!SPUtils.isManager()){
                            LogUtils.i("RoomCheckUtils","RoomCheckUtils "+(!"HASPASS".equals(houseDetailEntity.getRoomInfo().getStatus()) || (!"HASPASS".equals(houseDetailEntity.getRoomInfo().getStatus()) && houseDetailEntity.getRoomInfo().getIsRenting()!=1)));
                            // The second operand can only be true when the first already is, so
                            // the result equals "status is not HASPASS". For example, a HASPASS
                            // room gives false whatever isRenting holds.
                            callback.getResult(!"HASPASS".equals(houseDetailEntity.getRoomInfo().getStatus())
                                    || (!"HASPASS".equals(houseDetailEntity.getRoomInfo().getStatus())
                                    && houseDetailEntity.getRoomInfo().getIsRenting()!=1));
                        }else {
                            /*
                            房东或房管身份直接视为未绑定
                             */
                            callback.getResult(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the request chain, including an API error from
                        // handleResult, is reported as bound.
                        callback.getResult(true);
                    }
                });
    }

    /*
    回调
     */
    public interface Callback {
        /*
        roomId 被绑定 绑定ture 没被绑定false
         boolean 是否已经被绑定
         */
        void getResult(boolean aBoolean);
    }



}
