/*
 * Drives the screen that lists a building's rooms on two pages, one fed from the hasLog list and
 * one from noLog, and lets the user send bills for the page in view. Once a building list reaches
 * getHostBuildingByStatus, initBuildPop builds the chooser dialog and selects the first building,
 * which sets buildingId. Every room reload goes through the presenter with that id, and
 * geDataSuccess takes the room response and fills the two page adapters. The lists recyclerViews,
 * refreshLayouts, emptyViews and adapters share one page index, and currentIndex remembers the
 * last selected page across onResume.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elremex.pickmelive.HouseModule.AddManager.adapter.ChooseBuildListAdapter;
import com.elremex.pickmelive.ManagerModule.MakeBill.adpater.GridLogRoomAdapter;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.contract.MakeBillContract;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.MakeBillModel;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity.MakeBillRoomEntity;
import com.elremex.pickmelive.ManagerModule.MakeBill.mvp.presenter.MakeBillPresenter;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.MakeBillMeterActivity;
import com.elremex.pickmelive.ManagerModule.MakeSingleBill.MakeSingleBillActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.mvp.model.entity.BuildTagBeanList;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.BillGuidePopupView;
import com.elremex.pickmelive.ui.popup.ChooseBuildingPopupView;
import com.elremex.pickmelive.ui.widget.QuickPageAdapter;
import com.elremex.pickmelive.util.CommonNavigatorUtil;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MakeBillActivity extends BaseMvpActivity<MakeBillPresenter> implements MakeBillContract.View {

    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.cl_build_name)
    ConstraintLayout clBuildName;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.cl_water)
    ConstraintLayout clWater;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.cl_el)
    ConstraintLayout clEl;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * One page is created per title, so the length of this array sets the page count;
     * geDataSuccess addresses pages 0 and 1 directly and expects exactly two.
     */
    private String[] titles =  new String[]{"已制水电", "未制水电"};
    /**
     * These four lists are indexed by page position: entry i of each belongs to ViewPager page i,
     * because initView and initRvs append to them in the same loop order.
     */
    private ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<GridLogRoomAdapter> adapters = new ArrayList<>();
    private ArrayList<SmartRefreshLayout> refreshLayouts = new ArrayList<>();
    private ArrayList<View> emptyViews = new ArrayList<>();
    /**
     * Room lists for page 1 (noLog) and page 0 (hasLog); geDataSuccess may replace either field
     * with the list returned by getRemoveList, so hold no long-lived reference to them.
     */
    private List<MakeBillRoomEntity.LogBean> noLog = new ArrayList<>();
    private List<MakeBillRoomEntity.LogBean> hasLog = new ArrayList<>();
    private ChooseBuildingPopupView chooseBuildingPopupView;
    private BottomSheetDialog buildDialog;
    /**
     * Null until a building is picked or the first one is chosen in initBuildPop; loadData skips
     * the request while it is null.
     */
    private String buildingId;
    private BuildTagBeanList beanList = new BuildTagBeanList();
    /**
     * Last page selected, stored by seletePage and reapplied in onResume; starts at 0.
     */
    private int currentIndex;
    private BillGuidePopupView billGuidePopupView;

    @Override
    protected void initView() {
        // The presenter is given this activity as its view, so results arrive through the
        // MakeBillContract.View methods below.
        mPresenter = new MakeBillPresenter(new MakeBillModel(new RepositoryManager()), this);
        setBarColor(R.color.colorWhite,true,vTop);
        tvTitle.setText("制作账单");
        initTipPop();
        // The guide popup is shown while either first-look flag is still set; initTipPop must run
        // first because it creates billGuidePopupView.
        if(SPUtils.getFirstLookMakeBillStepOne()||SPUtils.getFirstLookMakeBillStepTwo()){
            billGuidePopupView.show();
        }
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each page inflates the same layout with a null parent, then its RecyclerView,
            // refresh layout and empty view are pulled out and stored at index i.
            views.add(LayoutInflater.from(this).inflate(R.layout.fragment_social_child_match, null));
            RecyclerView rv = views.get(i).findViewById(R.id.rv);
            recyclerViews.add(rv);
            SmartRefreshLayout refreshLayout = views.get(i).findViewById(R.id.refreshLayout);
            refreshLayouts.add(refreshLayout);
            View emptyView = views.get(i).findViewById(R.id.cl_empty);
            emptyViews.add(emptyView);
            ImageView iv = emptyView.findViewById(R.id.iv_empty);
            TextView type = emptyView.findViewById(R.id.tv_type);
            Glide.with(this).load(R.mipmap.icon_error_msg).into(iv);
            type.setText("暂时没有信息处理~");
        }
        // 初始化ViewPager的adapter
        QuickPageAdapter adapter = new QuickPageAdapter(views);
        // 设置ViewPager的adapter
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of one keeps both pages alive, so switching tabs does not
        // re-create either list.
        mViewPager.setOffscreenPageLimit(1);
        // 初始化magicIndicator
        CommonNavigator commonNavigator =  CommonNavigatorUtil.getDefaultNavigator(this, titles, mViewPager);
        magicIndicator.setNavigator(commonNavigator);
        // Binding the indicator keeps the tab strip in step with swipes; the page listener below
        // also records the page and restyles the two text tabs.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                seletePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //初始化RecyclerView
        initRvs();
        // Each page gets a pull-to-refresh listener; pulling on either page reloads both lists,
        // since one request feeds both adapters.
        for (int i = 0; i < refreshLayouts.size() ; i++) {
            addRefreshListener(refreshLayouts.get(i),i);
        }
    }

    private void addRefreshListener(SmartRefreshLayout refreshLayout, int i) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
    }


    private void refreshList() {
        loadDataPage();
    }



    private void initTipPop(){
        // The popup is built once with a no-op callback and kept in billGuidePopupView so initView
        // can show it on demand.
        billGuidePopupView = (BillGuidePopupView) new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(new BillGuidePopupView(this));

    }

    private void initRvs() {
        // initRv is called in page order, so adapters.get(i) ends up matching
        // recyclerViews.get(i).
        for (int i = 0; i < recyclerViews.size(); i++) {
            initRv(recyclerViews.get(i),i);
        }

    }

    private void initRv(RecyclerView rv, int i) {
        // Rooms are laid out four per row.
        rv.setLayoutManager(new GridLayoutManager(this,4));
        GridLogRoomAdapter adapter = new GridLogRoomAdapter(this);
        adapter.setCallback(new GridLogRoomAdapter.Callback() {
            @Override
            public void onDel(int position, MakeBillRoomEntity.LogBean data) {
            }

            @Override
            public void onClick(int position, MakeBillRoomEntity.LogBean data) {
                // Tapping a room opens the single-bill screen with its LogBean under the key
                // "data"; putExtra accepts it only as a Serializable or Parcelable.
                Intent intent = new Intent(MakeBillActivity.this,MakeSingleBillActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
        adapter.setLayoutId(R.layout.item_room_num_grid_no);
        rv.setAdapter(adapter);
        adapters.add(adapter);
    }


    @Override
    protected void initData() {
        // Only the building list is requested here; room lists load once a building has been
        // chosen.
        mPresenter.getHostBuildingStatus();

    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_make_bill;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rooms are reloaded each time the screen comes back to the foreground, then the
        // remembered page is reselected.
        loadData();
        mViewPager.setCurrentItem(currentIndex);
    }

    private void loadDataPage() {
        mPresenter.getBuildRoomsToBill(buildingId);
    }


    /**
     * Guarded reload: does nothing before a building is chosen, and any exception thrown by the
     * presenter call is printed instead of propagated.
     */
    private void loadData() {
        if(buildingId!=null){
            try {
                mPresenter.getBuildRoomsToBill(buildingId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.cl_build_name,R.id.cl_water,R.id.cl_el,R
            .id.tv_send,R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_send:
                    // Room ids come from the adapter of the page in view, so pressing send on page
                    // 1 sends the rooms listed there; three rooms shown yield three ids in one
                    // batch call.
                    List<String> roomIds = new ArrayList<>();
                    try {
                        List<MakeBillRoomEntity.LogBean> dataList = adapters.get(mViewPager.getCurrentItem()).getDataList();
                        for (int i = 0; i < dataList.size(); i++) {
                            roomIds.add(dataList.get(i).getRoomId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(roomIds.size()>0){
                        mPresenter.batchRentDetailSend(roomIds);
                    }else{
                        toastUtils.showSingleToast("暂无可发送的账单");
                    }

                break;
            case R.id.cl_build_name:
                // 楼栋列表加载前弹框尚未创建
                if (buildDialog != null) {
                    buildDialog.show();
                }


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_water:
                Intent intent = new Intent(this, MakeBillMeterActivity.class);
                // Water and electricity entry open the same meter screen, told apart only by the
                // title extra; buildingId is passed as it stands, null if no building has been
                // picked yet.
                intent.putExtra("buildId",buildingId);
                intent.putExtra("title","水表录入");
                startActivity(intent);
                break;
            case R.id.cl_el:
                Intent intent1 = new Intent(this, MakeBillMeterActivity.class);
                intent1.putExtra("buildId",buildingId);
                intent1.putExtra("title","电表录入");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
    /**
     * Runs each time the building list arrives and replaces any earlier dialog. When the list holds
     * at least one building, the first entry is selected and loaded right away.
     */
    private void initBuildPop() {
        // The content view is inflated fresh on every call, so the chooser adapter always shows
        // the latest beanList.
        View view1 = View.inflate(this, R.layout.dialog_choose, null);

        RecyclerView rvBuild = view1.findViewById(R.id.rv_build);
        rvBuild.setVisibility(View.VISIBLE);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        TextView chooseTitile = view1.findViewById(R.id.choose_title);
        chooseTitile.setText("请选择楼栋");
        //设置数据
        ChooseBuildListAdapter chooseBuildListAdapter = new ChooseBuildListAdapter(this, R.layout.item_choose_build_top);
        rvBuild.setAdapter(chooseBuildListAdapter);
        chooseBuildListAdapter.setData(beanList.getList());
        if (!beanList.getList().isEmpty()) {
            tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(0).getBuildNo(), beanList.getList().get(0).getBuildName()));
            buildingId = beanList.getList().get(0).getBuildId();
            // buildingId has just been set, so the null guard in loadData passes and rooms load at
            // once.
            loadData();
        }


        buildDialog = new BottomSheetDialog(this);
        buildDialog.setContentView(view1);
        // The behavior is taken from the parent the dialog wraps around view1, so setContentView
        // has to come first.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view1.getParent());
        //设置底部弹出框的高度
        int peekHeight = getPeekHeight();
        behavior.setPeekHeight(peekHeight);
        buildDialog.setCancelable(true);
        //点击外部可以消失
        buildDialog.setCanceledOnTouchOutside(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // When the sheet is swiped fully hidden, the dialog is dismissed and the behavior
                // reset to collapsed, so the next show opens at the peek height instead of staying
                // hidden.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    buildDialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        buildDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing by back or by tapping outside also resets the sheet to collapsed for
                // the same reason.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        //添加点击事件
        chooseBuildListAdapter.setCallback(new ChooseBuildListAdapter.Callback() {

            @Override
            public void onClick(int position) {
                // Picking a building updates the header text, stores its id, reloads rooms
                // straight through the presenter, then closes the sheet.
                tvBuildName.setText(String.format("%s栋（%s）", beanList.getList().get(position).getBuildNo(), beanList.getList().get(position).getBuildName()));
                buildingId = beanList.getList().get(position).getBuildId();
                mPresenter.getBuildRoomsToBill(buildingId);
                buildDialog.dismiss();

            }
        });
    }
    @Override
    public void getHostBuildingByStatus(BuildTagBeanList beanList) {
        // The field is stored before initBuildPop because initBuildPop reads this field, not the
        // argument.
        this.beanList = beanList;
        initBuildPop();
    }


    private int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        // Half the screen height with the half rounded up for odd sizes: for 1921 pixels, 1921 -
        // 960 gives 961.
        return peekHeight - peekHeight / 2;

    }

    @Override
    public void geDataSuccess(MakeBillRoomEntity makeBillRoomEntity) {
        // Both lists are cleared and both refresh layouts stopped before any branch, so a pull on
        // either page ends whenever a response arrives.
        hasLog.clear();
        noLog.clear();
        refreshLayouts.get(0).finishLoadMore();
        refreshLayouts.get(0).finishRefresh();
        refreshLayouts.get(1).finishLoadMore();
        refreshLayouts.get(1).finishRefresh();
        if(makeBillRoomEntity!=null){
            // An empty server list leaves the just-cleared local list in place and skips
            // getRemoveList.
            if(makeBillRoomEntity.getHasLog().size()!=0){
                hasLog.addAll(makeBillRoomEntity.getHasLog());
                // The list returned by getRemoveList replaces the field, so the adapter receives
                // that returned list rather than the one just filled.
                hasLog = MakeBillRoomEntity.getRemoveList(hasLog);
            }
            if(makeBillRoomEntity.getNoLog().size()!=0){
                noLog.addAll(makeBillRoomEntity.getNoLog());
                noLog = MakeBillRoomEntity.getRemoveList(noLog);
            }
            adapters.get(0).setData(hasLog);
            adapters.get(1).setData(noLog);
        }else {
            // On a null response, the local lists are reset and handed to the adapters, and both
            // empty views are shown.
            hasLog = new ArrayList<>();
            noLog = new ArrayList<>();
            adapters.get(0).setData(hasLog);
            adapters.get(1).setData(noLog);
        }
        // Each page shows its empty view only when its own list ended up empty.
        emptyViews.get(0).setVisibility(hasLog.size()==0 ?View.VISIBLE : View.GONE);
        emptyViews.get(1).setVisibility(noLog.size()==0 ?View.VISIBLE : View.GONE);
    }

    @Override
    public void sendSuccess() {
        toastUtils.showSingleToast("发送成功");
        // Reloads both pages for the current building after a send.
        loadData();
    }





    /**
     * Removes duplicates in place by passing the elements through a HashSet, relying on their
     * equals and hashCode; order afterwards follows the set, not the original, so [a, b, a]
     * becomes two elements in any order.
     */
    public static void repeat(List list){
        Set set=new HashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }
    /**
     * 选中按钮的样式变化
     * @param i 下标
     */
    private void seletePage(int i) {
        // Called from onPageSelected; only pages 0 and 1 change tab styling, though any index is
        // stored.
        currentIndex = i;
        if (i == 0) {
            ViewUtils.setFirstClick(tvTab1, tvTab2);
        } else if (i == 1) {
            ViewUtils.setFirstClick(tvTab2, tvTab1);
        }
    }
}
