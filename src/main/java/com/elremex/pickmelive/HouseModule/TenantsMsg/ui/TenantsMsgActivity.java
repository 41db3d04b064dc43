/*
 * Shows a list of people sharing a room and lets the user delete entries or open the add screen.
 * When the intent carries a room bean, it instead shows that room's renters read-only. initData
 * reads the intent extras and builds the adapter, and onResume refetches through the presenter
 * each time the screen resumes, so the list refreshes after returning from the add screen.
 * Deleting takes two steps: the adapter's onDel stores delPosition and opens a confirm popup, and
 * confirming deletes the item at delPosition; delSuccess then removes that row.
 */
package com.elremex.pickmelive.HouseModule.TenantsMsg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListActivity;
import com.elremex.pickmelive.HouseModule.TenantsAddOrEdit.ui.TenantsAddOrEditActivity;
import com.elremex.pickmelive.HouseModule.TenantsMsg.adapter.TenantsMsgListAdapter;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.contract.TenantsMsgContract;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.TenantsMsgModel;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity.RoomPersonsBean;
import com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.presenter.TenantsMsgPresenter;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.RoomListBean;
import com.elremex.pickmelive.common.base.BaseMvpActivity;
import com.elremex.pickmelive.net.RepositoryManager;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;

import java.util.List;

public class TenantsMsgActivity extends BaseMvpActivity<TenantsMsgPresenter> implements TenantsMsgContract.View{

    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_rent_tip)
    TextView tvRentTip;
    @BindView(R.id.tv_to_list)
    TextView tvToList;
    /**
     * Room passed under the "data" extra. Non-null means viewing that room's renters with adding
     * hidden; null means the user's own list.
     */
    private RoomListBean bean;
    /**
     * Set from the "isFormRent" extra. When it is true and the user is not a renter, onResume
     * shows a tip and a link to the house list instead of the list.
     */
    private boolean isFormRent;
    /**
     * Filled by getDataSuccess and sent to the add screen. They stay null until that response
     * arrives, and keep their earlier values if its room info is missing.
     */
    private String roomId, buildId;
    private TenantsMsgListAdapter adapter;
    /**
     * The adapter receives this value when it is constructed in initRv. Later assignments in
     * onResume change only this field.
     */
    private boolean canClick;
    private MyConfirmPopupView popupView;
    /**
     * Set by the adapter callback just before the popup opens, and read when the user confirms.
     * For example, tapping delete on row 2 sets it to 2, and confirming deletes
     * getDataList().get(2).
     */
    private int delPosition;
    private BasePopupView basePopupView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_tenants_msg;
    }

    @Override
    protected void initView() {
        // ADJUST_PAN pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter = new TenantsMsgPresenter(new TenantsMsgModel(new RepositoryManager()), this);
        setBarColor(R.color.color_yellow, true, vTop);
        tvTitle.setText("随住信息");
        initPop();
    }

    /**
     * Built once and reused for every deletion. Only delPosition changes between uses, so the
     * popup itself needs no per-item setup.
     */
    private void initPop()
    {
        popupView = new MyConfirmPopupView(this);
        popupView.setTitleContent("删除随住人", "确定要删除该随住人的信息吗", "");
        popupView.setCancelText("取消");
        popupView.setConfirmText("确定");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                popupView.dismiss();
                // The item is looked up at confirm time by delPosition. Long.parseLong throws
                // NumberFormatException if its id is not numeric.
                RoomPersonsBean.MsgBean bean = adapter.getDataList().get(delPosition);
                mPresenter.delRoomPerson(Long.parseLong(bean.getId()), delPosition);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                popupView.dismiss();
            }
        });
        basePopupView = new XPopup.Builder(this)
                .asCustom(popupView);
    }

    /**
     * Reads canClick, so it must run after canClick is decided; initData calls it last for that
     * reason.
     */
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TenantsMsgListAdapter(this, canClick);
        adapter.setCallback(new TenantsMsgListAdapter.Callback() {
            @Override
            public void onDel(int position) {
                delPosition = position;
                basePopupView.show();
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            bean = (RoomListBean) intent.getSerializableExtra("data");
        }
        if (intent.hasExtra("isFormRent")) {
            isFormRent = intent.getBooleanExtra("isFormRent", false);
        }
        if (intent.hasExtra("isHostSeeRenterInfo")) {
            tvTitle.setText(intent.getStringExtra("isHostSeeRenterInfo"));
        }
        // A passed room bean makes the list non-interactive; without one, entries can be acted on.
        if (bean != null) {
            canClick = false;
        } else {
            canClick = true;
        }
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early, so the list and the add row stay in their layout state and no request is
        // sent.
        if(isFormRent&&!UserInfoParse.isRenter())
        {
            tvRentTip.setVisibility(View.VISIBLE);
            tvToList.setVisibility(View.VISIBLE);
            return;
        }
        llAdd.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
        // Both branches refetch on every resume. Only the user's own list (getRoomPersons) also
        // fills roomId and buildId for the add button.
        if (bean != null) {
            mPresenter.getRoomRentersInfo(Long.parseLong(bean.getRoomId()));
            canClick = false;
            llAdd.setVisibility(View.GONE);
        } else {
            canClick=true;
            mPresenter.getRoomPersons();
        }

    }

    @Override
    public void getDataSuccess(RoomPersonsBean bean) {
        RoomPersonsBean.RoomInfoBean roomInfo = bean.getRoomInfo();
        if (roomInfo != null) {
            roomId = roomInfo.getId();
            buildId = roomInfo.getBuildId();
        } else {
            // roomId and buildId are left unchanged here, so a later add may carry null or earlier
            // values.
            toastUtils.showSingleToast("租客信息不存在");
        }
    }

    @Override
    public void getListSuccess(List<RoomPersonsBean.MsgBean> list) {
        adapter.setData(list);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_add,R.id.tv_to_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_list:
                startActivity(new Intent(this,HouseListActivity.class));
                break;
            case R.id.tv_add:
                // roomId and buildId are null if the room persons response has not arrived yet or
                // had no room info.
                Intent intent = new Intent(this, TenantsAddOrEditActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("buildId", buildId);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void delSuccess(int position) {
        // Removes only the local row. The full list is fetched again on the next onResume.
        adapter.removeItem(position);
    }

    @Override
    public void saveSuccess() {
    }


}
