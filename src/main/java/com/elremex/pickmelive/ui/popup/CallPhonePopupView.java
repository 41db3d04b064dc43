/*
 * Shows a bottom sheet that lists a house's contact people as a two-column grid of phone entries.
 * The user taps one entry, and the call button passes that entry's phone number to the Callback.
 * The adapter is given the list in onCreate, and the call button reads the number from the same
 * list using the adapter's current index. Because of this, the rows on screen and the numbers that
 * get dialled line up.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.HouseModule.HouseDetail.adapter.PhoneListAdapter;
import com.elremex.pickmelive.HouseModule.HouseDetail.mvp.model.entity.HouseDetailEntity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.utils;

import java.util.ArrayList;
import java.util.List;

public class CallPhonePopupView extends BottomPopupView {

    private PhoneListAdapter adapter;
    private Context context;
    private Callback callback;
    /**
     * This list holds the rows shown by the adapter, and the call button indexes into it with the
     * adapter's current index.
     */
    private List<HouseDetailEntity.LinkMansBean> list;


    public CallPhonePopupView(@NonNull Context context, List<HouseDetailEntity.LinkMansBean> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    /**
     * onCreate hands list to the adapter only once, so this must run before the popup is created
     * for the new rows to appear.
     */
    public void setList(ArrayList<HouseDetailEntity.LinkMansBean> list) {
        this.list = list;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("tag", "CustomPartShadowPopupView onCreate");

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        View tv_call = findViewById(R.id.tv_call);
        RecyclerView phoneList = findViewById(R.id.rv_phone);
        // Two phone entries per row.
        phoneList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new PhoneListAdapter(context);
        // After each tap, the call button's background reflects whether a row is selected. An
        // index of -1 means no row is selected and gives the light background; any other index
        // gives the normal one.
        adapter.setCallback(new PhoneListAdapter.Callback() {
            @Override
            public void onClick(int position) {
                int index = adapter.getCurrentIndex();
                if (index == -1)
                    tv_call.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_blue_light_10r));
                else
                    tv_call.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_blue_10r));
            }
        });
        phoneList.setAdapter(adapter);
        adapter.setData(list);
        findViewById(R.id.tv_call).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads the selection at the moment of the click rather than caching it, so
                // it always matches the grid's latest tap.
                int index = adapter.getCurrentIndex();
                // With no row selected, a short toast asks the user to pick a number, and no
                // callback is made. With no callback set, a valid selection does nothing. The
                // popup stays open in either case.
                if (index != -1) {
                    if (callback != null)
                        callback.onCallPhone(list.get(index).getPhone());
                } else
                    Toast.makeText(context, "请选择手机号码", Toast.LENGTH_SHORT).show();
            }
        });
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
        return R.layout.pop_call_phone;
    }

    /**
     * Receives the phone string of the selected contact.
     */
    public interface Callback {
        void onCallPhone(String phone);
    }
}
