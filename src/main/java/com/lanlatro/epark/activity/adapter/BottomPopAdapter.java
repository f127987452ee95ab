/*
 * Shows a string list in a bottom pop-up, drawing the last entry gray and every other entry in the
 * theme color.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanlatro.epark.activity.base.BaseListAdapter;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.ItemViewHolder;

import java.util.List;

/**
 * 底部弹窗
 */
public class BottomPopAdapter extends BaseListAdapter<String> {

    public BottomPopAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bottom_pop_view;
    }

    @Override
    public void bindItem(ItemViewHolder holder, String data, int position) {

        TextView textView = ((TextView) holder.getView(R.id.item_bottom_pop_tx));

        // Both branches set a color so a row's color depends only on its position; only the final
        // data index gets gray3.
        if (getData().size() - 1 == position) {
            textView.setTextColor(getContext().getResources().getColor(R.color.gray3));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.theme_01));
        }

        holder.setText(R.id.item_bottom_pop_tx, data);
    }
}
