/*
 * Partial-shadow popup listing the roles the logged-in user can switch to. onCreate sets up a
 * vertical RecyclerView with a SwitchListAdapter and forwards each tapped label to the Callback
 * registered through setCallback. It fills the list from the role checks in UserInfoParse. A tap
 * does not dismiss the popup; closing is left to the caller or the popup library.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.SwitchListAdapter;

import java.util.ArrayList;

public class SwitchPopupView extends PartShadowPopupView {

    private  SwitchListAdapter adapter;

    private Callback callback;
    Context context;

    public SwitchPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_switch);
        rv.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SwitchListAdapter(context);
        // The adapter's position argument is dropped and only the label string reaches the caller,
        // so callers tell roles apart by label text.
        adapter.setCallback(new SwitchListAdapter.Callback() {
            @Override
            public void onClick(String str, int position) {
                if (callback != null) {
                    callback.onClick(str);
                }
            }
        });
        rv.setAdapter(adapter);


        ArrayList<String> list = new ArrayList<>();
        boolean isBrand = UserInfoParse.isBrand();
        boolean isAgent = UserInfoParse.isAgent();
        UserInfoParse.isGeneral();
        boolean isHoster = UserInfoParse.isHoster();
        boolean isManager = UserInfoParse.isManager();
        UserInfoParse.isRenter();

        // The first label is always added, so the list is never empty. The others follow in fixed
        // order: the second for a brand or an agent, the third for a host, the fourth for a
        // manager.
        list.add("用户");
        if (isBrand || isAgent) {
            list.add("楼盘");
        }
        if (isHoster) {
            list.add("房东");
        }
        if (isManager) {
            list.add("房管");
        }
        // The role checks run in onCreate rather than onShow, so the labels reflect the user's
        // roles when the popup content was created.
        adapter.setData(list);


    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_switch;
    }


    public interface Callback {
        void onClick(String str);
    }
}
