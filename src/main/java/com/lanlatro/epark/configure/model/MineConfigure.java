/*
 * Configuration for the 'mine' page. It looks up an item by flag in its one list and gives null
 * when the item is missing.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 我的页面配置
 */
public class MineConfigure {
    private List<ItemConfigure> list;

    public ItemConfigure getItemConfigure(String flag) {
        return ItemConfigure.find(list, flag);
    }
}
