/*
 * Edits a list of house-type rows. Each row has a picture slot, a price field, an area field and a
 * grid of room-type tags built from stored query data under "roomType". Per-row helpers sit in
 * three lists indexed by row position: tag adapters, price watchers and area watchers, each
 * appended the first time a row is bound without one. The watchers write edits straight into the
 * row beans, and the picture and delete buttons report the row position to the callback.
 * setPostData copies slot URLs and chosen tag ids into the beans before they are read.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.HouseList.adapter.FilterTabListAdapter;
import com.elremex.pickmelive.HouseModule.HouseList.bean.FilterListBean;
import com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.mvp.model.entity.HouseTypeMsgBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.bean.UrlEntity;
import com.elremex.pickmelive.bean.UrlListEntity;
import com.elremex.pickmelive.common.base.BaseRecyclerViewAdapter;
import com.elremex.pickmelive.ui.widget.MyTextWatch;
import com.elremex.pickmelive.util.LogUtils;
import com.elremex.pickmelive.util.SPUtils;
import com.elremex.pickmelive.util.SetUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeMsgListAdapter extends BaseRecyclerViewAdapter<HouseTypeMsgBean, HouseTypeMsgListAdapter.BaseViewHolder> {
    private Context mContext;

    /**
     * Tag adapters by row position; removeItem drops the entry at the same index as the deleted
     * row.
     */
    private ArrayList<FilterTabListAdapter> adapters = new ArrayList<>();
    private Callback callback;

    /**
     * Picture slots, each holding the row position it belongs to; removeItem renumbers them and
     * setUrlData copies their URLs into the beans.
     */
    private UrlListEntity urlListEntity;
    /**
     * Watchers are kept per position and reused on rebind, so one watcher keeps writing into the
     * same bean index.
     */
    private ArrayList<PriceTextWatch> priceTextWatchers = new ArrayList<>();
    private ArrayList<AreaTextWatch> areaTextWatchers = new ArrayList<>();
    private boolean isCollection;
    private int currentFocusIndex;

    public UrlListEntity getUrlListEntity() {
        return urlListEntity;
    }

    public void setUrlListEntity(UrlListEntity urlListEntity) {
        this.urlListEntity = urlListEntity;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    /**
     * The "roomType" entries are read once. Each entry's name and value go into areaArr and
     * valueArr at the same index, so every row's grid offers the same tags in the same order.
     */
    public HouseTypeMsgListAdapter(Context context) {
        super(context);
        this.mContext = context;
        urlListEntity = new UrlListEntity(3);

        List<QueryInfo.QueryInfoBean.SetValueBean> roomTypeList = SPUtils.getQueryDataByKey("roomType");
        areaArr = new ArrayList<>();
        valueArr = new ArrayList<>();
        for (int i = 0; i < roomTypeList.size(); i++) {
            areaArr.add(roomTypeList.get(i).getName());
            valueArr.add(roomTypeList.get(i).getValue());
        }
    }

    /**
     * Tag labels; the label at index i pairs with valueArr at index i.
     */
    private List<String> areaArr;

    private List<String> valueArr;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_type_msg, parent, false);
        return new BaseViewHolder(view);
    }


    /**
     * Binds the tag grid, the picture slot, the delete button and both text fields in that order.
     * The listeners capture this bind's position.
     */
    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        RecyclerView rv_type = (RecyclerView) holder.itemView.findViewById(R.id.rv_type);
        // adapters.get throws IndexOutOfBoundsException for a position with no adapter yet, and
        // the catch turns that into null. Example: with 2 adapters stored, binding position 2
        // builds and appends a third.
        FilterTabListAdapter adapter = null;
        try {
            adapter = adapters.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            adapter = null;
        }

        if (adapter == null) {
            initDefaultRv(rv_type, SetUtil.strList2strArr(areaArr), SetUtil.strList2strArr(valueArr));
        } else {
            // A layout manager is set only when the view has none. A recycled view may hold
            // another row's tag adapter, so the adapter is set unless it is this row's own.
            if (rv_type.getLayoutManager() == null) {
                rv_type.setLayoutManager(new GridLayoutManager(mContext, 4));
            }
            if (rv_type.getAdapter() != adapter) {
                rv_type.setAdapter(adapter);
            }
        }


        HouseTypeMsgBean houseTypeMsgBean = getDataList().get(position);
        View tv_add_pic = holder.itemView.findViewById(R.id.tv);
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.iv);
        View iv_delete_pic = holder.itemView.findViewById(R.id.iv_delete_pic);

        // A non-empty URL shows the picture and the delete-picture button and hides the add
        // prompt; an empty URL does the reverse.
        if (!TextUtils.isEmpty(houseTypeMsgBean.getUrl())) {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(houseTypeMsgBean.getUrl()).into(iv);
            tv_add_pic.setVisibility(View.GONE);
            iv_delete_pic.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.INVISIBLE);
            // A new Glide request on the same view replaces the earlier one, so a recycled view
            // does not keep another row's picture.
            Glide.with(mContext).load("").into(iv);
            tv_add_pic.setVisibility(View.VISIBLE);
            iv_delete_pic.setVisibility(View.GONE);
        }


        View iv_delete = holder.itemView.findViewById(R.id.iv_delete);
        // Row 0 cannot be deleted. Its button is hidden and given an empty listener, which
        // replaces any listener the recycled view carried from another row.
        if (position != 0) {
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDel(position);
                    }
                }
            });
        } else {
            iv_delete.setVisibility(View.GONE);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // The add prompt and the delete-picture button only report the position; the callback
        // changes the data.
        holder.itemView.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAddPic(position);
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_delete_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDelPic(position);
                }
            }
        });

        EditText et_price = (EditText) holder.itemView.findViewById(R.id.et_price);

        // The watcher this view holds, which may be another row's when the view is recycled,
        // must be removed before setText. Otherwise setting the bound value fires
        // afterTextChanged and writes it into the bean the watcher points at.
        et_price.removeTextChangedListener(holder.priceTextWatch);

        et_price.setText(houseTypeMsgBean.getPrice());

        // Same lookup as for the tag adapters: a position with no watcher yet throws, and the
        // catch leads to a new one.
        PriceTextWatch priceTextWatch = null;
        try {
            priceTextWatch = priceTextWatchers.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            priceTextWatch = null;
        }

        if (priceTextWatch == null) {
            priceTextWatch = new PriceTextWatch(position);
            priceTextWatchers.add(priceTextWatch);
        }
        // The watcher is attached only after setText, so filling the field does not write back
        // into the bean.
        et_price.addTextChangedListener(priceTextWatch);
        // Recorded so the next bind of this view can detach it first.
        holder.priceTextWatch = priceTextWatch;

        EditText et_area = (EditText) holder.itemView.findViewById(R.id.et_area);
        et_area.removeTextChangedListener(holder.areaTextWatch);

        // An area of 0 is shown as an empty field. Any other value is shown through
        // String.valueOf, so 85 appears as "85.0".
        if (houseTypeMsgBean.getArea() != 0) {
            et_area.setText(String.valueOf(houseTypeMsgBean.getArea()));
        } else {
            et_area.setText("");
        }

        AreaTextWatch areaTextWatch = null;
        try {
            areaTextWatch = areaTextWatchers.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            areaTextWatch = null;
        }

        if (areaTextWatch == null) {
            areaTextWatch = new AreaTextWatch(position);
            areaTextWatchers.add(areaTextWatch);
        }
        et_area.addTextChangedListener(areaTextWatch);
        holder.areaTextWatch = areaTextWatch;

    }

    /**
     * A deleted row takes its tag adapter and picture slot along, so each later row keeps its own.
     * Later slots move up to their rows' new positions.
     */
    @Override
    public void removeItem(int position) {
        adapters.remove(position);
        ArrayList<UrlEntity> slots = urlListEntity.getList();
        slots.remove(position);
        // Example: with 3 slots, deleting row 1 removes slot 1; the old slot 2 moves to index 1
        // and is rebuilt with position 1, keeping its local and remote URLs.
        for (int i = position; i < slots.size(); i++) {
            slots.set(i, new UrlEntity(i, slots.get(i).getLocalUrl(), slots.get(i).getUrl()));
        }
        // Runs last, so the side lists are trimmed at the same index before the data list shifts.
        super.removeItem(position);
    }

    /**
     * 初始化标签列表
     */
    private void initDefaultRv(RecyclerView rv_type, String[] arr, String[] values) {
        initDefaultRv(rv_type, arr, false, values);
    }

    /**
     * 初始化标签列表
     */
    private void initDefaultRv(RecyclerView rv_type, String[] arr, boolean isShowCustom, String[] values) {
        // The tags are laid out four to a line.
        rv_type.setLayoutManager(new GridLayoutManager(mContext, 4));

        FilterTabListAdapter adapter = new FilterTabListAdapter(mContext, R.layout.item_house_filter_tab_normal);
        // A selected tag gets yellow text and a yellow outline, and an unselected tag gets gray
        // text and a gray outline.
        adapter.setClickColor(R.color.color_yellow);
        adapter.setNormalColor(R.color.color_gray_c9);
        adapter.setClickStatues(R.drawable.bg_shape_yellow_line_5r);
        adapter.setNormalStatues(R.drawable.bg_shape_gray_line_5r);

        adapter.setData(getFilterList(arr, values));
        // The adapter is appended, not stored at the row's index, so its place in the list follows
        // the order in which rows were first bound.
        adapters.add(adapter);
        rv_type.setAdapter(adapter);
    }

    /**
     * Pairs arr[i] with valueArr[i]; valueArr must be at least as long as arr or the loop throws.
     * Here both come from the same "roomType" entries, so their lengths match.
     */
    private ArrayList<FilterListBean> getFilterList(String[] arr, String[] valueArr) {
        ArrayList<FilterListBean> filterListBeans = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            filterListBeans.add(new FilterListBean(arr[i], valueArr[i]));
        }
        return filterListBeans;
    }

    public class AreaTextWatch extends MyTextWatch {
        private int position;

        public AreaTextWatch(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text, or text that is not yet a number such as a lone ".", leaves the stored
            // area unchanged, so clearing the field keeps the last value.
            if (!TextUtils.isEmpty(s.toString())) {
                // The watcher writes into the bean at its own fixed position, whichever view it is
                // attached to.
                HouseTypeMsgBean houseTypeMsgBean = getDataList().get(position);
                try {
                    // Example: typing 1, 2, ., 5 stores 1, 12, 12 (because "12." parses as 12.0),
                    // then 12.5.
                    houseTypeMsgBean.setArea(Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class PriceTextWatch extends MyTextWatch {
        private int position;

        public PriceTextWatch(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The raw text is stored even when empty, so clearing the field sets the price to "",
            // unlike the area field.
            HouseTypeMsgBean houseTypeMsgBean = getDataList().get(position);
            houseTypeMsgBean.setPrice(s.toString());

        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv;
        ImageView iv_delete;
        // The watchers attached to this view's fields, whichever row they were bound for.
        PriceTextWatch priceTextWatch;
        AreaTextWatch areaTextWatch;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }


    /**
     * Each position is the one captured when the row was last bound.
     */
    public interface Callback {
        void onAddPic(int postion);

        void onDelPic(int postion);

        void onDel(int postion);
    }

    /**
     * Copies the picture URLs first, then the chosen types, into the row beans.
     */
    public void setPostData() {

        setUrlData();
        setTypeData();
    }

    public void setUrlData() {
        urlListEntity.sortList();
        ArrayList<UrlEntity> list = urlListEntity.getList();

        // Each slot's URL goes to the bean whose index equals the slot's stored position. A slot
        // whose position matches no index changes nothing.
        for (int i = 0; i < list.size(); i++) {
            List<HouseTypeMsgBean> dataList = getDataList();
            for (int j = 0; j < dataList.size(); j++) {
                if (list.get(i).getPosition() == j) {
                    dataList.get(j).setUrl(list.get(i).getUrl());
                }
            }
        }
    }

    public void setTypeData() {
        List<HouseTypeMsgBean> dataList = getDataList();
        // A row that was never bound has no tag adapter and keeps its type.
        for (int i = 0; i < dataList.size() && i < adapters.size(); i++) {
            FilterTabListAdapter filterTabListAdapter = adapters.get(i);
            int currentIndex = filterTabListAdapter.getCurrentIndex();
            LogUtils.i("setTypeData", BaseApplication.gson.toJson(currentIndex));
            // An index of -1 means no tag is chosen in that row, and the bean keeps its current
            // type.
            if (currentIndex != -1) {
                // The chosen tag's id becomes the row's type.
                String id = filterTabListAdapter.getDataList().get(currentIndex).getId();
                dataList.get(i).setType(id);
            }
        }
    }

}
