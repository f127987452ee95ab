/*
 * Shows each plate number as text on a plate-shaped background picked by the plate's type code.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.activity.base.BaseListAdapter;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.ItemViewHolder;

import java.util.List;

public class CarPlateAdapter extends BaseListAdapter<ResCarPlate> {
    public CarPlateAdapter(Context context, List<ResCarPlate> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_plate_new;
    }

    @Override
    public void bindItem(ItemViewHolder holder, ResCarPlate info, int position) {
        // Starts empty so the loop can append one character at a time.
        String plate = "";
        // Throws NullPointerException if carnumber is null. The loop rebuilds the same characters
        // in order, so plate ends up equal to carnumber.
        int length = info.carnumber.length();
        for (int i = 0; i < length; i++) {
            String carnum = info.carnumber.substring(i, i + 1);
            plate = plate.concat(carnum) + "";
        }
        holder.setText(R.id.tv_car_plate, plate);
        //按车牌类型设置车牌背景
        if ("1".equals(info.carnumtype)) {
            // Type "1" gets the plate_8 background.
            holder.getView(R.id.tv_car_plate).setBackgroundResource(R.drawable.bangdingchepai_box_bg_plate_8);
        } else if ("2".equals(info.carnumtype)) {
            // Type "2" and every other value, including null, share the plate_7 background;
            // comparing from the literal side keeps a null type from throwing.
            holder.getView(R.id.tv_car_plate).setBackgroundResource(R.drawable.bangdingchepai_box_bg_plate_7);
        } else {
            holder.getView(R.id.tv_car_plate).setBackgroundResource(R.drawable.bangdingchepai_box_bg_plate_7);
        }
    }
}
