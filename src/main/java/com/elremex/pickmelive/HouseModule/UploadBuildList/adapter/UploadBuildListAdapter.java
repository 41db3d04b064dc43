/*
 * A RecyclerView adapter that shows one row per building, with its number, its name, and a status
 * label, text colour and icon chosen from its status string. The row data comes from the base
 * adapter's list. A tap on a row depends on the status. HASPASS opens the room list and passes the
 * building's ID, name and number, and also stores the building's total floors through SPUtils.
 * CHECKING only shows a toast. Every other status, including an unknown or null one, opens the
 * detail screen for that building.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildList.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.mvp.model.entity.BuildListBean;
import com.elremex.pickmelive.HouseModule.UploadRoomList.ui.UploadRoomListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.utils;

public class UploadBuildListAdapter extends BaseRecyclerViewAdapter<BuildListBean,UploadBuildListAdapter.BaseViewHolder> {
    private Context mContext;
    public UploadBuildListAdapter(Context context) {
         super(context);
         this.mContext=context;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but with attachToRoot set to false applies the parent's layout
        // params and leaves adding the view to the RecyclerView.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_rv_upload_build_list,viewGroup,false);
        return new BaseViewHolder(view);
    }

    /**
     * Status values: EDITING, CHECKING, HASPASS, NOPASS, OFF.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        super.onBindViewHolder(baseViewHolder, i);
        // The row's position indexes the base adapter's list directly, so the list must not change
        // without the adapter being notified.
        final BuildListBean bean=getDataList().get(i);
        // The building number is joined straight to the suffix; for example, buildNo 3 becomes
        // "3栋".
        baseViewHolder.tv_floor.setText(bean.getBuildNo()+"栋");
        baseViewHolder.tv_build_name.setText(bean.getBuildName());
        final String status = bean.getStatus();
        TextView tv_statue=baseViewHolder.tv_statue;
        // The default label is set first, so an unknown or null status still gets a label and a
        // recycled holder never keeps the previous row's text. The literal-first equals calls are
        // also safe when status is null.
        tv_statue.setText("编辑未完成");
        if ("EDITING".equals(status)){
            tv_statue.setText("编辑未完成");
        }else if ("CHECKING".equals(status)){
            tv_statue.setText("待审核");
        }else if ("HASPASS".equals(status)){
            tv_statue.setText("审核通过");
        }else if ("NOPASS".equals(status)){
            tv_statue.setText("审核失败");
        }else if ("OFF".equals(status)){
            tv_statue.setText("已下架");
        }
        ImageView iv = baseViewHolder.iv;
        // Only HASPASS gets the red colour, the red icon and the room-list action; every other
        // status falls through to the gray branch.
        if ("HASPASS".equals(status)){
            tv_statue.setTextColor(utils.getColorByJava(R.color.color_red));
            iv.setImageResource(R.mipmap.icon_house_build_red);
            // The click listener is replaced on every bind in both branches, so a recycled row
            // never runs the previous building's action.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, UploadRoomListActivity.class);
                    intent.putExtra("buildId",bean.getBuildId());
                    intent.putExtra("buildName",bean.getBuildName());
                    intent.putExtra("buildNo",bean.getBuildNo());
                    // The room form checks floors against the building tapped.
                    SPUtils.put("totalFloor" ,bean.getTotalFloor());
                    mContext.startActivity(intent);
                }
            });
            Glide.with(mContext).load(R.mipmap.icon_house_build_red).into(iv);
        }else {
            tv_statue.setTextColor(utils.getColorByJava(R.color.colorGrayCC));
            iv.setImageResource(R.mipmap.icon_house_build_gray);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i("UploadBuildListAdapter", "status " + status);
                    // The status is captured when the row is bound, so the tap acts on the value
                    // from that bind.
                    if (!"CHECKING".equals(status)){
                        Intent intent = new Intent(mContext, UploadBuildDetailActivity.class);
                        // The detail screen receives the building ID under the key "data", and
                        // isNoPass is true only when the status is NOPASS.
                        intent.putExtra("data", bean.getBuildId());
                        intent.putExtra("isNoPass","NOPASS".equals(status));
                        mContext.startActivity(intent);
                    }else{
                        Toast.makeText(mContext, "审核中，预计在一个工作日完成审核", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Glide.with(mContext).load(R.mipmap.icon_house_build_gray).into(iv);
        }
    }

    /**
     * Looks up the four row views once per inflated item, so later binds only set their content.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_floor;
        TextView tv_build_name;
        TextView tv_statue;
        ImageView iv;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_floor=itemView.findViewById(R.id.tv_floor);
            tv_build_name = itemView.findViewById(R.id.tv_build_name);
            tv_statue = itemView.findViewById(R.id.tv_statue);
        }
    }


}
