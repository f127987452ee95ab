/*
 * Shows CardSectionInfo rows by district name and highlights one of them; setSelectedIndex moves
 * the highlight, and each bind marks a row selected only when its position equals the stored
 * index.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 选择辖区
 */
public class CantonAdapter extends CommonAdapter<CardSectionInfo> {

    // 选中下标
    private int selectedIndex = 0;

    public CantonAdapter(Context context, List<CardSectionInfo> datas) {
        super(context, datas);
    }

    /**
     * 设置选中的下标
     */
    public void setSelectedIndex(int selectedIndex) {
        // The whole list is redrawn so the old highlighted row is cleared as well as the new one
        // marked.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_choose_canton;
    }

    @Override
    protected void convert(ViewHolder holder, CardSectionInfo cardSection, int position) {
        bindCanton(holder, cardSection, position);
    }

    /**
     * 绑定
     */
    protected void bindCanton(ViewHolder holder, CardSectionInfo cardSection, int position) {
        String canton = cardSection.getCanname();
        // A null district name shows a fixed placeholder text instead.
        holder.setText(R.id.item_canton_text, canton == null ? "\u672a\u77e5" : canton);
        // Selected state is set both ways on every bind, so a recycled row cannot keep an old
        // highlight; with the default index 0 the first row starts highlighted.
        holder.setSelected(R.id.item_canton_text, selectedIndex == position);
    }
}
