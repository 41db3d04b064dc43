/*
 * Shows the service recommendation screen: a vertical RecyclerView filled through ServiceAdapter
 * with a fixed list of four service entries. initLayoutId, initView and initData override
 * BaseMvpActivity hooks. initData builds the presenter, reads an optional integer extra "data" as
 * the index given to the adapter, and loads the hard-coded list. ButterKnife routes clicks to
 * onViewClicked, where only the back icon has an effect: it closes the screen.
 */
package com.elremex.pickmelive.HouseModule.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elremex.pickmelive.HouseModule.service.adapter.ServiceAdapter;
import com.elremex.pickmelive.HouseModule.service.mvp.contract.ServiceContract;
import com.elremex.pickmelive.HouseModule.service.mvp.model.ServiceModel;
import com.elremex.pickmelive.HouseModule.service.mvp.model.entity.ServiceBean;
import com.elremex.pickmelive.HouseModule.service.mvp.presenter.ServicePresenter;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.ShopBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.BaseList;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;

import java.util.ArrayList;

public class ServiceActivity extends BaseMvpActivity<ServicePresenter> implements ServiceContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.v_top)
    View vTop;
    /**
     * Index handed to the adapter. It stays -1 when the launching Intent has no "data" extra, and
     * getIntExtra also falls back to -1 if the extra holds no int.
     */
    private int currentIndex=-1;
    private ServiceAdapter adapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through ServiceActivity_ViewBinding,
        // which looks the views up in this window's decor view.
        ButterKnife.bind(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void initView() {
        setBarColor(R.color.white, true,vTop );
        initListener();
    }

    @Override
    protected void initData() {
        // The presenter is built here by hand, over a new ServiceModel and a new
        // RepositoryManager, with this activity as its view.
        mPresenter = new ServicePresenter(new ServiceModel(new RepositoryManager()), this);

    tvTitle.setText("服务推荐");
    Intent intent=getIntent();
    if(intent.hasExtra("data")){
        currentIndex=intent.getIntExtra("data",-1);
    }
    rv.setLayoutManager(new LinearLayoutManager(this));
    adapter=new ServiceAdapter(this);
    // The index is given to the adapter before setData fills it, so it is in place when the rows
    // first arrive.
    adapter.setCurrentIndex(currentIndex);
    rv.setAdapter(adapter);
    // The entries are built locally, each from two labels and a color resource, so nothing shown
    // comes from the presenter or the network.
    ArrayList<ServiceBean> list=new ArrayList<>();
    list.add(new ServiceBean("桶装水","桶装水",R.color.colorBlue));
    list.add(new ServiceBean("宽带","网线", R.color.color_blue_dark));
    list.add(new ServiceBean("维修","家电", R.color.color_red));
    list.add(new ServiceBean("家务","钟点工", R.color.color_pik));

    adapter.setData(list);

    }




    @Override
    public void getShopDataSuccess(BaseList<ShopBean> data) {

    }






    private void onFilterChange() {

    }

    private void changeStatue() {


    }

    private void initListener() {


    }


    /**
     * Both the back icon and tv_post are routed here. Only iv_back has a case, so a tap on tv_post
     * reaches default and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
