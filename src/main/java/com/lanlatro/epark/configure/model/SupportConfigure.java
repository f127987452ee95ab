/*
 * Holds tenant feature switches as plain boolean fields with setters and getters, plus derived
 * queries. Several queries ignore the fields and instead read the global AppConfig configuration:
 * they look up one item in the home or mine item lists and return that item's show flag. Those
 * answers depend on the configuration loaded into AppConfig at the time of the call. The remaining
 * helpers combine the support and open flags for road parking, parking lots and charging, and
 * count how many of them are active.
 */
package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.AppConfig;

import java.util.List;

/**
 * 功能支持配置
 */
public class SupportConfigure {
    /** 贡献榜 */
    private boolean needContribute = false;
    /** 需要区分发票适用区域 */
    private boolean needDivideInvoiceArea = false;
    /** 需要绘图验证码 */
    private boolean needGraphicVeriCode = false;
    /** 首次停车优惠 */
    private boolean firstStopDiscount = false;
    /** 停车记录可删除 */
    private boolean deleteStopRecord = false;

    /** 租户是否支持停车场发票 */
    private boolean supportParkingLotInvoice = false;
    /** 租户是否支持路边发票 */
    private boolean supportRoadParkingInvoice = true;
    /** 租户是否支持路边车牌绑定 */
    private boolean supportRoadParkingPlate = false;


    /** 是否支持路边停车 */
    private boolean supportRoadParking = false;
    /** 是否支持停车场停车 */
    private boolean supportParkingLot = false;
    /** 是否支持充电 */
    private boolean supportCharging = false;

    /** 是否开通路边停车 */
    private boolean openRoadParking = false;
    /** 是否开通停车场停车 */
    private boolean openParkingLot = false;
    /** 是否开通充电 */
    private boolean openCharging = false;

    /** 是否显示未开通功能模块 */
    private boolean showNotOpenPrompt = true;

    public void setNeedContribute(boolean needContribute) {
        this.needContribute = needContribute;
    }

    public void setNeedDivideInvoiceArea(boolean needDivideInvoiceArea) {
        this.needDivideInvoiceArea = needDivideInvoiceArea;
    }

    public void setNeedGraphicVeriCode(boolean needGraphicVeriCode) {
        this.needGraphicVeriCode = needGraphicVeriCode;
    }

    public void setFirstStopDiscount(boolean firstStopDiscount) {
        this.firstStopDiscount = firstStopDiscount;
    }

    public void setDeleteStopRecord(boolean deleteStopRecord) {
        this.deleteStopRecord = deleteStopRecord;
    }

    /**
     * The road-parking invoice flag is one of only two fields initialised to true, so it reads
     * true until a setter says otherwise.
     */
    public void setSupportRoadParkingInvoice(boolean supportRoadParkingInvoice) {
        this.supportRoadParkingInvoice = supportRoadParkingInvoice;
    }

    public void setSupportParkingLotInvoice(boolean supportParkingLotInvoice) {
        this.supportParkingLotInvoice = supportParkingLotInvoice;
    }

    public void setSupportRoadParkingPlate(boolean supportRoadParkingPlate) {
        this.supportRoadParkingPlate = supportRoadParkingPlate;
    }

    public boolean isNeedContribute() {
        return needContribute;
    }

    public boolean isNeedDivideInvoiceArea() {
        return needDivideInvoiceArea;
    }

    public boolean isNeedGraphicVeriCode() {
        return needGraphicVeriCode;
    }

    public boolean isFirstStopDiscount() {
        return firstStopDiscount;
    }

    public boolean isDeleteStopRecord() {
        return deleteStopRecord;
    }

    public boolean isSupportParkingLotInvoice() {
        return supportParkingLotInvoice;
    }

    public boolean isSupportRoadParkingInvoice() {
        return supportRoadParkingInvoice;
    }

    public boolean isSupportRoadParkingPlate() {
        return supportRoadParkingPlate;
    }

    /**
     * Finds ITEM_HOME_PARK_RESERVED in the home shortcut list and returns its show flag. It gives
     * false when there is no home configuration, the shortcut list is null or empty, or the item
     * is absent; a field is never consulted.
     */
    public boolean isParkReserved() {
        boolean shortcutShow = false;
        HomeConfigure home = AppConfig.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcutList = home.getShortcutList();
            // The null/empty guard skips the lookup entirely, so an empty shortcut list reads as
            // "not shown" rather than reaching getItemConfigure.
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure configure = home.getItemConfigure(shortcutList, "ITEM_HOME_PARK_RESERVED");
                if (configure != null) {
                    shortcutShow = configure.isShow();
                }
            }
        }
        return shortcutShow;
    }

    /**
     * Unlike the home lookups, no list is passed here, because MineConfigure.getItemConfigure
     * picks its own list. A missing mine configuration or a missing coupon item both give false.
     */
    public boolean isCoupon() {
        boolean itemShow = false;
        MineConfigure mine = AppConfig.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure configure = mine.getItemConfigure("ITEM_MINE_COUPON");
            if (configure != null) {
                itemShow = configure.isShow();
            }
        }
        return itemShow;
    }

    /**
     * Same lookup pattern as isCoupon, keyed on ITEM_MINE_DISCOUNT.
     */
    public boolean isDiscount() {
        boolean itemShow = false;
        MineConfigure mine = AppConfig.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure configure = mine.getItemConfigure("ITEM_MINE_DISCOUNT");
            if (configure != null) {
                itemShow = configure.isShow();
            }
        }
        return itemShow;
    }

    /**
     * Same pattern again for ITEM_MINE_WALLET. isSupportRecharge relies on this result.
     */
    public boolean hasWallet() {
        boolean itemShow = false;
        MineConfigure mine = AppConfig.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure configure = mine.getItemConfigure("ITEM_MINE_WALLET");
            if (configure != null) {
                itemShow = configure.isShow();
            }
        }
        return itemShow;
    }

    /**
     * Mirrors isParkReserved but looks for ITEM_HOME_QUICK_RECHARGE in the shortcut list.
     */
    public boolean hasQuickRecharge() {
        boolean shortcutShow = false;
        HomeConfigure home = AppConfig.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcutList = home.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure configure = home.getItemConfigure(shortcutList, "ITEM_HOME_QUICK_RECHARGE");
                if (configure != null) {
                    shortcutShow = configure.isShow();
                }
            }
        }
        return shortcutShow;
    }

    /**
     * Recharge counts as supported when either entry point is shown. For example, a visible wallet
     * item with no quick-recharge shortcut still returns true, and the second lookup is skipped
     * when the first is already true.
     */
    public boolean isSupportRecharge() {
        return hasQuickRecharge() || hasWallet();
    }

    /**
     * Searches the main home item list from getList, not the shortcut list, so a banner entry
     * placed among the shortcuts is not found and this returns false.
     */
    public boolean hasBanner() {
        boolean itemShow = false;
        HomeConfigure home = AppConfig.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> itemList = home.getList();
            if (itemList != null && !itemList.isEmpty()) {
                ItemConfigure configure = home.getItemConfigure(itemList, "ITEM_HOME_BANNER");
                if (configure != null) {
                    itemShow = configure.isShow();
                }
            }
        }
        return itemShow;
    }

    public void setSupportRoadParking(boolean supportRoadParking) {
        this.supportRoadParking = supportRoadParking;
    }

    public void setSupportParkingLot(boolean supportParkingLot) {
        this.supportParkingLot = supportParkingLot;
    }

    public void setSupportCharging(boolean supportCharging) {
        this.supportCharging = supportCharging;
    }

    public void setOpenRoadParking(boolean openRoadParking) {
        this.openRoadParking = openRoadParking;
    }

    public void setOpenParkingLot(boolean openParkingLot) {
        this.openParkingLot = openParkingLot;
    }

    public void setOpenCharging(boolean openCharging) {
        this.openCharging = openCharging;
    }

    /**
     * Defaults to true, so the prompt for services that are not yet open shows unless
     * configuration turns it off.
     */
    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        return supportRoadParking;
    }

    public boolean isSupportParkingLot() {
        return supportParkingLot;
    }

    public boolean isSupportCharging() {
        return supportCharging;
    }

    public boolean isOpenRoadParking() {
        return openRoadParking;
    }

    public boolean isOpenParkingLot() {
        return openParkingLot;
    }

    public boolean isOpenCharging() {
        return openCharging;
    }

    public boolean isShowNotOpenPrompt() {
        return showNotOpenPrompt;
    }

    /**
     * A service must be both supported and opened. For example, supportRoadParking true with
     * openRoadParking false gives false. The two other combined checks follow the same rule.
     */
    public boolean isSupportAndOpenRoadParking() {
        return isSupportRoadParking() && isOpenRoadParking();
    }

    public boolean isSupportAndOpenParkingLot() {
        return isSupportParkingLot() && isOpenParkingLot();
    }

    public boolean isSupportAndOpenCharging() {
        return isSupportCharging() && isOpenCharging();
    }

    /**
     * Returns true when at most one of the three services is supported. Road plus charging gives a
     * count of 2, so false; only parking lot gives 1, so true; none gives true.
     */
    public boolean isNoSupportOrOnlySingle() {
        boolean isRoadSupport = isSupportRoadParking();
        boolean isParkSupport = isSupportParkingLot();
        boolean isChargeSupport = isSupportCharging();
        boolean isNoSupport = !isRoadSupport && !isParkSupport && !isChargeSupport;
        int supportQuantity = 0;
        // When nothing is supported the counter stays 0, and the isNoSupport term already makes
        // the result true, so counting would change nothing.
        if (!isNoSupport) {
            if (isRoadSupport) {
                supportQuantity++;
            }
            if (isParkSupport) {
                supportQuantity++;
            }
            if (isChargeSupport) {
                supportQuantity++;
            }
        }
        return isNoSupport || supportQuantity <= 1;
    }

    /**
     * Same rule as isNoSupportOrOnlySingle, but a service counts only when it is both supported
     * and opened. For example, road supported and open plus parking lot supported but not open
     * counts 1, so the result is true.
     */
    public boolean isNoOpenOrOnlySingle() {
        boolean isRoadSupport = isSupportAndOpenRoadParking();
        boolean isParkSupport = isSupportAndOpenParkingLot();
        boolean isChargeSupport = isSupportAndOpenCharging();
        boolean isNoOpen = !isRoadSupport && !isParkSupport && !isChargeSupport;
        int supportQuantity = 0;
        if (!isNoOpen) {
            if (isRoadSupport) {
                supportQuantity++;
            }
            if (isParkSupport) {
                supportQuantity++;
            }
            if (isChargeSupport) {
                supportQuantity++;
            }
        }
        return isNoOpen || supportQuantity <= 1;
    }
}
