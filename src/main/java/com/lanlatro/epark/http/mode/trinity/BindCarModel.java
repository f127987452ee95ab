/*
 * Answer of ApiService.getBindCarModel. data is null when the server sends no list.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 已绑定车牌列表
 */
public class BindCarModel extends ResBase {
    private List<BindCarInfo> data;

    public List<BindCarInfo> getData() {
        return data;
    }
}
