/*
 * Fills one charging-record row with location, charger code, power, amount and end time, showing
 * empty text where location, code or power are null or blank.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.activity.base.BaseListAdapter;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.ItemViewHolder;
import com.lanlatro.epark.util.MoneyFormat;

import java.util.List;

/**
 * 充电记录
 */
public class ChargeRecordAdapter extends BaseListAdapter<ChargeRecodeInfoNew> {
    public ChargeRecordAdapter(Context context, List<ChargeRecodeInfoNew> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_charge;
    }

    @Override
    public void bindItem(ItemViewHolder holder, ChargeRecodeInfoNew data, int position) {

        holder.setText(R.id.record_place, !TextUtils.isEmpty(data.address) ? data.address : "");
        holder.setText(R.id.record_charge_plate, !TextUtils.isEmpty(data.chacode) ? data.chacode : "");
        holder.setText(R.id.record_power, !TextUtils.isEmpty(data.power) ? data.power : "");
        // This later write is what record_power shows: the power_zh string filled with the power
        // value, or empty when power is blank.
        holder.setText(R.id.record_power, !TextUtils.isEmpty(data.power) ? getContext().getString(R.string.power_zh, data.power) : "");
        holder.setText(R.id.record_amount, MoneyFormat.formatAmount(data.orderamount));
        // The date shown is the charge's end time.
        holder.setText(R.id.record_date, DateDeserializer.formatDate(data.endtime));
    }
}
