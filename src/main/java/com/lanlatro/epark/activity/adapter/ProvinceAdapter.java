/*
 * Supplies a fixed 40-cell grid for picking a plate's province: 31 one-character abbreviations,
 * eight invisible fillers, then a delete key. Visible cells pass the tapped view to
 * ProvinceSelectListener, which must tell the cells apart itself.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.chuzhou.R;

/**
 * describe: 添加车牌时选择车牌归属省份
 */

public class ProvinceAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private ProvinceSelectListener listener;

    private String[]  provinces=     {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏",};
    private String defaultProvince = "京";

    public ProvinceAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // 31 provinces plus 8 fillers plus 1 delete key gives 40 cells.
        return provinces.length + 9;
    }

    @Override
    public Object getItem(int position) {
        // The position itself, not a province string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 省份之后是隐藏的补位view，最后一项是删除键
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // 30 is the last index of the 31-entry array; changing the array means changing this bound
        // and the filler range too.
        if (position <= 30) {
            // convertView is ignored and a new view inflated each call, so a reused cell never
            // keeps the look of another kind.
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            textView.setText(provinces[position]);
            textView.setGravity(Gravity.CENTER);
            textView.setClickable(true);
            textView.setOnClickListener(this);
        } else if (position > 30 && position < 39) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            textView.setBackgroundResource(R.color.transparent);
            textView.setVisibility(View.INVISIBLE);

        } else {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_bind_carnum_ctiy_belong_check_text, null);
            textView.setBackgroundResource(R.drawable.parking_bind_delete);
            textView.setClickable(true);
            textView.setOnClickListener(this);
        }
        return textView;
    }

    public void setListener(ProvinceSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // Taps before setListener is called are dropped.
        if (listener != null) {
            listener.onSelected(v);
        }
    }

    public interface ProvinceSelectListener {
        void onSelected(View v);
    }
}
