/*
 * Shows selectable type options with items flagged gone left out: getCount counts only visible
 * items and getItem maps a visible row back to its item. Each row shows the name, a checked state
 * and a coupon tip.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.activity.base.BaseListAdapter;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.ItemViewHolder;

import java.util.List;

public class SelectTypeAdapter extends BaseListAdapter {

    public SelectTypeAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        bindTypeInfo(holder, (ResPark.SelectTypeInfo) data, position);
    }

    /**
     * Example: items A (gone), B, C give B at 0 and C at 1; with no visible match it falls back to
     * the base lookup by raw position.
     */
    public ResPark.SelectTypeInfo getVisibleItem(int position) {
        List<ResPark.SelectTypeInfo> data = getData();
        if (data != null) {
            int i = 0;
            for (ResPark.SelectTypeInfo typeInfo : data) {
                if (!typeInfo.gone) {
                    if (i == position) {
                        return typeInfo;
                    }
                    ++i;
                }
            }
        }
        return (ResPark.SelectTypeInfo) super.getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return getVisibleItem(position);
    }

    @Override
    public int getCount() {
        List<ResPark.SelectTypeInfo> data = getData();
        int count = 0;
        if (data != null) {
            for (ResPark.SelectTypeInfo typeInfo : data) {
                if (!typeInfo.gone) {
                    ++count;
                }
            }
        }
        return count;
    }

    public void bindTypeInfo(ItemViewHolder holder, ResPark.SelectTypeInfo typeInfo, int position) {
        // Compared with the visible count, so the divider hides on the last visible row.
        holder.getView(R.id.item_fast_type_line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.item_tx_car_type, typeInfo.name);
        holder.getView(R.id.item_cb_car_type).setSelected(typeInfo.checked);

        // Writes "" back into the item, so a null tip is replaced in the data itself.
        if (TextUtils.isEmpty(typeInfo.couponTip)) {
            typeInfo.couponTip = "";
        }
        holder.setText(R.id.item_fast_type_tip, typeInfo.couponTip);

    }
}
