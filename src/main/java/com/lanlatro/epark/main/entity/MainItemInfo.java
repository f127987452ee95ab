package com.lanlatro.epark.main.entity;

/**
 * 首页的功能项
 */
public class MainItemInfo {
    /** 欠费补缴 */
    public static final int MAIN_ITEM_TYPE_BACK = 3;
}
