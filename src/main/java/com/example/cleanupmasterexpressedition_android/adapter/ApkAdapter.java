/*
 * Displays a list of APK entries in a RecyclerView, where position 0 is a header row and every
 * other position is an APK row, with per-position checks kept in a SparseBooleanArray. Tapping a
 * row's check icon flips its state, refreshes that row and the header, and reports the item to the
 * listener. Tapping the header's icon flips position 0 and sets every position to match through
 * selectAll. The header shows the entry count and, when something is checked, the total size of
 * the checked entries; refreshes use notifyItemChanged with payload 0, which reaches the
 * three-argument onBindViewHolder.
 */
package com.example.cleanupmasterexpressedition_android.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cleanupmasterexpressedition_android.bean.ApkInfo;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.ylhg1.c8b9k.lpu.R;

import java.util.ArrayList;
import java.util.List;

public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ViewHolder> {
    public Context context;
    /**
     * Index 0 is treated as the header, and its entry is never drawn as an APK; the constructor
     * replaces this default list with the caller's list.
     */
    public List<ApkInfo> apkList = new ArrayList<>();
    /**
     * Keys are adapter positions, not ApkInfo identities, so replacing or reordering apkList
     * without clearing leaves the checks on the same positions.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray(); // 存储每个 item 的 check 状态
    public ApkSelectListener listener;

    // 添加监听器的接口
    public interface ApkSelectListener {
        // 全选状态变化回调
        void onSelectAllChanged();
        // 单个item选中状态变化回调
        void onItemSelected(ApkInfo apkInfo);
    }

    public ApkAdapter(Context context, List<ApkInfo> apkInfoList,ApkSelectListener listener) {
        this.context = context;
        this.apkList = apkInfoList;
        this.listener = listener;
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    /**
     * Left empty: all binding happens in the payload overload below, whose super call lands here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ApkInfo data = apkList.get(position);
        // Full binds and payload refreshes fill the views in the same way.
        if (payloads.isEmpty()) {
            if (position == 0) {
                holder.rtl_apk_title.setVisibility(View.VISIBLE);
                holder.rtl_apk.setVisibility(View.GONE);
                // The count leaves out the header entry: a list of 5 shows 4.
                holder.tv_not_install.setText(context.getString(R.string.not_install, apkList.size() - 1));
                // With nothing checked the header shows the plain choose_all text; otherwise, for
                // example, checked lengths 1024 and 2048 sum to 3072, and that total, formatted by
                // turnSizeKB, fills choose_all_apk.
                if (getSelectedSize() != 0) {
                    holder.tv_choose_all.setText(context.getString(R.string.choose_all_apk, getSelectedSizeText()));
                } else {
                    holder.tv_choose_all.setText(context.getString(R.string.choose_all));
                }
            } else {
                holder.rtl_apk_title.setVisibility(View.GONE);
                holder.rtl_apk.setVisibility(View.VISIBLE);
                holder.iv_app_icon.setImageDrawable(data.getIcon());
                holder.tv_app_name.setText(data.getName());
                holder.tv_app_size.setText(CommonUtil.turnSizeKB(data.getLength()));
                holder.tv_app_code.setText(context.getString(R.string.app_code, data.getVisionCode()));
            }
        }else{
            if (position == 0) {
                holder.rtl_apk_title.setVisibility(View.VISIBLE);
                holder.rtl_apk.setVisibility(View.GONE);
                holder.tv_not_install.setText(context.getString(R.string.not_install, apkList.size() - 1));
                if (getSelectedSize() != 0) {
                    holder.tv_choose_all.setText(context.getString(R.string.choose_all_apk, getSelectedSizeText()));
                } else {
                    holder.tv_choose_all.setText(context.getString(R.string.choose_all));
                }
            } else {
                holder.rtl_apk_title.setVisibility(View.GONE);
                holder.rtl_apk.setVisibility(View.VISIBLE);
                holder.iv_app_icon.setImageDrawable(data.getIcon());
                holder.tv_app_name.setText(data.getName());
                holder.tv_app_size.setText(CommonUtil.turnSizeKB(data.getLength()));
                holder.tv_app_code.setText(context.getString(R.string.app_code, data.getVisionCode()));
            }
        }
        // Both icons are set from the same state, but only the icon in the visible section is
        // seen, so at position 0 the header icon shows the select-all state.
        if (checkedStates.get(holder.getAdapterPosition(), false)) {
            holder.iv_choose.setImageResource(R.mipmap.icon_choose_blue);
            holder.iv_choose_title.setImageResource(R.mipmap.icon_choose_blue);
        } else {
            holder.iv_choose.setImageResource(R.mipmap.icon_choose_white);
            holder.iv_choose_title.setImageResource(R.mipmap.icon_choose_white);
        }
        // The header is refreshed after the row so that its selected-size text includes this
        // change.
        holder.iv_choose.setOnClickListener(v -> {
            if(checkedStates.get(holder.getAdapterPosition(), false)){
                checkedStates.put(holder.getAdapterPosition(), false);
            }else {
                checkedStates.put(holder.getAdapterPosition(), true);
            }
            notifyItemChanged(holder.getAdapterPosition(),0);
            if (listener != null) {
                listener.onItemSelected(apkList.get(holder.getAdapterPosition()));
            }
            notifyItemChanged(0,0);
        });
        // Flips position 0 and then forces every position, header included, to that same value,
        // refreshing each row with payload 0.
        holder.iv_choose_title.setOnClickListener(v -> {
            if(checkedStates.get(holder.getAdapterPosition(), false)){
                checkedStates.put(holder.getAdapterPosition(), false);
                selectAll(false);
            }else {
                checkedStates.put(holder.getAdapterPosition(), true);
                selectAll(true);
            }
            if (listener != null) {
                listener.onSelectAllChanged();
            }
        });


    }

    /**
     * Does not notify the adapter or reset checkedStates; callers must trigger a refresh
     * themselves.
     */
    public void setApkList(List<ApkInfo> apkList) {
        this.apkList = apkList;
    }

    public void selectAll(boolean selectAll) {
        for (int i = 0; i < apkList.size(); i++) {
            checkedStates.put(i, selectAll);
            notifyItemChanged(i,0);
        }
    }

    /**
     * Same sum as getSelectedSize, formatted by turnSizeKB for display.
     */
    public String getSelectedSizeText() {
        float size = 0f;
        for (int i = 0; i < apkList.size(); i++) {
            if (checkedStates.get(i, false)) {
                size += apkList.get(i).getLength();
            }
        }
        return CommonUtil.turnSizeKB(size);
    }

    /**
     * Sums the lengths at every checked position, including position 0 once selectAll has checked
     * it; returns 0 when nothing is checked.
     */
    public float getSelectedSize(){
        float size = 0f;
        for (int i = 0; i < apkList.size(); i++) {
            if (checkedStates.get(i, false)) {
                size += apkList.get(i).getLength();
            }
        }
        return size;
    }

    /**
     * Replaces the array without notifying, so shown icons keep their old state until rebound, and
     * arrays already returned by getCheckedStates no longer see changes.
     */
    public void clearSelection() {
        checkedStates = new SparseBooleanArray();
    }
    
    @Override
    public int getItemCount() {
        return apkList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk, parent, false));
    }

    /**
     * Holds the views of both the header section and the APK row section of item_apk;
     * onBindViewHolder shows one section and hides the other.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtl_apk_title)
        public RelativeLayout rtl_apk_title;

        @BindView(R.id.tv_not_install)
        public TextView tv_not_install;

        @BindView(R.id.tv_choose_all)
        public TextView tv_choose_all;

        @BindView(R.id.iv_choose_title)
        public ImageView iv_choose_title;

        @BindView(R.id.rtl_apk)
        public RelativeLayout rtl_apk;

        @BindView(com.bfy.adlibrary.R.id.iv_app_icon)
        public ImageView iv_app_icon;

        @BindView(com.bfy.adlibrary.R.id.tv_app_name)
        public TextView tv_app_name;

        @BindView(R.id.iv_choose)
        public ImageView iv_choose;

        @BindView(R.id.tv_app_size)
        public TextView tv_app_size;

        @BindView(R.id.tv_app_code)
        public TextView tv_app_code;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The @BindView fields are filled by ApkAdapter$ViewHolder_ViewBinding through this
            // call.
            ButterKnife.bind(this, itemView);
        }
    }
}
