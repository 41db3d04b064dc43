/*
 * Shows each FeaturesBean as a row with its name and icon, and turns a tap on a row into
 * navigation chosen by the item's name. Every tap first reads the stored UserInfoEntity through
 * SPUtils, then sends a user who is not logged in to LoginActivity and stops. For a logged-in
 * user, two name chains run in sequence. The first runs only when the stored user is a renter and
 * opens CollectionListActivity for one name. The second runs for any logged-in user and opens
 * UploadBuildListActivity for one name, while other names in both chains start nothing.
 */
package com.elremex.pickmelive.TabModule.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.login.ui.LoginActivity;
import com.elremex.pickmelive.ManagerModule.startList.ui.CollectionListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.FeaturesBean;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.SPUtils;

public class MyManagerListAdapter extends BaseRecyclerViewAdapter<FeaturesBean, MyManagerListAdapter.BaseViewHolder> {
    /**
     * Used both to inflate rows and to start the screens chosen on tap.
     */
    private Context mContext;

    public MyManagerListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding it, since the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_manager_list, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Holds no view references, so the text and icon views are looked up by id on every bind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Position indexes the base adapter's data list directly, so that list must hold at least
        // as many items as the adapter reports.
        FeaturesBean model = getDataList().get(position);

        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(model.getName());
        ImageView imageView = holder.itemView.findViewById(R.id.iv);
        imageView.setImageResource(model.getIcon());
        // A new listener is set on every bind and captures this position's model, so a recycled
        // row always routes by the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User data is read on each tap rather than at bind time, so a login or role
                // change after the row was drawn is still seen; a null entity or null user info
                // leaves tenantIsAuthSuccess false.
                UserInfoEntity data = (UserInfoEntity) SPUtils.getBean(UserInfoEntity.class);

                UserInfoEntity.UserInfoBean userInfoBean = null;
                boolean tenantIsAuthSuccess = false;

                if (data != null) {
                    userInfoBean = data.getUserInfo();
                }
                if (userInfoBean != null) {
                    tenantIsAuthSuccess = userInfoBean.isRenter();
                    userInfoBean.isHoster();
                }

                // The login check comes before any routing, so nothing below runs for a logged-out
                // user even if stale user data is stored.
                if (!SPUtils.isLogin()) {
                    //未登陆
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }


                // A non-renter tapping a name from this chain falls through to the second chain,
                // where no name matches, so nothing opens.
                if (tenantIsAuthSuccess) {
                    if ("房租缴费".equals(model.getName())) {

                    } else if ("申请退租".equals(model.getName())) {

                    } else if ("查看合同".equals(model.getName())) {

                    } else if ("录入信息".equals(model.getName())) {

                    } else if ("我的收藏".equals(model.getName())) {
                        Intent intent = new Intent(mContext, CollectionListActivity.class);
                        mContext.startActivity(intent);
                    }
                }

                // Comparing with the constant on the left means a null item name matches no branch
                // instead of throwing.
                if ("上传房源".equals(model.getName())) {
                    Intent intent = new Intent(mContext, UploadBuildListActivity.class);
                    mContext.startActivity(intent);
                } else if ("退租状况".equals(model.getName())) {

                } else if ("招租详细".equals(model.getName())) {

                } else if ("授权管理员".equals(model.getName())) {

                } else if ("添加银行卡".equals(model.getName())) {

                } else if ("租客信息".equals(model.getName())) {

                } else if ("合同查询".equals(model.getName())) {

                }

            }
        });
    }

}
