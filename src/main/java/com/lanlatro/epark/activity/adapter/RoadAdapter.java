/*
 * Lists road sections with their vacant berth counts, padding counts of 1 to 9 to two digits and
 * coloring a one-character count orange.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.pub.chuzhou.R;

import java.util.List;

public class RoadAdapter extends BaseAdapter {
    Context context = null;
    List<RoadInfo> roads = null;

    public RoadAdapter(Context context, List<RoadInfo> roads) {
        this.context = context;
        this.roads = roads;
    }

    @Override
    public int getCount() {
        // roads must be non-null; size is called on it directly.
        return roads.size();
    }

    @Override
    public Object getItem(int position) {
        return roads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view and holder each call, ignoring convertView, so one row's orange color
        // cannot carry over to another.
        RoadViewHolder viewHolder = new RoadViewHolder();
        View relalayout = LayoutInflater.from(context).inflate(R.layout.item_benthsearch, null);
        viewHolder.sectionText = relalayout.findViewById(R.id.benth_text);
        viewHolder.countText = relalayout.findViewById(R.id.benth_counts);
        relalayout.setTag(viewHolder);
        viewHolder.sectionText.setText(roads.get(position).SectionName);
        // Only "0" comes out one character long, from null, empty or "0" input, so orange marks
        // sections with no vacancy.
        if(formatVacancy(roads.get(position).BerthVacant).length()==1){
            viewHolder.countText.setTextColor(Color.parseColor("#ef7c46"));
        }
        viewHolder.countText.setText(formatVacancy(roads.get(position).BerthVacant));
        return relalayout;
    }

    /**
     * Examples: null or "" give "0", "7" gives "07", "0" and "12" return unchanged; text that is
     * not an integer throws NumberFormatException.
     */
    public static String formatVacancy(String vacancy){
        int num = 0;
        if (vacancy == null || "".equals(vacancy)) {
            return  vacancy = "0";
        } else {
            num = Integer.parseInt(vacancy);
            if (10 > num && num > 0) {
                return vacancy = "0" + num;
            }
        }
        return vacancy;
    }

    static class RoadViewHolder {
        TextView sectionText;
        TextView countText;
    }
}
