/*
 * Shows the detail page for one property and lets the user act on it. initView creates the
 * presenter and sets up the title bar fade. initData reads the build id from the "data" extra,
 * asks the presenter for the detail, picks a bottom bar from the "status" extra, and sets up the
 * lists and the call popup. When the presenter answers through getBuildDetailSuccess, the bean is
 * stored, its image URLs and optional video URL fill a looping banner, and the text and list views
 * are filled. Click handlers either call the presenter (status change, favorite toggle) or open
 * other screens. The presenter's success callbacks flip the favorite flag and redraw the icons,
 * and the scroll position drives the title bar's opacity and icon colors.
 */
package com.elremex.pickmelive.PropertyModule.PropertyDetail.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.elremex.pickmelive.HouseModule.HouseDetail.adapter.HouseMatchingListAdapter;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.PropertyModule.HouseTypeList.HouseTypeListActivity;
import com.elremex.pickmelive.PropertyModule.MoreDetail.MoreDetailActivity;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.contract.PropertyDetailContract;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.PropertyDetailModel;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.model.entity.PropertyDetailBean;
import com.elremex.pickmelive.PropertyModule.PropertyDetail.mvp.presenter.PropertyDetailPresenter;
import com.elremex.pickmelive.PropertyModule.PropertyHome.mvp.model.entity.PropertyListBean;
import com.elremex.pickmelive.PropertyModule.adapter.DetailListAdapter;
import com.elremex.pickmelive.PropertyModule.adapter.PropertyHouseTypeAdapter;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.home.adapter.HomeTabListAdapter;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;
import com.elremex.pickmelive.ui.widget.LoopPageAdapter;
import com.elremex.pickmelive.ui.widget.MyScrollView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.DensityUtil;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.PhoneUtil;
import com.elremex.pickmelive.util.PicUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.StrUtils;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 项目详情
 */
public class PropertyDetailActivity extends BaseMvpActivity<PropertyDetailPresenter> implements PropertyDetailContract.View {

    /**
     * Looping banner; when a video URL exists its cover is page 0 and the images follow.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_no_house_type)
    ImageView ivNoHouseType;
    /**
     * Banner pages in display order: the optional video item, then one ImageView per image URL.
     * Its size is the modulus that maps the pager's large item index back to a real page.
     */
    private ArrayList<View> views;
    LayoutInflater layoutInflater;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_no_pic)
    TextView tvNoPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_open_address)
    TextView tvOpenAddress;
    @BindView(R.id.rv_house_type)
    RecyclerView rvHouseType;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_no_more_data)
    TextView tvNoMoreData;
    @BindView(R.id.btn_more_house_type)
    LinearLayout btnMoreHouseType;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_msg)
    LinearLayout tvMsg;

    @BindView(R.id.btn_more)
    LinearLayout btnMore;

    /**
     * Its vertical offset drives scrollChangedListener, which fades the title bar in.
     */
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * initData hides cl_1 and shows cl_2 when status is 1, or cl_3 when status is 0; any other or
     * missing status keeps the layout's default.
     */
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.cl_3)
    ConstraintLayout cl3;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_down)
    TextView tvDown;
    /**
     * Favorite icon in the title bar; it is red when collected, otherwise black or white depending
     * on whether the page is scrolled past fadingHeight.
     */
    @BindView(R.id.iv_collection_list)
    ImageView ivCollectionList;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    /**
     * Every call outside prepareVideo is either null-checked or, in onConfigurationChanged, gated
     * by isPlay, which only prepareVideo sets.
     */
    StandardGSYVideoPlayer videoPlayer;
    /**
     * isPlay is set once the player is configured; isPause follows onPause/onResume. Together they
     * decide whether configuration changes are forwarded to the player.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Title bar background; the scroll listener changes its alpha in place, and because this same
     * instance is set as llTitle's background the bar fades with it.
     */
    private Drawable drawable;

    /**
     * mPresenter must exist before initData calls buildDetail and before any click handler runs.
     */
    @Override
    protected void initView() {
        mPresenter = new PropertyDetailPresenter(new PropertyDetailModel(new RepositoryManager()), this);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(llTitle)
                .init();
        // The title background starts at alpha 0, so the bar is invisible over the banner until
        // the user scrolls.
        drawable = utils.getDrawableByJava(R.drawable.bg_shape_white_detail);
        if (null != drawable) {

            drawable.setAlpha(START_ALPHA);
            llTitle.setBackground(drawable);
        }
        scrollView.setOnScrollChangedListener(scrollChangedListener);
    }
    /**
     * Alpha range for the title fade: 0 is fully transparent and 255 is opaque.
     */
    private static final int START_ALPHA = 0x00;
    private static final int END_ALPHA = 0xff;
    /**
     * True once the scroll offset passes fadingHeight; it selects a dark status bar font, black
     * icons and elevation for the title bar.
     */
    private boolean isScorll;

    private LatLng latLng;
    private AMap aMap;

    /**
     * Parsed from the list item's build id and sent with every status and favorite request; it
     * stays 0 if no "data" extra arrives.
     */
    private long buildId;
    /**
     * Stays null until getBuildDetailSuccess runs; the call popup, "more" and house type handlers
     * all check it.
     */
    private PropertyDetailBean bean;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            PropertyListBean serializableExtra = (PropertyListBean) intent.getSerializableExtra("data");
            if (null != serializableExtra) {
                // Long.parseLong throws NumberFormatException for a non-numeric id, and nothing
                // here catches it.
                buildId = Long.parseLong(serializableExtra.getBuildId());
                mPresenter.buildDetail(Long.parseLong(serializableExtra.getBuildId()));
            }
        }
        if (intent.hasExtra("status")) {
            // A missing extra yields -1, which matches neither branch and leaves cl_1 as laid out.
            status = intent.getIntExtra("status", -1);
            if (status == 1) {
                cl1.setVisibility(View.GONE);
                cl2.setVisibility(View.VISIBLE);
            } else if (status == 0) {
                cl1.setVisibility(View.GONE);
                cl3.setVisibility(View.VISIBLE);
            }
        }
        // getBuildDetailSuccess calls setData on the adapters these methods create.
        initTabList();
        initHouseTypeList();
        initDetailList();
        initPop();
    }

    private MyConfirmPopupView popupView;

    /**
     * Builds the phone confirm popup. Confirm dials bean.getUserPhone through PhoneUtil after its
     * permission check; cancel just dismisses the popup.
     */
    private void initPop() {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("拨打电话", "确定要拨打电话", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确认");
        popupView.setListener(() -> {
            try {
                // bean stays null until the detail loads; calling before that only shows a toast.
                if (null == bean) {
                    toastUtils.showToast("数据加载中，请稍后");
                    return;
                }
                PhoneUtil.checkPermissionsAndCallPhone(PropertyDetailActivity.this, bean.getUserPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, () -> {
            popupView.dismiss();
        });
        // The wrapped popup is what the tv_msg click shows.
        basePopupView = new XPopup.Builder(this).asCustom(popupView);
    }

    private BasePopupView basePopupView;

    /**
     * Resumes playback if a player exists and clears isPause, so configuration changes reach the
     * player again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoPlayer) {
            videoPlayer.onVideoResume();
        }
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoPlayer) {
            videoPlayer.onVideoPause();
        }
        isPause = true;
    }

    /**
     * Releases all GSY players and the orientation listener before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private OrientationUtils orientationUtils;

    /**
     * Rebuilds the banner from urlList and source, so getBuildDetailSuccess calls it only after
     * filling both.
     */
    private void initViewPager() {
        views = new ArrayList<>();
        layoutInflater = LayoutInflater.from(this);
        // Added first so that, when present, the video is page 0; the click handler relies on this
        // order.
        addShowVideo();

        for (int i = 0; i < urlList.size(); i++) {
            ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.item_image_banner, null);
            views.add(imageView);
            Glide.with(this)
                    .load(urlList.get(i))
                    .placeholder(R.mipmap.icon_placeholder_detail_build)
                    .into(imageView);
        }
        // The "no picture" text shows only when there are neither images nor a video.
        if (urlList.size() == 0 && source.isEmpty()) {
            tvNoPic.setVisibility(View.VISIBLE);
        } else {
            tvNoPic.setVisibility(View.GONE);
        }

        LoopPageAdapter loopPageAdapter = new LoopPageAdapter<>(views);
        loopPageAdapter.setClickListener(new QuickPageAdapter.Click() {
            @Override
            public void onClick(int position) {
                // The code treats position as an index into views. With a video and 3 images,
                // tapping page 2 subtracts 1 and opens image index 1; without a video the index is
                // used as is.
                if (position == 0 && !TextUtils.isEmpty(source)) {
                    LogUtils.i(TAG, source);
                    PicUtil.startPlay(PropertyDetailActivity.this, source);

                } else {
                    if (!TextUtils.isEmpty(source)) {
                        position = position - 1;
                    }
                    PicUtil.showPic(PropertyDetailActivity.this, null, position, StrUtils.getObjectList(urlList));
                }
            }
        });
        mViewPager.setAdapter(loopPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (null != videoPlayer) {
                    videoPlayer.onVideoPause();
                }
                // Maps the pager's large item index to a real page. With 4 views, item 16385 gives
                // 16385 % 4 = 1, shown as "2/4".
                int index = mViewPager.getCurrentItem() % views.size();
                tvPage.setText((index + 1) + "/" + views.size());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts deep inside the loop on the first view, so the counter starts at "1/N".
        mViewPager.setCurrentItem(getCenterIndex());
        tvPage.setText("1/" + views.size());
    }

    private int getCenterIndex() {
        // Returning 0 for an empty list avoids a modulo by zero below.
        if (views.size() == 0) {
            return 0;
        }
        // Short.MAX_VALUE / 2 is 16383; rounding down to a multiple of views.size() starts the pager deep
        // inside the loop on the first view, leaving room to swipe both ways. With 4 views: 16383
        // % 4 = 3, so 16380.
        int centerIndex = Short.MAX_VALUE / 2;
        return centerIndex - centerIndex % views.size();

    }

    /**
     * When a video URL exists, adds a banner item whose image Glide loads from the video URL
     * itself, falling back to the placeholder.
     */
    private void addShowVideo() {
        if (!TextUtils.isEmpty(source)) {
            View videoItem = layoutInflater.inflate(R.layout.item_vid_banner, null, false);
            ImageView imageView = (ImageView) videoItem.findViewById(R.id.iv);
            Glide.with(this)
                    .load(source)
                    .placeholder(R.mipmap.icon_placeholder_detail_build)
                    .into(imageView);
            views.add(videoItem);
        }

    }

    /**
     * Configures the player with the video URL and caching on, uses the first banner image as its
     * cover, and wires the fullscreen and back buttons.
     */
    private void prepareVideo() {
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(source, true, "");
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // urlList.get(0) throws when there are no images; the exception is caught, so the cover
        // simply stays blank.
        try {
            Glide.with(this).load(urlList.get(0)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置旋转
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("videoPlayer", "onClick: videoPlayer");
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(PropertyDetailActivity.this, true, true);
            }
        });

        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // From now on onConfigurationChanged forwards rotation changes to the player while the
        // page is not paused.
        isPlay = true;

    }

    /**
     * Clamps the offset to fadingHeight and maps it linearly to alpha. With fadingHeight 600, y =
     * 300 gives 300 * 255 / 600 = 127 in integer math, while y = 900 is clamped to 600 and gives
     * 255.
     */
    private MyScrollView.OnScrollChangedListener scrollChangedListener = new MyScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

            if (y > fadingHeight) {
                isScorll = true;
            } else {
                isScorll = false;
            }

            int i = y > fadingHeight ? fadingHeight : y;
            // ImmersionBar is re-initialized on every scroll event so the status bar font follows
            // isScorll.
            ImmersionBar.with(PropertyDetailActivity.this)
                    .transparentStatusBar()
                    .statusBarDarkFont(isScorll)
                    .titleBar(llTitle)
                    .init();
            ivBack.setColorFilter(isScorll ? Color.BLACK : Color.WHITE);
            ivBack.setBackground(utils.getDrawableByJava(isScorll ? R.drawable.transparent : R.drawable.bg_shape_video_180));
            ivShare.setColorFilter(isScorll ? Color.BLACK : Color.WHITE);
            // The red icon wins whenever the item is collected, regardless of scroll position.
            ivCollectionList.setImageResource(isCollection ? R.mipmap.icon_collection_red : (isScorll ? R.mipmap.icon_collection_black : R.mipmap.icon_collection_white));
            if (isScorll) {
                llTitle.setElevation(DensityUtil.dp2px(5));
                llTitle.setTranslationZ(DensityUtil.dp2px(2));
            } else {
                llTitle.setElevation(DensityUtil.dp2px(0));
                llTitle.setTranslationZ(DensityUtil.dp2px(0));
            }
            drawable.setAlpha(i * (END_ALPHA - START_ALPHA) / fadingHeight + START_ALPHA);
        }
    };
    private HomeTabListAdapter homeTabListAdapter;
    /**
     * Scroll distance in pixels over which the title goes from transparent to opaque; it is also
     * the divisor in the alpha formula, so it must stay nonzero.
     */
    private int fadingHeight = 600;

    /**
     * Horizontal tag row with 4 passed to setMax. Nested scrolling is off so the row scrolls with
     * the outer ScrollView.
     */
    private void initTabList() {
        rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        homeTabListAdapter = new HomeTabListAdapter(this, R.layout.item_property_list_tab);
        homeTabListAdapter.setMax(4);
        rvTab.setAdapter(homeTabListAdapter);
        rvTab.setNestedScrollingEnabled(false);

    }

    /**
     * Horizontal house type row; getBuildDetailSuccess swaps it for ivNoHouseType when there are
     * no room type images.
     */
    private void initHouseTypeList() {
        rvHouseType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        propertyHouseTypeAdapter = new PropertyHouseTypeAdapter(this);
        rvHouseType.setAdapter(propertyHouseTypeAdapter);
        rvHouseType.setNestedScrollingEnabled(false);

    }

    private PropertyHouseTypeAdapter propertyHouseTypeAdapter;
    private DetailListAdapter detailListAdapter;
    private HouseMatchingListAdapter houseMatchingListAdapter;

    /**
     * Vertical list of detail pictures; tv_no_more_data replaces it when the list is empty.
     */
    private void initDetailList() {
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        detailListAdapter = new DetailListAdapter(this);
        rvDetail.setAdapter(detailListAdapter);
        rvDetail.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_property_detail;
    }

    private void onFilterChange() {

    }



    /**
     * Local favorite state: set from the bean's "YES" flag, then flipped on each successful add or
     * remove.
     */
    private boolean isCollection;
    private int status;

    /**
     * Posts to the main looper so that callbacks arriving on other threads can still update the
     * views. Both favorite icons are redrawn, and the title one also depends on the scroll state.
     */
    private void updateCollection() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ivCollection.setImageResource(isCollection ? R.mipmap.icon_collection_red : R.mipmap.icon_collection_black);
                ivCollectionList.setImageResource(isCollection ? R.mipmap.icon_collection_red : (isScorll ? R.mipmap.icon_collection_black : R.mipmap.icon_collection_white));

            }
        });
    }

    /**
     * Video URL; an empty string means there is no video, and every check uses TextUtils.isEmpty.
     */
    private String source = "";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is only told about rotation when it was set up and the page is in the
        // foreground.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        // The back arrow is hidden in landscape and shown again in portrait.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                ivBack.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                ivBack.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Image URLs in banner order; getBuildDetailSuccess appends to it.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    /**
     * tv_up sends status 1 and tv_down sends status 0; on success statusChangeSuccess closes the
     * screen.
     */
    @OnClick({R.id.tv_down, R.id.btn_more, R.id.btn_more_house_type, R.id.iv_back, R.id.iv_collection, R.id.tv_msg, R.id.tv_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                mPresenter.buildStatus(buildId, 1);
                break;
            case R.id.tv_down:
                mPresenter.buildStatus(buildId, 0);

                break;
            // Opens even while the detail is still loading, just without the "data" extra.
            case R.id.btn_more:
                Intent intent = new Intent(PropertyDetailActivity.this, MoreDetailActivity.class);
                if (null != bean) {

                    intent.putExtra("data", bean);
                }
                startActivity(intent);
                break;
            // Opens the house type list only when room type images exist; otherwise it shows a
            // toast.
            case R.id.btn_more_house_type:
                    if(null!=bean && null != bean.getRoomTypeImgs() && bean.getRoomTypeImgs().size()>0) {
                        Intent intent1 = new Intent(PropertyDetailActivity.this, HouseTypeListActivity.class);
                        if (null != bean) {
                            intent1.putExtra("data", (ArrayList) bean.getRoomTypeImgs());
                        }
                        startActivity(intent1);
                    }else {
                        toastUtils.showToast("暂无户型图");
                    }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Favoriting needs a login, so a logged-out user is sent to LoginActivity and nothing
            // else happens. A logged-in user gets a remove or add request depending on the current
            // state.
            case R.id.iv_collection:
                if (!SPUtils.isLogin()) {
                    Intent intent1 = new Intent(PropertyDetailActivity.this, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }

                if (isCollection) {
                    mPresenter.delMyCollection(buildId);
                } else {
                    mPresenter.collectionBuild(buildId);

                }
                break;
            // The call popup is also only shown to logged-in users.
            case R.id.tv_msg: {
                if (!SPUtils.isLogin()) {
                    Intent intent1 = new Intent(PropertyDetailActivity.this, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                basePopupView.show();
                break;
            }
        }
    }


    /**
     * Keeps the bean for the click handlers, collects image URLs and the first video URL, builds
     * the banner, then fills the text views and lists, toggling the placeholders for empty lists.
     */
    @Override
    public void getBuildDetailSuccess(PropertyDetailBean bean) {
        this.bean = bean;
        try {
            List<PropertyDetailBean.BuildImgsBean> buildImgs = bean.getBuildImgs();
            for (int i = 0; i < buildImgs.size(); i++) {
                urlList.add(buildImgs.get(i).getMateUrl());
            }
            try {
                // Only the first video is used; an empty list throws inside this inner try, so
                // source stays empty and the banner is built without a video.
                List<PropertyDetailBean.VideoUrlBean> videoUrl = bean.getVideoUrl();
                if (null != videoUrl) {
                    source = videoUrl.get(0).getMateUrl();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            initViewPager();
            tvName.setText(bean.getBuildName());
            // A price of 12000, for example, is shown as "12000元/㎡".
            tvPrice.setText(String.format("%s元/㎡", String.valueOf(bean.getBuildPrice())));
            homeTabListAdapter.setData(bean.getTagS());
            tvOpenTime.setText(TextUtils.isEmpty(bean.getOpenTime()) ? "待定" : bean.getOpenTime());
            tvOpenAddress.setText(bean.getBuildAddr());
            propertyHouseTypeAdapter.setData(bean.getRoomTypeImgs());
            if (null == bean.getRoomTypeImgs() || bean.getRoomTypeImgs().size() == 0){
                ivNoHouseType.setVisibility(View.VISIBLE);
                rvHouseType.setVisibility(View.GONE);
            }else {
                ivNoHouseType.setVisibility(View.GONE);
                rvHouseType.setVisibility(View.VISIBLE);
            }

            detailListAdapter.setData(bean.getDetailPic());
            if (null == bean.getDetailPic() || bean.getDetailPic().size() == 0) {
                tvNoMoreData.setVisibility(View.VISIBLE);
            } else {
                tvNoMoreData.setVisibility(View.GONE);
            }

            // Only the exact string "YES" marks the item as collected; empty, null or any other
            // value means not collected.
            if (TextUtils.isEmpty(bean.getIsCollection())) {
                isCollection = false;
            } else {
                if ("YES".equals(bean.getIsCollection())) {
                    isCollection = true;
                } else {
                    isCollection = false;
                }
            }
            updateCollection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the local flag instead of reading the server's state, so it assumes the request
     * toggled the current state.
     */
    @Override
    public void collectionSuccess() {
        updateCollectionStatues();

    }

    @Override
    public void unCollectionSuccess() {
        updateCollectionStatues();

    }

    /**
     * Shows a success toast and closes the screen after an up or down status change.
     */
    @Override
    public void statusChangeSuccess(int status) {
        toastUtils.showSingleToast("操作成功");
        finish();

    }

    /**
     * Inverts isCollection and redraws both icons; both presenter success callbacks use it.
     */
    private void updateCollectionStatues() {
        isCollection = !isCollection;
        updateCollection();
    }


}
