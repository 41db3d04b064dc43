/*
 * Shows one rental room's details and lets the user act on it. initData reads the intent extras,
 * sets up the lists and dialogs, and shortly afterwards asks the presenter for the room. The
 * presenter's result arrives in getDataSuccess, which fills the header, map marker, picture
 * carousel, tag lists and collection icon, and stores the entity that later clicks read. Button
 * clicks go to the presenter first; its replies return through check, canSign, statusChangeSuccess
 * and the collection callbacks, which open chat, the phone dialog, signing, editing or toggle
 * state. A fading title bar follows the scroll position, and the map view gets the activity's
 * lifecycle calls.
 */
package com.elremex.pickmelive.HouseModule.HouseDetail.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.mob.MobSDK;
import com.netease.nim.uikit.business.session.extension.RoomAttachment;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.elremex.pickmelive.AccountModule.accountConfirm.ui.AccountConfirmActivity;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseDetail.adapter.HouseMatchingListAdapter;
import com.elremex.pickmelive.HouseModule.HouseDetail.bean.MatchingBean;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.contract.HouseDetailContract;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.HouseDetailModel;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.presenter.HouseDetailPresenter;
import com.elremex.pickmelive.HouseModule.Ordering.ui.OrderingActivity;
import com.elremex.pickmelive.HouseModule.RoomList.ui.RoomListActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.mvp.model.entity.RoomInfoEntity;
import com.elremex.pickmelive.HouseModule.UploadRoomDetail.ui.UploadRoomDetailActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.MsgModule.session.activity.MyP2PMessageActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SignModule.FirstSign.ui.FirstSignActivity;
import com.elremex.pickmelive.TabModule.home.adapter.HomeTabListAdapter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.CallPhonePopupView;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.popup.SharePopupView;
import com.elremex.pickmelive.ui.widget.LoopPageAdapter;
import com.elremex.pickmelive.ui.widget.MyScrollView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.DensityUtil;
import com.elremex.pickmelive.util.KeyUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.MapUtil;
import com.elremex.pickmelive.util.PhoneUtil;
import com.elremex.pickmelive.util.PicUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.StrUtils;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is created in initView. The fields entity, urlList, source and latLng stay empty
 * until getDataSuccess runs, so click handlers that read them act on defaults before the first
 * load completes.
 */
public class HouseDetailActivity extends BaseMvpActivity<HouseDetailPresenter> implements HouseDetailContract.View {

    /**
     * These bounds are the Drawable alpha range that the scroll listener maps the scroll offset
     * onto: 0 is a fully transparent title bar and 255 is fully opaque.
     */
    private static final int START_ALPHA = 0;
    private static final int END_ALPHA = 255;

    private String title;
    /**
     * Holds the video URL from the entity's type-1 media entry. The empty string means there is no
     * video, and then the carousel has no video page at index 0.
     */
    private String source = "";
    /**
     * Set by getDataSuccess. It is passed whole to the booking and signing screens and read by
     * share, toEdit and check.
     */
    HouseDetailEntity entity;

    private HomeTabListAdapter homeTabListAdapter;
    private HomeTabListAdapter houseMsgListAdapter;
    private HouseMatchingListAdapter houseMatchingListAdapter;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection_list)
    ImageView ivCollectionList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_no_pic)
    TextView tvNoPic;
    @BindView(R.id.cl_tv_name)
    TextView clTvName;
    @BindView(R.id.cl_tv_distance)
    TextView clTvDistance;

    @BindView(R.id.cl_tv_num)
    TextView clTvNum;
    @BindView(R.id.cl_tv_see)
    TextView clTvSee;
    @BindView(R.id.cl_rv)
    RecyclerView clRv;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.rv_matching)
    RecyclerView rvMatching;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_to_map)
    TextView tvToMap;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.cl_tv_code)
    TextView clTvCode;
    @BindView(R.id.cl_tv_role)
    TextView clTvRole;

    @BindView(R.id.ll_call1)
    RelativeLayout llCall1;
    @BindView(R.id.ll_call2)
    RelativeLayout llCall2;
    @BindView(R.id.ll_call3)
    RelativeLayout llCall3;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_match)
    TextView tvMatch;
    @BindView(R.id.cl_match)
    ConstraintLayout clMatch;
    @BindView(R.id.cl_tv_sale)
    TextView clTvSale;
    @BindView(R.id.cl_tv_old)
    TextView clTvOld;
    @BindView(R.id.tv_orders)
    TextView tvOrders;
    @BindView(R.id.cl_detail)
    ConstraintLayout clDetail;
    @BindView(R.id.cl_activity)
    ConstraintLayout clActivity;

    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_operating)
    TextView tvOperating;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;

    /**
     * Carousel pages in display order: the optional video page first, then one ImageView for each
     * entry of urlList.
     */
    private ArrayList<View> views;
    /**
     * Picture URLs, rebuilt on each getDataSuccess. Index 0 also supplies the share thumbnail and
     * the chat card picture.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    LayoutInflater layoutInflater;
    StandardGSYVideoPlayer videoPlayer;

    /**
     * isPlay and isPause together decide whether configuration changes are forwarded to the video
     * player. isPause follows onResume and onPause.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * orientationUtils   扭转的方向控制
     */
    private OrientationUtils orientationUtils;
    /**
     * True once the page has scrolled near the fade limit. It picks dark or light title icons, and
     * updateCollection reads it as well.
     */
    private boolean isScorll;
    /**
     * Scroll distance in pixels over which the title bar background fades from transparent to
     * opaque.
     */
    private int fadingHeight = 600;
    /**
     * Room id from the "roomId" extra, kept as a string and parsed to long each time a presenter
     * call needs it.
     */
    private String roomId;
    /**
     * Local collection state. It is set from the entity's "YES" flag and flipped after each
     * successful collect or uncollect call.
     */
    private boolean isCollection;
    /**
     * Title bar background whose alpha the scroll listener changes. initView loads it once and
     * attaches it to llTitle.
     */
    private Drawable drawable;
    private AMap aMap;
    private CallPhonePopupView callPhonePopupView;
    private MyConfirmPopupView popupView;
    private BasePopupView basePopupView;
    /**
     * Layout variant from the extras: 1 shows the struck-through old price and the booking button,
     * while 0 and 2 show message and sign.
     */
    private int activityType = 0;
    private MyConfirmPopupView auditPopupView;
    private BasePopupView auditBasePopupView;
    /**
     * Only forwarded to the edit screen by toEdit.
     */
    private boolean isRentDetail;
    private SharePopupView sharePopupView;


    /**
     * One handler for all bound buttons. Every case except back, map and view-all-rooms first
     * checks login and opens LoginActivity instead when the user is signed out.
     */
    @OnClick({R.id.tv_operating, R.id.iv_back, R.id.iv_collection_list, R.id.iv_share, R.id.ll_more, R.id.tv_to_map,
            R.id.tv_sign, R.id.tv_msg, R.id.tv_phone, R.id.tv_orders, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_to_map:
                // latLng is only set after getDataSuccess parses the building coordinates, so
                // before that, or when parsing failed, the tap does nothing.
                if (latLng != null)
                    MapUtil.check(this, latLng.latitude, latLng.longitude);
                break;

            case R.id.iv_collection_list:
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }else if (isCollection) {
                    // The current local flag picks between delete and add. The flag is flipped
                    // only in the success callbacks, so a failed request leaves it unchanged.
                    mPresenter.delMyCollection(Long.parseLong(roomId));
                } else {
                    mPresenter.collectionBuild(Long.parseLong(roomId));
                }
                break;

            case R.id.iv_share:
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }else
                share();
                break;

            case R.id.ll_more://查看所有房间
                {
                    // A missing entity or nested info throws inside the try, and the room list
                    // still opens, just without the buildId and title extras.
                    Intent intent = new Intent(this, RoomListActivity.class);
                    try {
                        intent.putExtra("buildId", entity.getRoomInfo().getBuildId());
                        // Builds the list title from the building number, the character 栋 and the
                        // building name in full-width parentheses.
                        intent.putExtra("title", entity.getBuildInfo().getBuildNo() + "栋（" + entity.getBuildInfo().getBuildName() + "）");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
                break;
            // Message and phone both ask the presenter to check the user first; the codes 0 and 1
            // passed here are the from values that check() handles.
            case R.id.tv_msg://留言
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }else
                mPresenter.getUserInfoCheck(UserInfoParse.getUserID(), 0);
                break;
            case R.id.tv_phone://打电话
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }else

                mPresenter.getUserInfoCheck(UserInfoParse.getUserID(), 1);
                break;
            case R.id.tv_sign://签约
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                try {
                    mPresenter.toSign(Long.parseLong(roomId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The button text reflects the current state: 下架 means the room is listed, so status 0
            // is sent to take it down, and any other text sends 1 to list it.
            case R.id.tv_operating://上下架操作
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if ("下架".equals(tvOperating.getText().toString())) {
                    mPresenter.updateRoomRentingStatus(Long.parseLong(roomId), 0);
                } else//上架
                    mPresenter.updateRoomRentingStatus(Long.parseLong(roomId), 1);
                break;
            case R.id.tv_orders://预约
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                try {
                    Intent intent = new Intent(this, OrderingActivity.class);
                    intent.putExtra("data", entity);
                    intent.putExtra("name", clTvName.getText().toString());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A listed room, whose button reads 下架, must be taken down before editing, so the
            // confirm dialog from initPop is shown instead of opening the editor.
            case R.id.tv_edit:
                if (!SPUtils.isLogin()){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if ("下架".equals(tvOperating.getText().toString()))
                    basePopupView.show();
                else
                    toEdit();
                break;

        }
    }


    /**
     * Fills the share popup with the visible title, a link built from roomId and the first picture
     * as the thumbnail, then shows it. It returns early until the room has loaded.
     */
    private void share() {

        if (entity == null) return;
        entity.getRoomInfo();
        String mateUrl = "";
        // With no pictures the thumbnail stays an empty string.
        if(urlList.size()>0){
             mateUrl=urlList.get(0);
        }
        LogUtils.d(TAG,mateUrl);
        sharePopupView.setData( clTvName.getText().toString(),
                "http://share.example/mzxw/#/rentDetail?i=" + roomId, mateUrl);

        sharePopupView.show();

    }

    @Override
    protected void initView() {
        // The presenter is built by hand over a new model and repository; every mPresenter call in
        // this class depends on this assignment.
        mPresenter = new HouseDetailPresenter(new HouseDetailModel(new RepositoryManager()), this);
        // Makes the status bar transparent and pads llTitle below it, so the carousel shows behind
        // the title bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(llTitle).init();
        // Starting at alpha 0 makes the title background invisible until the user scrolls; the
        // null check guards only this first setup.
        drawable = utils.getDrawableByJava(R.drawable.bg_shape_white_detail);
        if (null != drawable) {
            drawable.setAlpha(START_ALPHA);
            llTitle.setBackground(drawable);
        }
        // Registers the listener that drives the title bar fade and icon colours on every scroll
        // change.
        scrollView.setOnScrollChangedListener(scrollChangedListener);

        // The share popup is built once here and refilled with fresh data by share() each time it
        // opens.
        sharePopupView = (SharePopupView) new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }
                    @Override
                    public void onDismiss() {
                    }

                })
                .asCustom(new SharePopupView(this));
    }

    /**
     * Recomputes the title bar look on every scroll change from the vertical offset t; only the
     * background alpha varies gradually.
     */
    private MyScrollView.OnScrollChangedListener scrollChangedListener = new MyScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
            // Icons switch slightly before the fade completes. For example, if dp2px(30) returned
            // 90, any offset above 510 switches to dark icons.
            isScorll = t > fadingHeight - DensityUtil.dp2px(30);
            // Clamping keeps the alpha at or below 255 once the page scrolls past the fade height.
            if (t > fadingHeight)
                t = fadingHeight;
            ImmersionBar.with(HouseDetailActivity.this).transparentStatusBar().statusBarDarkFont(isScorll).titleBar(llTitle).init();
            ivBack.setColorFilter(isScorll ? Color.BLACK : Color.WHITE);
            ivBack.setBackground(isScorll ? utils.getDrawableByJava(R.drawable.transparent) : utils.getDrawableByJava(R.drawable.bg_shape_video_180));

            ivShare.setColorFilter(isScorll ? Color.BLACK : Color.WHITE);
            ivShare.setBackground(isScorll ? utils.getDrawableByJava(R.drawable.transparent) : utils.getDrawableByJava(R.drawable.bg_shape_video_180));

            // The red collected icon takes priority; otherwise a black outline is shown on the
            // opaque bar and the light icon over the pictures.
            ivCollectionList.setImageResource(isCollection ? R.mipmap.icon_collection_red : isScorll ? R.mipmap.icon_collection_black : R.mipmap.icon_collection_detail);
            ivCollectionList.setBackground(isScorll ? utils.getDrawableByJava(R.drawable.transparent) : utils.getDrawableByJava(R.drawable.bg_shape_video_180));

            // A shadow is added only when the bar is dark enough to read as a solid header, and it
            // is removed again when scrolled back.
            if (isScorll) {
                llTitle.setElevation(DensityUtil.dp2px(5));
                llTitle.setTranslationZ(DensityUtil.dp2px(2));
            } else {
                llTitle.setElevation(DensityUtil.dp2px(0));
                llTitle.setTranslationZ(DensityUtil.dp2px(0));
            }
            // Linear fade with integer division: t = 300 gives 255 * 300 / 600 = 127, and t = 600
            // gives 255.
            drawable.setAlpha(START_ALPHA + (END_ALPHA * t / fadingHeight));
        }
    };

    @Override
    protected void initData() {
        // MobSDK is initialised here, before the share popup can be used.
        MobSDK.init(this);
        Intent intent = getIntent();

        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        } else {
            title = "";
        }
        // The title extra doubles as the owner's listing state and chooses between the owner panel
        // and the normal tenant bar.
        initStatue(title);

        if (intent.hasExtra("roomId")) {
            roomId = intent.getStringExtra("roomId");
            // The post runs only after initData returns on this thread's looper, so the adapters
            // created below exist before the request is made.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getBuildRoomInfo(Long.parseLong(roomId));
                }
            }, 100);
        }
        // A name passed in is kept; getDataSuccess builds its own name only when this text is
        // still empty.
        if (intent.hasExtra("name")) {
            clTvName.setText(intent.getStringExtra("name"));
        }
        if (intent.hasExtra("isRentDetail")) {
            isRentDetail = intent.getBooleanExtra("isRentDetail", false);
        }
        if (intent.hasExtra("activityType")) {
            activityType = intent.getIntExtra("activityType", 0);
        }

        // Layout and lists are prepared with empty data here; getDataSuccess later fills them.
        initLayout();
        initTabList(clRv);
        initMsgList();
        initMatchingList();

        initPop();
    }

    /**
     * Only shows views, it never hides them, so for any other activityType the layout's default
     * visibility stays.
     */
    private void initLayout() {
        switch (activityType) {
            case 0:
            case 2:
                clTvOld.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvSign.setVisibility(View.VISIBLE);
                break;
            // Type 1 shows the old price, which getDataSuccess strikes through, and the booking
            // button.
            case 1:
                clTvOld.setVisibility(View.VISIBLE);
                tvOrders.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches between the owner panel and the tenant bar. The button shows the action opposite to
     * the state: a delisted room's button reads 上架 on grey, a listed one's reads 下架 on yellow.
     */
    private void initStatue(String title) {
        if ("下架".equals(title)) {
            cl.setVisibility(View.VISIBLE);
            tvOperating.setBackgroundResource(R.drawable.bg_shape_gray_99_10r);
            tvOperating.setText("上架");
            llNormal.setVisibility(View.GONE);
        } else if ("上架".equals(title)) {
            cl.setVisibility(View.VISIBLE);
            tvOperating.setBackgroundResource(R.drawable.bg_shape_yellow_10r);
            tvOperating.setText("下架");
            llNormal.setVisibility(View.GONE);
        } else {
            // Any other title, including the empty default, is the normal tenant view with the
            // owner panel hidden.
            cl.setVisibility(View.GONE);
            llNormal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the "delist first" dialog that the edit button shows for a listed room.
     */
    private void initPop() {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("", "请先把房源下架", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确认下架");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The extra true argument marks this take-down as part of editing, unlike the
                // plain operating-button call.
                mPresenter.updateRoomRentingStatus(Long.parseLong(roomId), 0, true);
                popupView.dismiss();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });

        // Wraps the dialog in an XPopup view once; tv_edit calls show on this wrapper.
        basePopupView = new XPopup.Builder(this)
                .asCustom(popupView);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_house_detail;
    }

    /**
     * Video and map both need resume and pause forwarded; isPause records whether the activity is
     * in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null)
            videoPlayer.onVideoResume();
        isPause = false;
        // AMap's MapView requires each lifecycle callback to be forwarded for rendering to resume.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null)
            videoPlayer.onVideoPause();
        isPause = true;
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases all GSY video players and the orientation listener before the map is destroyed
        // and the activity ends.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that onCreate later hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 添加图片轮播数据并显示
     */
    private void initViewPager() {
        // Rebuilds the page list from scratch, so each data load replaces all earlier pages.
        views = new ArrayList<>();
        layoutInflater = LayoutInflater.from(this);
        // The video page, when present, is added before the pictures, which makes it page 0.
        addShowVideo();//只显示一个视频

        // Each picture is its own inflated ImageView loaded by Glide, with a placeholder until the
        // image arrives.
        for (int i = 0; i < urlList.size(); i++) {
            ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.item_image_banner, null, false);
            views.add(imageView);

            Glide.with(this).load(urlList.get(i)).placeholder(R.mipmap.icon_placeholder_detail_build).into(imageView);
        }

        // The "no picture" label appears only when there is neither a picture nor a video.
        if (urlList.size() == 0 && source.isEmpty())
            tvNoPic.setVisibility(View.VISIBLE);
        else
            tvNoPic.setVisibility(View.GONE);

        LoopPageAdapter<View> viewLoopPageAdapter = new LoopPageAdapter<>(views);
        // Taps on a page open the video player for the video page, or a full-screen gallery for
        // pictures.
        viewLoopPageAdapter.setClickListener(new QuickPageAdapter.Click() {
            @Override
            public void onClick(int position) {
                Log.e(TAG, "onClick: position -> " + position);
                // Page 0 is the video only when a source exists; otherwise page 0 is the first
                // picture.
                if (position == 0 && !TextUtils.isEmpty(source)) {//如果position为0并且视频url不为空开始播放视频
                    LogUtils.i(TAG, source);
                    PicUtil.startPlay(HouseDetailActivity.this, source);
                } else {

                    // Converts a page index to a picture index by skipping the video page. With a
                    // video, page 2 is urlList index 1; without one, page 2 is index 2.
                    int i = position;
                    if (!TextUtils.isEmpty(source)) {
                        i--;
                    }
                    PicUtil.showPic(HouseDetailActivity.this, (ImageView) views.get(position), i, StrUtils.getObjectList(urlList));
                }
            }
        });
        mViewPager.setAdapter(viewLoopPageAdapter);

        // Pauses any playing video when the user swipes away, and keeps the page counter in step.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                LogUtils.i(TAG, "addOnPageChangeListener positionOffset -> " + positionOffset);
                LogUtils.i(TAG, "addOnPageChangeListener positionOffsetPixels -> " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (videoPlayer != null) {
                    videoPlayer.onVideoPause();
                }
                // The looping adapter uses large item positions, so the remainder gives the real
                // page. For example, item 16384 with 3 pages is index 1 and shows "2/3".
                int currentIndex = mViewPager.getCurrentItem() % views.size();
                tvPage.setText(currentIndex + 1 + "/" + views.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i(TAG, "addOnPageChangeListener state -> " + state);
            }
        });
        // Starting in the middle of the large range lets the user swipe both ways; the counter
        // starts at 1 because that index is a multiple of the page count.
        mViewPager.setCurrentItem(getCenterIndex());
        tvPage.setText(String.format("%d/%d", 1, views.size()));

    }

    /**
     * 循环的中心位置，对页数取模为0
     */
    private int getCenterIndex() {
        if (views.isEmpty()) {
            return 0;
        }
        // Rounds 16383 down to a multiple of the page count so the start page is index 0: with 4
        // pages, 16383 % 4 = 3 gives 16380; with 3 pages it stays 16383.
        return 16383 - 16383 % views.size();
    }

    /**
     * 添加播放的视频
     * 显示到轮播图中
     */
    private void addShowVideo() {
        // Uses the video URL itself as the Glide source for the page's preview image.
        if (!TextUtils.isEmpty(source)) {
            View view = layoutInflater.inflate(R.layout.item_vid_banner, null, false);
            ImageView imageView = view.findViewById(R.id.iv);

            Glide.with(this).load(source).placeholder(R.mipmap.icon_placeholder_detail_build).into(imageView);
            views.add(view);
        }
    }


    /**
     * 示签美化显示
     */
    private void initTabList(RecyclerView rv_tab) {
        // Horizontal tag row limited to 4 items by setMax; getDataSuccess supplies the real
        // labels.
        rv_tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<String> list = new ArrayList<>();
        homeTabListAdapter = new HomeTabListAdapter(this, R.layout.item_property_list_tab);
        homeTabListAdapter.setMax(4);
        homeTabListAdapter.setData(list);
        rv_tab.setAdapter(homeTabListAdapter);
        // Nested scrolling is off so the outer scroll view handles vertical scroll over these
        // lists.
        rv_tab.setNestedScrollingEnabled(false);//禁止滑动
    }

    private void initMsgList() {
        rvMsg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<String> list = new ArrayList<>();
        houseMsgListAdapter = new HomeTabListAdapter(this, R.layout.item_rv_house_msg_n);
        // The room facts row reuses the tag adapter with another item layout and a cap of 100.
        houseMsgListAdapter.setMax(100);
        houseMsgListAdapter.setData(list);
        rvMsg.setAdapter(houseMsgListAdapter);
        rvMsg.setNestedScrollingEnabled(false);//禁止滑动
    }

    private void initMatchingList() {
        // Facilities are shown in a 5-column grid of MatchingBean items.
        rvMatching.setLayoutManager(new GridLayoutManager(this, 5));
        List<MatchingBean> list = new ArrayList<>();
        houseMatchingListAdapter = new HouseMatchingListAdapter(this);
        houseMatchingListAdapter.setData(list);
        rvMatching.setAdapter(houseMatchingListAdapter);
        rvMatching.setNestedScrollingEnabled(false);//禁止滑动
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // AMap's MapView needs onCreate with the saved bundle before getMap returns a usable map.
        mMapView.onCreate(savedInstanceState);
        // The map is only fetched when the field is still null.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Uses the satellite map type for the building location.
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);

        // Stops the outer scroll view from taking touches while a finger is on the map, so panning
        // moves the map and not the page.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Any action other than lifting the finger keeps the parent from intercepting;
                // ACTION_UP gives scrolling back to the page.
                if (action == MotionEvent.ACTION_UP) {
                    //允许父控件拦截触摸事件
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //禁止父控件拦截触摸事件
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

    }

    /**
     * Building coordinates, set only when getDataSuccess parses both latitude and longitude; read
     * by the navigate button.
     */
    private LatLng latLng;

    /**
     * 将接口返回信息显示到布局
     */
    @Override
    public void getDataSuccess(HouseDetailEntity entity) {
        // Each section below has its own try block, so a bad or missing field skips only that
        // section and the rest still fills.
        this.entity = entity;
        HouseDetailEntity.BuildInfoBean buildInfo = entity.getBuildInfo();
        try {
            // The strike-through flag is always set, but the old price is only visible and filled
            // when activityType is 1.
            clTvOld.getPaint().setFlags(clTvOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // For type 1 the regular monthly price is shown struck out and the sale price as
            // current; otherwise the regular price is the current one. Removing ".00" turns
            // "2500.00元/月" into "2500元/月".
            if (activityType == 1) {
                clTvOld.setText(String.format("%s元/月", entity.getRoomInfo().getMonthBigDecimal()).replace(".00", ""));
                clTvSale.setText(String.valueOf(entity.getRoomInfo().getMonthSale()).replace(".00", ""));
            } else {
                clTvOld.setText("");
                clTvSale.setText(String.valueOf(entity.getRoomInfo().getMonthBigDecimal()).replace(".00", ""));
            }


            // A title is built only when none was passed in, from district, building name and the
            // room type code mapped to a Chinese layout label.
            if (clTvName.getText().length() == 0) {
                String roomType;
                switch (entity.getRoomInfo().getRoomType()) {
                    case "ONE":
                        roomType = "一房一卫";
                        break;
                    case "ONEONE":
                        roomType = "一房一厅";
                        break;
                    case "TWOONE":
                        roomType = "两房一厅";
                        break;
                    case "TWOTWO":
                        roomType = "两房二厅";
                        break;
                    case "THREEONE":
                        roomType = "三房一厅";
                        break;
                    case "THREETWO":
                        roomType = "三房二厅";
                        break;
                    case "FOURUP":
                        roomType = "四房以上";
                        break;
                    default:
                        roomType = "";
                        break;
                }
                // Unknown type codes map to an empty label, giving a title ending in "·".
                clTvName.setText(String.format("%s·%s·%s", buildInfo.getDistrict(), buildInfo.getBuildName(), roomType));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A parse failure on either coordinate skips the marker, camera and address together
            // and leaves latLng at its previous value.
            latLng = new LatLng(Double.parseDouble(buildInfo.getLat()), Double.parseDouble(buildInfo.getLng()));
            View view = LayoutInflater.from(this).inflate(R.layout.item_map_marker, null);

            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("")
                    .snippet("DefaultMarker")
                    .icon(BitmapDescriptorFactory.fromView(view)));
            // Moves the camera to the building at zoom 15, tilt 0 and bearing 30, the order of
            // AMap's CameraPosition arguments.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(latLng.latitude, latLng.longitude), 15, 0, 30));
            aMap.moveCamera(cameraUpdate);
            tvAddress.setText(buildInfo.getBuildAddr());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Splits the media into one video URL and a list of picture URLs; entries with type 1 are
        // video, and if several exist the last one wins.
        List<HouseDetailEntity.MetaLibsBean> metaLibs = entity.getMetaLibs();
        // A fresh list is assigned, so pictures from an earlier load do not accumulate.
        urlList = new ArrayList<>();
        for (int i = 0; i < metaLibs.size(); i++) {
            try {
                HouseDetailEntity.MetaLibsBean metaLibsBean = metaLibs.get(i);
                // Entries other than type 1 are added only when their URL is non-empty, and each
                // URL passes through StrUtils.checkUrl.
                if (metaLibsBean.getMateType() == 1) {
                    source = StrUtils.checkUrl(metaLibsBean.getMateUrl());
                } else {
                    if (!TextUtils.isEmpty(metaLibsBean.getMateUrl())) {
                        urlList.add(StrUtils.checkUrl(metaLibsBean.getMateUrl()));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The carousel is built only after source and urlList are final, because the page order
        // depends on both.
        initViewPager();
        List<HouseDetailEntity.LinkMansBean> linkMans = entity.getLinkMans();

        // The phone dialog is created once, with the contacts of the first successful load, and
        // reused for later loads.
        if (null == callPhonePopupView) {
            callPhonePopupView = (CallPhonePopupView) new XPopup.Builder(this)
                    .autoOpenSoftInput(false)
                    .asCustom(new CallPhonePopupView(this, linkMans));
            callPhonePopupView.setCallback(new CallPhonePopupView.Callback() {
                @Override
                public void onCallPhone(String phone) {
                    PhoneUtil.checkPermissionsAndCallPhone(HouseDetailActivity.this, phone);
                }
            });
        }

        HouseDetailEntity.RoomInfoBean roomInfo = entity.getRoomInfo();
        // A null distance hides the distance text; otherwise placeholder fragments are removed, so
        // a value "null米" shows as empty text.
        if (roomInfo.getDistanceDes() == null) {
            clTvDistance.setVisibility(View.GONE);
        } else {
            try {
                String distanceDesStr = roomInfo.getDistanceDes()
                        .replace("\\", "")
                        .replace("/", "")
                        .replace("null米", "")
                        .replace("null", "");
                clTvDistance.setText(distanceDesStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        clTvNum.setText(roomInfo.getRoomNo());
        clTvCode.setText(String.format("房屋编号：%s", roomInfo.getRoomFlagNo()));

        int readNum = roomInfo.getReadNum();
        clTvSee.setText(String.valueOf(readNum));

        // Four facts in fixed order: direction, area in ㎡, room type and floor in the form
        // "floor/total层".
        List<String> msgList = new ArrayList<>();
        msgList.add(KeyUtil.getStrByKey(roomInfo.getDirectType()));
        msgList.add(roomInfo.getRoomArea() + "㎡");
        msgList.add(KeyUtil.getStrByKey(roomInfo.getRoomType()));
        msgList.add(roomInfo.getRoomFloor() + "/" + roomInfo.getBuildTotalFloor() + "层");
        houseMsgListAdapter.setData(msgList);


        //给rv_tab 添加数据
        try {

            // Tags arrive as a JSON-like array string. For example ["a","b"] loses its brackets,
            // quotes and backslashes to become a,b and is split into two keys.
            String tags = roomInfo.getRoomTags()
                    .replace("[", "")
                    .replace("]", "")
                    .replace("\"", "")
                    .replace("\\", "");
            // A null tag string throws inside the try, leaving the tag row with its previous data.
            String[] split = tags.split(",");

            List<String> labelList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                labelList.add(KeyUtil.getStrByKey(split[i]));
            }
            homeTabListAdapter.setData(labelList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String Matchings = roomInfo.getConfigureTags()
                    .replace("[", "")
                    .replace("]", "")
                    .replace("\"", "")
                    .replace("\\", "");
            // Facility codes get the same cleanup and split as the tags; each code becomes a bean
            // through the matching adapter.
            String[] split = Matchings.split(",");

            List<MatchingBean> labelList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                labelList.add(houseMatchingListAdapter.getMatchingBean(split[i]));
            }
            houseMatchingListAdapter.setData(labelList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the facilities section when the adapter holds no items, including when the
        // facility parse failed on the first load.
        clMatch.setVisibility(houseMatchingListAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        // Only the exact string "YES" counts as collected; null, empty or any other value means
        // not collected.
        if (!TextUtils.isEmpty(entity.getIsCollection()) && "YES".equals(entity.getIsCollection())) {
            isCollection = true;
        } else {
            isCollection = false;
        }
        updateCollection();
    }

    /**
     * Only logs the received room data as JSON; nothing on screen changes.
     */
    @Override
    public void getRoomDataSuccess(RoomInfoEntity entity) {
        LogUtils.i(TAG, BaseApplication.gson.toJson(entity));
    }

    @Override
    public void collectionSuccess() {
        Toast toast = Toast.makeText(this, "收藏成功", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Flips the local flag rather than re-reading it, relying on the request having succeeded.
        updateCollectionStatues();
    }

    @Override
    public void unCollectionSuccess() {
        Toast toast = Toast.makeText(this, "取消收藏成功", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        updateCollectionStatues();
    }

    @Override
    public void statusChangeSuccess(boolean isOpen) {
        // true follows the edit-driven take-down, so the editor opens and the panel switches to
        // the delisted state, whose button reads 上架.
        if (isOpen) {
            toEdit();
            initStatue("下架");
        } else {
            // The label still shows the old state here. 下架 means a take-down just succeeded, so
            // the panel switches to delisted; otherwise the room was just listed.
            if ("下架".equals(tvOperating.getText().toString())) {
                toastUtils.showSingleToast("下架成功");
                initStatue("下架");
            } else {
                toastUtils.showSingleToast("上架成功");
                initStatue("上架");
            }

        }
    }

    @Override
    public void check(int from) {
        // Handles the presenter's reply to a user check. The from codes are the ones this activity
        // passes: 0 from the message button, 1 from phone, 2 from signing.
        String pic = "";
        // Chat path: after checkUserInfo passes, builds a room card from the first picture, title,
        // distance, tags and price and opens a chat with a contact.
        if (from == 0) {//消息
            if (checkUserInfo()) {
                try {
                    // With no pictures, get(0) throws and the card picture stays empty.
                    pic = urlList.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String roomTags = "";
                try {
                    roomTags = entity.getRoomInfo().getRoomTags();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<MatchingBean> list = new ArrayList<>();
                String accid = "";
                try {
                    List<HouseDetailEntity.LinkMansBean> linkMans = entity.getLinkMans();
                    // The first contact is the default chat partner, but the first one whose type
                    // is not "fd" replaces it. An empty or missing list leaves accid empty.
                    accid = linkMans.get(0).getUserId();
                    for (int i = 0; i < linkMans.size(); i++) {
                        HouseDetailEntity.LinkMansBean linkMansBean = linkMans.get(i);
                        if (!"fd".equals(linkMansBean.getType())) {
                            accid = linkMansBean.getUserId();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RoomAttachment roomAttachment = new RoomAttachment(pic, clTvName.getText().toString(),
                        clTvDistance.getText().toString().equals("") ? "" : clTvDistance.getText().toString(), roomTags, clTvSale.getText().toString(),
                        entity.getRoomInfo().getId());

                // Opens the peer-to-peer chat with the chosen account, the default session
                // settings and the room card attached.
                MyP2PMessageActivity.start(this, accid, new DefaultP2PSessionCustomization(), null, roomAttachment);
            }

        } else if (from == 1) {//打电话
            // Phone path shows the contact dialog built in getDataSuccess, once the user check
            // passes.
            if (checkUserInfo())
                if (callPhonePopupView != null) {
                    callPhonePopupView.show();
                }

        } else if (from == 2) {//签约

            // Signing is refused for a user who is already a renter, before the identity checks
            // run.
            if (UserInfoParse.isRenter()) {
                toastUtils.showSingleToast("您已经租了房间");
                return;
            }
            if (checkUserInfo()) {
                Intent intent = new Intent(this, FirstSignActivity.class);
                intent.putExtra("data", entity);
                intent.putExtra("name", clTvName.getText().toString());
                startActivity(intent);
            }

        }
    }

    /**
     * Returns true only for a user whose general identity has passed review and who has an ID
     * picture. Otherwise it shows a toast or opens AccountConfirmActivity and returns false.
     */
    private boolean checkUserInfo() {

        // First rule: no role has passed but at least one is under review, so the user has to
        // wait.
        if (!UserInfoParse.isGeneralHasPass() && !UserInfoParse.isHostHasPass() && !UserInfoParse.isBuildHasPass()
                && (UserInfoParse.isGeneralCheck() || UserInfoParse.isHostCheck() || UserInfoParse.isBuildCheck())) {
            toastUtils.showSingleToast("身份审核中不可以操作");
            return false;
        } else if (!UserInfoParse.isGeneralHasPass() && !UserInfoParse.isGeneralCheck()) {
            // No general review passed or pending, so the user is sent to submit identity.
            Intent intent = new Intent(this, AccountConfirmActivity.class);
            startActivity(intent);
            return false;
        } else if (!UserInfoParse.hasIdPic()) {
            // Identity without an ID picture also goes to AccountConfirmActivity.
            Intent intent = new Intent(this, AccountConfirmActivity.class);
            startActivity(intent);
            return false;
        } else if (!UserInfoParse.isGeneralHasPass()) {
            // Reached when a picture exists but general review has not passed.
            toastUtils.showSingleToast("身份审核中不可以操作");
            return false;
        }

        return true;
    }

    @Override
    public void canSign(int from) {
        // from 0 goes straight on to the signing check with code 2; any other value first asks for
        // confirmation in the audit dialog.
        if (from == 0)
            mPresenter.getUserInfoCheck(UserInfoParse.getUserID(), 2);
        else {
            buildAuditPop();
        }

    }

    private void buildAuditPop() {

        // A new dialog and wrapper are built on every call, so earlier instances are only replaced
        // in the fields.
        auditPopupView = new MyConfirmPopupView(this);
        auditPopupView.setTitleContent("提示", "工作人员正在加急审核房源中，确认签约房源？", "");
        auditPopupView.setCancelText("取消");
        auditPopupView.setConfirmText("确认");
        auditPopupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming continues with the same signing check (code 2) as the direct path.
                mPresenter.getUserInfoCheck(UserInfoParse.getUserID(), 2);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                auditPopupView.dismiss();
            }
        });

        auditBasePopupView = new XPopup.Builder(this)
                .asCustom(auditPopupView);
        auditBasePopupView.show();
    }

    private void updateCollectionStatues() {
        // Toggles the flag and refreshes the icon.
        isCollection = isCollection ? false : true;
        updateCollection();
    }

    private void updateCollection() {
        // The icon update is posted to the main looper, so callers on any thread can update it,
        // using the same icon rule as the scroll listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ivCollectionList.setImageResource(isCollection ? R.mipmap.icon_collection_red : isScorll ? R.mipmap.icon_collection_black : R.mipmap.icon_collection_detail);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only while a video plays and the activity is in the
        // foreground.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

        // The back button is hidden in landscape and shown again in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            ivBack.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    private void toEdit() {
        // The editor receives a flag marking the detail page as its caller, the building id as
        // "data", the room id and the rent-detail flag.
        Intent intent = new Intent(this, UploadRoomDetailActivity.class);
        intent.putExtra("isFormDetail", true);
        intent.putExtra("data", entity.getRoomInfo().getBuildId());
        intent.putExtra("roomId", roomId);
        intent.putExtra("isRentDetail", isRentDetail);
        startActivity(intent);
    }

}
