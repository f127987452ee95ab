/*
 * Binds each CardSectionInfo to a road-section row showing only its section name; unlike the
 * district list it keeps no selected position.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 选择路段
 */
public class SectionAdapter extends CommonAdapter<CardSectionInfo> {

    public SectionAdapter(Context context, List<CardSectionInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_choose_section;
    }

    @Override
    protected void convert(ViewHolder holder, CardSectionInfo cardSection, int position) {
        bindSection(holder, cardSection, position);
    }

    /**
     * 绑定
     */
    protected void bindSection(ViewHolder holder, CardSectionInfo cardSection, int position) {
        String section = cardSection.getSectionname();
        // A null section name is replaced by a fixed placeholder text, the same fallback the
        // district list uses.
        holder.setText(R.id.item_section_text, section == null ? "\u672a\u77e5" : section);
    }
}
