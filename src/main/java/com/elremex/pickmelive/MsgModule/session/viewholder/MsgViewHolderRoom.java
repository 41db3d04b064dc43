/*
 * Renders a chat message that carries a room attachment as a card showing a photo, name, subway
 * text, price and a horizontal strip of tag labels. Tapping the card asks the server for the
 * room's current record and branches on its renting status. Depending on that status it either
 * opens the detail screen, after a further RoomCheckUtils check, or shows a one-button popup with
 * a message. roomAttachment is set in bindContentView and read by onItemClick and toDetail, so a
 * click relies on a bind having happened first.
 */
package com.elremex.pickmelive.MsgModule.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.netease.nim.uikit.business.session.extension.RoomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.elremex.pickmelive.DemoCache;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseDetail.ui.HouseDetailActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeTabListAdapter;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.Response;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.util.BodyUtil;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.RoomCheckUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderRoom extends MsgViewHolderBase {
    public MsgViewHolderRoom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Attachment of the message bound most recently; a recycled holder replaces it on every bind.
     */
    private RoomAttachment roomAttachment;
    private ImageView iv_room;
    private TextView tv_shop;
    private TextView tv_description;
    private RecyclerView rv;
    private TextView tv_price;
    private View cl_pop;

    @Override
    public void inflateContentView() {
        iv_room = view.findViewById(R.id.iv_room);
        tv_shop = view.findViewById(R.id.tv_shop);
        tv_description = view.findViewById(R.id.tv_description);
        rv = view.findViewById(R.id.rv);
        tv_price = view.findViewById(R.id.tv_price);
        cl_pop = view.findViewById(R.id.cl_pop);
    }

    @Override
    public void bindContentView() {

        // The cast assumes this holder is only used for messages whose attachment is a
        // RoomAttachment; any other type throws ClassCastException here.
        roomAttachment = (RoomAttachment) message.getAttachment();

        Glide.with(DemoCache.getContext()).load(roomAttachment.getPic()).dontAnimate().into(iv_room);

        tv_shop.setText(roomAttachment.getName());
        tv_description.setText(roomAttachment.getSubway());
        tv_price.setText(roomAttachment.getPrice());

        ArrayList<String> datas = new ArrayList<>();
        try {
            // Removes escaped quotes before plain quotes, because doing it the other way round
            // would leave the backslashes behind. For example, ["1","3"] becomes 1,3 and splits
            // into "1" and "3", and each is mapped to a label by KeyUtil.getStrByKey. An empty tag
            // string still splits into one empty element, so one label is added for it.
            String s = roomAttachment.getTab().replace("\\\"", "").replace("[", "").replace("]", "").replace("\"", "");
            String[] tabS = s.split(",");

            for (int i = 0; i < tabS.length; i++) {
                datas.add(KeyUtil.getStrByKey(tabS[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new layout manager and adapter are built on every bind. INVISIBLE rather than GONE
        // keeps the strip's space, so the card height stays the same with or without tags.
        if (datas.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            LinearLayoutManager lm = new LinearLayoutManager(DemoCache.getContext(), LinearLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(lm);
            HomeTabListAdapter homeTabListAdapter = new HomeTabListAdapter(DemoCache.getContext(), R.layout.item_house_list_tab_small);
            homeTabListAdapter.setData(datas);
            rv.setAdapter(homeTabListAdapter);
        } else
            rv.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_room;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    /**
     * Both popup fields are replaced by each initPop call. basePopupView is the shown wrapper
     * around popupView.
     */
    private BasePopupView basePopupView;
    private MyConfirmPopupView popupView;

    @Override
    public void onItemClick() {
        // The room id from the attachment is the only body parameter. BodyUtil builds the body,
        // and HeaderManager supplies signed headers.
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomAttachment.getId());
        Observable<Response<HouseDetailEntity>> houseDetailEntityObservable = NetWorkManager.getRequest().getBuildRoomInfo(BodyUtil.getBody(params), HeaderManager.getSignHeadersBody());
        try {
            // The try only catches exceptions thrown while assembling or subscribing. Failures
            // inside the stream go to the error consumer below instead.
            houseDetailEntityObservable.compose(ResponseTransformer.<HouseDetailEntity>handleResult())
                    .compose(SchedulerProvider.getInstance().<HouseDetailEntity>applySchedulers())
                    .subscribe(new Consumer<HouseDetailEntity>() {
                        @Override
                        public void accept(HouseDetailEntity houseDetailEntity) throws Exception {
                            // Status 0 shows the "rented out" popup and 2 shows the "taken down"
                            // popup. Only 1 continues to toDetail, and any other value does
                            // nothing. An exception thrown in this consumer, such as a null
                            // getRoomInfo(), is passed by RxJava to the error consumer.
                            switch (houseDetailEntity.getRoomInfo().getIsRenting()) {
                                case 0://已出租
                                    initPop("该房间已出租，请查看其他房源");
                                    basePopupView.show();
                                    break;
                                case 1://出租中
                                    toDetail();
                                    break;
                                case 2://下架
                                    initPop("该房间已下架，请查看其他房源");
                                    basePopupView.show();
                                    break;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only an ApiException produces a popup with its display message. Any
                            // other Throwable gives the user no feedback.
                            if (throwable instanceof ApiException) {
                                ApiException e = (ApiException) throwable;
                                initPop(e.getDisplayMessage());
                                basePopupView.show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen only when RoomCheckUtils reports the room as not unusual. The room
     * id and name from the attachment are passed as extras.
     */
    private void toDetail() {
        RoomCheckUtils.checkRoom(roomAttachment.getId(), new RoomCheckUtils.Callback() {
            @Override
            public void getResult(boolean unusual) {
                if (!unusual) {
                    Intent intent = new Intent(DemoCache.getContext(), HouseDetailActivity.class);
                    intent.putExtra("roomId", roomAttachment.getId());
                    intent.putExtra("name",roomAttachment.getName());
                    // Needed because startActivity is called on the context from DemoCache rather
                    // than on an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DemoCache.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a new single-button confirm popup with an empty title and cancel text. Both the
     * confirm and cancel listeners just dismiss it, and callers must call basePopupView.show()
     * afterwards.
     */
    private void initPop(String s) {
        popupView = new MyConfirmPopupView(context);
        popupView.setTitleContent("", s, "");
        popupView.setCancelText("");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });

        basePopupView = new XPopup.Builder(context)
                .asCustom(popupView);
    }
}
