/*
 * One configured entry, holding a flag and a show switch that defaults to false when absent.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 首页或我的页面的一项，按 flag 查找
 */
public class ItemConfigure {
    private String flag;
    private boolean show;

    public boolean isShow() {
        return show;
    }

    static ItemConfigure find(List<ItemConfigure> items, String flag) {
        if (items != null) {
            for (ItemConfigure item : items) {
                // Null entries are skipped and the first equal flag wins. The flag argument must
                // be non-null, because equals is called on it.
                if (item != null && flag.equals(item.flag)) {
                    return item;
                }
            }
        }
        return null;
    }
}
