/*
 * Lists nearby parking places, each row showing name, address with distance, a type icon and a
 * count label, plus a navigation button. Rows keep a view holder in the view tag so recycled views
 * skip the lookups. Each bind replaces the button's click handler with one that routes from the
 * saved city coordinates to that place through MapNavigator. A null list counts as empty.
 */
package com.lanlatro.epark.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.config.UserSettings;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.MapNavigator;

import java.util.List;

//附近车场列表适配器

public class NearParkAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as given, so later edits to the list appear once the list view is
     * notified.
     */
    private List<NearInfo> nearParks;

    public NearParkAdapter(Context context, List<NearInfo> nearParks) {
        this.context = context;
        this.nearParks = nearParks;
    }

    @Override
    public int getCount() {
        return nearParks == null ? 0 : nearParks.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for a null list; an out-of-range position still throws from List.get.
        return nearParks == null ? null : nearParks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearParkViewHolder holder;
        // A recycled view already carries its holder, so findViewById runs once per inflated view.
        if (convertView == null) {
            holder = new NearParkViewHolder();
            //利用LayoutInflater加载item_near_park的布局，此布局主要显示车场图标、名称、地址、导航等
            convertView = LayoutInflater.from(context).inflate(R.layout.item_near_park, null);
            //车场图标
            holder.image = convertView.findViewById(R.id.iv_near_park_image);
            //车场名称
            holder.name = convertView.findViewById(R.id.tv_near_park_name);
            //地址
            holder.address = convertView.findViewById(R.id.tv_near_park_address);
            //车位数
            holder.count = convertView.findViewById(R.id.tv_near_park_empty);
            //车场库存状态标签，如空位数，可用充电桩数
            holder.countLabel = convertView.findViewById(R.id.tv_near_park_empty_state);
            convertView.setTag(holder);
        } else {
            //获取NearParkViewHolder对象，若已被赋值则直接利用
            holder = (NearParkViewHolder) convertView.getTag();
        }
        //当前位置的车场
        NearInfo nearPark = nearParks.get(position);
        //设置车场的名称
        holder.name.setText(nearPark.getName() != null ? nearPark.getName() : "");

        //设置车场信息，包含距离
        String address = nearPark.getAddress() != null ? nearPark.getAddress() : "";
        String distance = nearPark.getDistanceString();
        // Example: address "A" and distance "D" give "A    D" with four spaces; a null or empty
        // address shows only "D".
        holder.address.setText(!TextUtils.isEmpty(address) ? address + "    " + distance : distance);
        //根据车场类型显示图标和标签

        if (nearPark.getSystype() == 2) {
            holder.countLabel.setText("空位数：");
            holder.image.setImageResource(R.mipmap.nearby_list_tingchechang_ic);
            if ("zhuzhou".equals("chuzhou")) {
                holder.countLabel.setText("总位数：");
            }
        } else if (nearPark.getSystype() == 1) {
            holder.countLabel.setText("空位数：");
            holder.image.setImageResource(R.mipmap.nearby_list_lubian_ic);
            if ("zhuzhou".equals("chuzhou")) {
                holder.countLabel.setText("总位数：");
            }
        } else if (nearPark.getSystype() == 3) {
            holder.countLabel.setText("可用充电桩：");
            holder.image.setImageResource(R.mipmap.nearby_list_chongdianzhuang_ic);
            if ("zhuzhou".equals("chuzhou")) {
                holder.countLabel.setText("总充电桩数：");
            }
        } else {
            holder.countLabel.setText("");
            holder.image.setImageDrawable(null);
        }
        //车位数
        holder.count.setText(nearPark.getRest());
        if ("zhuzhou".equals("chuzhou")) {
            holder.count.setText(nearPark.getTotal());
        }
        //点击导航
        convertView.findViewById(R.id.layout_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigate needs an Activity, so taps do nothing when the adapter holds another
                // kind of Context.
                if (context instanceof Activity) {

                    String[] cityLatLng = UserSettings.getInstance().getCityLatLng();
                    // Index 0 is used as latitude and 1 as longitude; a null array or unparsable
                    // value throws here.
                    LatLng StartlatLng = new LatLng(Double.parseDouble(cityLatLng[0]), Double.parseDouble(cityLatLng[1]));

                    LatLng EndlatLng = new LatLng(Double.parseDouble(nearPark.getLatitude()), Double.parseDouble(nearPark.getLongitude()));
                    MapNavigator.navigate(StartlatLng, EndlatLng, "从这里开始", "到这里结束", (Activity) context);

                }
            }
        });
        return convertView;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class NearParkViewHolder {
        public ImageView image;
        public TextView name;
        public TextView address;
        public TextView count;
        public TextView countLabel;
    }
}
