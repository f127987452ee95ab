/*
 * Lists the user's bound cars as single-choice rows and reports the chosen car through
 * SelectedCarListener. Extra rows beyond the cars, such as the add-plate row, map to a null car
 * through getCar. bindCar uses that null and the row position to decide which extra row it draws.
 * setData re-runs selectDefaultCar, which keeps, re-finds or picks a car and passes it to
 * setSelectedCar, the one place that changes the selection, fires the listener and refreshes the
 * list.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.activity.base.BaseListAdapter;
import com.lanlatro.epark.config.UserSettings;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.ItemViewHolder;

import java.util.List;

public class BindCarAdapter extends BaseListAdapter {

    /**
     * Null means no car is chosen; rows compare against it by reference.
     */
    private BindCarInfo selectedCar;
    /**
     * While false, an add-plate row is appended after the cars; changed only through
     * setShowPrompt.
     */
    private boolean showPrompt;
    /**
     * Invoked on every selection change, so it must not be null.
     */
    private SelectedCarListener listener;

    public interface SelectedCarListener {
        void onSelected(BindCarInfo info);
    }

    public BindCarAdapter(Context context, List<BindCarInfo> data, SelectedCarListener listener) {
        super(context, data);
        this.listener = listener;
    }

    /**
     * Every operand is a literal and the second pair is equal, so this returns true and
     * isNonBindingRegion returns false.
     */
    public boolean isBindingRegion() {
        return "xuzhou".equals("chuzhou")||"chuzhou".equals("chuzhou");
    }
    public boolean isNonBindingRegion(){
        return  !isBindingRegion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        bindCar(holder, (BindCarInfo) data, position);
    }

    @Override
    public int getCount() {
        // Example: with 3 cars and showPrompt false the region check adds nothing and the add row
        // adds 1, giving 4 rows: cars at 0-2, add row at 3.
        int  count = 0;
        if(!isBindingRegion()){
            count =1;
        }
        //不显示提示时多一项新增车牌
        if (!showPrompt){
            count++;
        }
        return count + super.getCount();

    }

    public BindCarInfo getCar(int position) {
        // Positions at or past the base count are extra rows and yield null without reaching
        // super.getItem.
        return super.getCount() > position ? (BindCarInfo) super.getItem(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getCar(position);
    }

    /**
     * 绑定车辆信息：车牌、提示项或新增车牌项
     */
    public void bindCar(ItemViewHolder holder, BindCarInfo car, int position) {
        // getCount includes the extra rows, so the divider is hidden only on the true last row.
        holder.getView(R.id.item_fast_type_line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        ImageView image;
        //判断车辆信息是否存在
        if (car != null) {
            ((TextView) holder.getView(R.id.item_tx_car_type)).setText(car.getCarnumber());
            image = (ImageView) holder.getView(R.id.item_cb_car_type);
            image.setImageResource(R.drawable.selector_pay_rb);
            // Reference comparison, so an equal-plate copy of the chosen car is not marked.
            image.setSelected(selectedCar != null && selectedCar == car);
        } else {
            // A null car is the prompt row when it is last with the prompt shown, or just before
            // the add row with it hidden; any other null row is the add row.
            if ((showPrompt && position == getCount() - 1)
                    || (!showPrompt && position == getCount() - 2)) {
                ((TextView) holder.getView(R.id.item_tx_car_type)).setText(getPromptText());
                image = (ImageView) holder.getView(R.id.item_cb_car_type);
                image.setImageResource(R.drawable.selector_pay_rb);
                // The prompt row stands for choosing no car, so it is checked while nothing is
                // selected.
                image.setSelected(selectedCar == null);
            } else {
                TextView textView = (TextView) holder.getView(R.id.item_tx_car_type);
                textView.setText("");
                textView.setHint("新增绑定车牌");
                ((ImageView) holder.getView(R.id.item_cb_car_type)).setImageResource(R.mipmap.home_roadsideparking_add);
            }
        }
    }

    @Nullable
    private BindCarInfo findDefaultCar(List<BindCarInfo> data) {
        if (data != null) {
            // A null or empty stored plate means no default and skips the search.
            String defaultCarNumber = UserSettings.getInstance().getDefaultCarNumber();
            if (defaultCarNumber != null && !defaultCarNumber.isEmpty()) {
                return findCarByNumber(data, defaultCarNumber);
            }
        }
        return null;
    }

    @Nullable
    private BindCarInfo findEnergyCar(List<BindCarInfo> data) {
        if (data != null) {
            // Scans from the end, so the latest qualifying car in the list wins.
            for (int i = data.size() - 1; i >= 0; --i) {
                BindCarInfo car = data.get(i);
                if (car.isEnergyCar()) {//如果是绿色牌照自动选中
                    return car;
                }
            }
        }
        return null;
    }

    @Nullable
    private BindCarInfo findCarByNumber(List<BindCarInfo> data, String number) {
        if (data != null) {
            // Exact match on the first car found; number must be non-null because equals is called
            // on it.
            for (int i = 0; i < data.size(); i++) {
                BindCarInfo car = data.get(i);
                if (number.equals(car.getCarnumber())) {
                    return car;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the current car if the list still contains it, else tries the same plate, the stored
     * default, an energy car in non-binding regions, then the last car. Example: cars A, B, C with
     * nothing chosen and a default matching B select B; without a default, C. A null or empty list
     * clears the selection.
     */
    public void selectDefaultCar() {

        BindCarInfo car = getSelectedCar();
        List<BindCarInfo> data = getData();
        //数据为空时置为null，已选的车仍在数据中时保留
        if (data == null || data.isEmpty()) {
            car = null;
        } else if (!data.contains(car)) {
            //已经选择的车不为空
            if (car != null) {
                //在总数据里面按车牌号寻找选中车辆
                car = findCarByNumber(data, car.getCarnumber());
            }

            if ( "xuzhou".equals("chuzhou")) {
                if (car == null) {
                    car = data.get(0);
                }
            } else {
                //如果没有选中车辆的记录 找默认车辆记录
                if (car == null) {
                    car = findDefaultCar(data);
                }
                //如果没有默认车辆信息 且是非绑定车牌地区 找新能源车辆
                if (car == null && isNonBindingRegion()) {
                    car = findEnergyCar(data);
                }
                //如果没有默认车记录 也没有选择车辆记录 就选择最后车辆记录
                if (car == null) {
                    car = data.get(data.size() - 1);
                }
            }
        }

        // Nothing fires when the result is the same object as before.
        setSelectedCar(car);
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        //设置默认车辆信息
        selectDefaultCar();
        // selectDefaultCar refreshes only on a selection change, so this refreshes for the new
        // data every time.
        notifyDataSetChanged();
    }

    public String getPromptText() {

        if (isBindingRegion()) {
            return "请绑定车牌后自主停车";
        }
        // Outside binding regions the wording depends on whether any car exists.
        return super.getCount() > 0 ? "暂不选择" : "暂无";
    }

    public void setShowPrompt(boolean show) {
        if (showPrompt != show) {
            showPrompt = show;
            notifyDataSetChanged();
        }
    }

    public boolean isAddItem(int position) {
        return !showPrompt && getCount() - 1 == position;
    }

    public void selectPosition(int position) {
        // Tapping an extra row passes null and so clears the selection.
        setSelectedCar(getCar(position));
    }

    private void setSelectedCar(BindCarInfo car) {
        // The listener may receive null; it and the refresh run only on a real change.
        if (selectedCar != car) {
            selectedCar = car;

            listener.onSelected(selectedCar);
            notifyDataSetChanged();
        }
    }

    public BindCarInfo getSelectedCar() {
        return selectedCar;
    }
}
