/*
 * Binds each PloSearchInfo to a search-result row with its name, address and distance text; the
 * adapter keeps no selection state and sets no click handling.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;

import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 搜索结果
 */
public class PloSearchAdapter extends CommonAdapter<PloSearchInfo> {

    public PloSearchAdapter(Context context, List<PloSearchInfo> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_plo_search;
    }

    @Override
    protected void convert(ViewHolder holder, PloSearchInfo searchInfo, int position) {
        bindPloSearch(holder, searchInfo, position);
    }

    /**
     * 绑定搜索
     */
    protected void bindPloSearch(ViewHolder holder, PloSearchInfo searchInfo, int position) {
        holder.setText(R.id.item_plo_search_name, searchInfo.getName());            // 名称
        holder.setText(R.id.item_plo_search_address, searchInfo.getAddress());      // 地址
        // The distance is shown exactly as getDistanceString returns it; no formatting is done
        // here.
        holder.setText(R.id.item_plo_search_distance, searchInfo.getDistanceString());  // 距离
    }
}
