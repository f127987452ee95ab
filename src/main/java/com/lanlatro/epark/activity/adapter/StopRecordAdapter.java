/*
 * Fills one parking-lot record row with area, plate, billed duration, actual payment and entry
 * time, showing empty text for blank area or plate and leaving formatting to DurationFormat,
 * MoneyFormat and DateDeserializer.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.activity.base.BaseListAdapter;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormat;
import com.lanlatro.epark.util.ItemViewHolder;
import com.lanlatro.epark.util.MoneyFormat;

import java.util.List;

/**
 * 停车记录
 */
public class StopRecordAdapter extends BaseListAdapter<StopRecodeInfoNew> {

    public StopRecordAdapter(Context context, List<StopRecodeInfoNew> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_park_lot;
    }

    @Override
    public void bindItem(ItemViewHolder holder, StopRecodeInfoNew data, int position) {
        holder.setText(R.id.record_place, !TextUtils.isEmpty(data.parkingarea) ? data.parkingarea : "");
        holder.setText(R.id.record_car_plate, !TextUtils.isEmpty(data.carplate) ? data.carplate : "");
        holder.setText(R.id.record_bill_duration, DurationFormat.formatDuration(data.duration));
        // Shown as MoneyFormat returns it, without the rmb_zh wrapper the roadside row uses.
        holder.setText(R.id.record_amount, MoneyFormat.formatAmount(data.actualpay));
        // The date column shows the entry time.
        holder.setText(R.id.record_date, DateDeserializer.formatDate(data.intime));
    }
}
