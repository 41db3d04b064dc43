/*
 * Binds manager rows for a RecyclerView: each row shows the building as number plus name and the
 * manager's name, and wires whichever action icons the chosen row layout contains. The layout id
 * is fixed per adapter instance, so one class serves several row layouts, and the presence of
 * iv_del, iv_dismissal or iv_add decides which handlers are attached. Delete asks for confirmation
 * in an XPopup dialog and then calls the base class's removeItem, while dismissal, add and call go
 * to the host through Callback. A whole-row tap opens AddManagerActivity, but only in layouts that
 * have the dismissal icon.
 */
package com.elremex.pickmelive.HouseModule.AuthorizeManager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.HouseModule.AddManager.ui.AddManagerActivity;
import com.elremex.pickmelive.HouseModule.AuthorizeManager.mvp.model.entity.ManagerListBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.popup.MyConfirmPopupView;

/**
 * @Description: 授权管理适配器
 */
public class AuthorizeManagerAdapter extends BaseRecyclerViewAdapter<ManagerListBean, AuthorizeManagerAdapter.BaseViewHolder> {
    private int layoutId;
    private Context mContext;

    private boolean isCollection;

    /**
     * Holds the most recently built delete dialog; its listeners dismiss it through this field, so
     * a new tap replaces the reference before the old dialog's buttons run.
     */
    private MyConfirmPopupView removePopupView;

    private BasePopupView basePopupView;

    private Callback callback;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Actions handed back to the host screen with the row's bean; each click handler does nothing
     * while no callback has been set.
     */
    public interface Callback{
        void onDel(ManagerListBean managerListBean);

        void onAdd(ManagerListBean managerListBean);

        void onCall(ManagerListBean managerListBean);


    }

    /**
     * layoutId is the row layout inflated for every item, and it determines which optional icons
     * exist.
     */
    public AuthorizeManagerAdapter(Context context, int layoutId) {
        super(context);
        mContext = context;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(layoutId,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ManagerListBean bean=getDataList().get(position);
        // For example, buildNo "3" and buildName "A" render as "3栋(A)"; a null field renders as
        // the text "null" through String.format.
        holder.tv_build_name.setText(String.format("%s栋(%s)",bean.getBuildNo(),bean.getBuildName()));
        holder.tv_name.setText(bean.getManagerName());

        // The lookup runs on every bind because the icon is optional per layout; rows without it
        // get no delete handler.
        if (holder.itemView.findViewById(R.id.iv_del)!=null){
            holder.itemView.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePopupView = new MyConfirmPopupView(mContext);
                    removePopupView.setTitleContent("删除管理员", "确定是否删除管理员？", "");
                    removePopupView.setCancelText("取消");
                    removePopupView.setConfirmText("确定");
                    removePopupView.setListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Uses the position captured when this row was bound, not one looked
                            // up at click time.
                            removeItem(position);
                            removePopupView.dismiss();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            removePopupView.dismiss();
                        }
                    });
                    basePopupView = new XPopup.Builder(mContext)
                            .asCustom(removePopupView);
                    basePopupView.show();
                }
            });
        }

        if (holder.itemView.findViewById(R.id.iv_dismissal)!=null){
            holder.itemView.findViewById(R.id.iv_dismissal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        callback.onDel(bean);
                    }
                }
            });
        }

        if (holder.itemView.findViewById(R.id.iv_add)!=null){
            holder.itemView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        callback.onAdd(bean);
                    }
                }
            });
        }

        // Unlike the optional icons, iv_call is used without a null check, so every layout given
        // to this adapter must contain it.
        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null){
                    callback.onCall(bean);
                }
            }
        });



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal icon doubles as a marker for which layout is in use, and rows
                // without it ignore taps. The String manageId travels as the "managerId" extra.
                if (holder.itemView.findViewById(R.id.iv_dismissal)!=null){
                    Intent intent =new Intent(mContext, AddManagerActivity.class);
                    intent.putExtra("managerId",bean.getManageId());
                    mContext.startActivity(intent);
                }
            }
        });

    }

   /**
    * Finds the three always-used views once per holder so that binding does not repeat the
    * lookups.
    */
   class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_build_name;
        ImageView iv_call;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_call=itemView.findViewById(R.id.iv_call);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_build_name=itemView.findViewById(R.id.tv_build_name);

        }
    }
}
