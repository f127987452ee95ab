/*
 * One bound plate parsed from the server. It is Serializable so it can travel in an Intent or
 * Bundle, and a picker shows the plate itself.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 已绑定的车牌，在选择器中列出
 */
public class BindCarInfo implements IPickerViewData, Serializable {
    private String carnumber;

    public String getCarnumber() {
        return carnumber;
    }

    @Override
    public String getPickerViewText() {
        return carnumber;
    }
}
