/*
 * Binds a list of MakeBillMeterBean rows, one room each, showing the room number, a last and a
 * current meter reading, and a selection icon. setHint decides once, for every row, whether the
 * readings come from the water fields (Ton) or the electricity fields (Energy). Tapping the icon
 * flips the bean's choose flag, redraws that row and reports to the Callback whether all rows are
 * now chosen. When the soft keyboard hides, a row's two fields are refilled if empty and compared,
 * and valid values are written back into the bean. checkAll then lets the caller confirm that
 * every chosen row keeps last at or below current.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.ManagerModule.MakeBillMeter.mvp.model.entity.MakeBillMeterBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.SoftKeyBoardListener;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.LogUtils;

import java.util.List;

/**
 * @项目 PickMeLive
 * @描述 做账管理 抄表做账
 */
public class MakeBillMeterListAdapter extends BaseRecyclerViewAdapter<MakeBillMeterBean, MakeBillMeterListAdapter.BaseViewHolder> {
    private Activity mContext;
    private Callback callback;
    private int clickIndex = -1;
    private boolean isWater;//是否是选择的水表
    /**
     * Placeholder shown in both EditTexts of each row; it stays empty until setHint is called.
     */
    private String hint = "";
    private LastTextWatch lastTextWatch;
    private CurrentTextWatch currentTextWatch;

    public MakeBillMeterListAdapter(Activity context) {
        super(context);
        this.mContext = context;
        lastTextWatch = new LastTextWatch();
        currentTextWatch = new CurrentTextWatch();
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Only an exact match with the water prompt switches to water, so any other text leaves
        // isWater false and rows show LastEnergy/ThisEnergy; nothing is notified here, so rows
        // already bound keep the old hint and values until rebound.
        isWater = "输入水表数".equals(hint);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public MakeBillMeterListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_make_bill_meter, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MakeBillMeterListAdapter.BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // position and bean are captured by the click and keyboard listeners below, so those
        // listeners act on this bind-time index and this bean object.
        final MakeBillMeterBean bean = getDataList().get(position);
        LogUtils.d("MakeBillMeterListAdapter", BaseApplication.gson.toJson(bean));
        TextView tv = holder.itemView.findViewById(R.id.tv);
        tv.setText(bean.getRoomNo());
        final EditText et1 = holder.itemView.findViewById(R.id.et1);
        et1.setHint(hint);

        final EditText et2 = holder.itemView.findViewById(R.id.et2);
        et2.setHint(hint);
        // et1 holds the last reading and et2 the current one, both filled from the bean pair that
        // isWater selects.
        if (isWater) {
            et1.setText(String.valueOf(bean.getLastTon()));
        } else {
            et1.setText(String.valueOf(bean.getLastEnergy()));
        }
        if (isWater) {
            et2.setText(String.valueOf(bean.getThisTon()));
        } else {
            et2.setText(String.valueOf(bean.getThisEnergy()));
        }

        final ImageView view = holder.itemView.findViewById(R.id.iv_choose);
        // Clearing the drawable for unchosen beans keeps a recycled view from still showing an
        // earlier row's check image.
        if (bean.isChoose()) {
            view.setImageResource(R.mipmap.icon_choose_black);
        } else {
            view.setImageDrawable(null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the bean itself and only this row is rebound; chooseAll
                // then receives true only if every row is chosen after the flip.
                boolean choose = bean.isChoose();
                bean.setChoose(!choose);
                notifyItemChanged(position);
                if (callback != null)
                    callback.chooseAll(checkChoose());
            }
        });
        // Registers, on each bind, a keyboard listener with the activity for this row's fields and
        // bean; validation runs when the keyboard hides, not on each keystroke.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // A field the user left empty is refilled from the bean, so the comparison below
                // never works on empty text.
                if (et1.getText().toString().equals("")) {
                    if (isWater) {
                        et1.setText(String.valueOf(bean.getLastTon()));
                    } else {
                        et1.setText(String.valueOf(bean.getLastEnergy()));
                    }
                }
                if (et2.getText().toString().equals("")) {
                    if (isWater) {
                        et2.setText(String.valueOf(bean.getThisTon()));
                    } else {
                        et2.setText(String.valueOf(bean.getThisEnergy()));
                    }
                }

                // Worked case: last 120 and current 100 gives 120 > 100, so the toast shows, et1
                // is emptied and the bean keeps its old values; last 100 and current 120 passes
                // and both numbers are stored in the Ton or Energy pair.
                if (Integer.parseInt(et1.getText().toString()) > Integer.parseInt(et2.getText().toString())) {
                    toast();
                    et1.setText("");
                } else {
                    if (isWater) {
                        bean.setLastTon(Integer.parseInt(et1.getText().toString()));
                        bean.setThisTon(Integer.parseInt(et2.getText().toString()));
                    } else {
                        bean.setLastEnergy(Integer.parseInt(et1.getText().toString()));
                        bean.setThisEnergy(Integer.parseInt(et2.getText().toString()));
                    }
                }
            }
        });
    }

    public void toast() {
        // Centred short toast saying the current reading may not be smaller than the last one.
        Toast toast = Toast.makeText(mContext, "本次数不能比上次数小", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns true only when every row's choose flag is set; a single unchosen row makes it false,
     * and an empty list returns true.
     */
    public boolean checkChoose() {
        List<MakeBillMeterBean> dataList = getDataList();
        boolean choose = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isChoose()) {
                choose = false;
            }
        }
        return choose;
    }

    //上次数与本次数的校验
    private boolean checkValue(int position) {
        // Compares the values stored in the bean, not the text fields, so text not yet written
        // back by the keyboard-hide handler is not checked; equal readings pass.
        boolean b = false;
        MakeBillMeterBean bean = getDataList().get(position);
        if (isWater) {
            b = bean.getLastTon() <= bean.getThisTon();
        } else {
            b = bean.getLastEnergy() <= bean.getThisEnergy();
        }
        return b;
    }

    /**
     * Only chosen rows are checked: e.g. chosen rows 100→120 and 90→90 pass, while 130→120 makes
     * the result false; unchosen rows are ignored, and with none chosen or an empty list the
     * result is true.
     */
    public boolean checkAll() {
        List<MakeBillMeterBean> dataList = getDataList();
        boolean choose = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChoose()) {
                if (!checkValue(i)) {
                    choose = false;
                }
            }
        }

        return choose;
    }

    /**
     * Writes a typed current reading into the bean at its position; the no-arg constructor leaves
     * position at 0, so setPosition must point it at the right row first, and empty text leaves
     * the bean unchanged.
     */
    public class CurrentTextWatch extends MyTextWatch {
        private int position;

        public CurrentTextWatch() {
        }

        public CurrentTextWatch(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtils.d("MakeBillMeterListAdapter", "position -> " + position);
            if (!TextUtils.isEmpty(editable.toString())) {
                if (isWater) {
                    getDataList().get(position).setThisTon(Integer.parseInt((editable.toString())));
                } else {
                    getDataList().get(position).setThisEnergy(Integer.parseInt((editable.toString())));
                }
                LogUtils.w("MakeBillMeterListAdapter", BaseApplication.gson.toJson(getDataList().get(position)));
            }
        }
    }

    /**
     * Same as CurrentTextWatch but for the last reading (LastTon or LastEnergy); position likewise
     * defaults to 0.
     */
    public class LastTextWatch extends MyTextWatch {
        private int position;

        public LastTextWatch() {
        }

        public LastTextWatch(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString())) {
                if (isWater) {
                    getDataList().get(position).setLastTon(Integer.parseInt((editable.toString())));
                } else {
                    getDataList().get(position).setLastEnergy(Integer.parseInt((editable.toString())));

                }
            }
        }
    }

    /**
     * Plain holder; the row's views are looked up from itemView on each bind rather than cached
     * here.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Implemented by the caller; chooseAll receives the result of checkChoose after each icon tap.
     */
    public interface Callback {
        void onClick(int position, int type);

        void chooseAll(boolean choose);
    }

}
