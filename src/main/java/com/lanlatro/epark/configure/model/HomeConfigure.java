/*
 * Home-screen configuration read from JSON. Either of its two item lists may be null when the JSON
 * leaves it out, and lookup by flag goes through ItemConfigure.find.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 首页配置：主列表与快捷入口
 */
public class HomeConfigure {
    private List<ItemConfigure> list;
    private List<ItemConfigure> shortcutList;

    public List<ItemConfigure> getList() {
        return list;
    }

    public List<ItemConfigure> getShortcutList() {
        return shortcutList;
    }

    public ItemConfigure getItemConfigure(List<ItemConfigure> items, String flag) {
        return ItemConfigure.find(items, flag);
    }
}
