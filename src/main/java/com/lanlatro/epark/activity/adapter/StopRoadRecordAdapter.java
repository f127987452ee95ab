/*
 * Fills one roadside parking record row with area, berth code, billed duration, payment and
 * billing start time, showing empty text for blank area or berth code.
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
 * 路边停车记录
 */
public class StopRoadRecordAdapter extends BaseListAdapter<StopRecodeInfoNew> {

    public StopRoadRecordAdapter(Context context, List<StopRecodeInfoNew> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_road;
    }

    @Override
    public void bindItem(ItemViewHolder holder, StopRecodeInfoNew data, int position) {
        holder.setText(R.id.record_place, !TextUtils.isEmpty(data.parkingarea) ? data.parkingarea : "");
        holder.setText(R.id.record_berth_code, !TextUtils.isEmpty(data.berthcode) ? data.berthcode : "");
        holder.setText(R.id.record_bill_duration, DurationFormat.formatDuration(data.duration));

        // The formatted amount becomes the format argument of the rmb_zh string resource.
        holder.setText(R.id.record_amount, getContext().getString(R.string.rmb_zh, MoneyFormat.formatAmount(data.actualpay)));
        // Unlike the parking-lot row, the date comes from the billing start, not an entry time.
        holder.setText(R.id.record_date, DateDeserializer.formatDate(data.billstart));
    }
}
