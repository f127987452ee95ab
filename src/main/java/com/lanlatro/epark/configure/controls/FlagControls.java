/*
 * Maps a string flag to a drawable or mipmap resource id. The flag names a main tab, a home-page
 * item, a mine-page item or a payment method. A null or unrecognised flag gives 0. ControlRegistry
 * may hold a subclass instance instead of this class, and that subclass can override the lookup.
 */
package com.lanlatro.epark.configure.controls;

import android.support.annotation.DrawableRes;

import com.lanlatro.epark.pub.chuzhou.R;

/**
 * 图标对应
 */
public class FlagControls {

    /**
     * The annotation marks the result as a drawable resource id, and Android never assigns 0 to a
     * real resource, so callers can read 0 as "no icon".
     */
    @DrawableRes
    public int getIconRes(String flag) {
        // This guard must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (flag == null) {
            return 0;
        }
        int resId;
        // A String switch compares with equals, so matching is exact and case-sensitive:
        // "tab_main_home" falls through to the default branch and yields 0.
        switch (flag) {
            case "TAB_MAIN_HOME":
                resId = R.drawable.home_label_home_selector;
                break;
            // The near tab and the service tab share one selector drawable, so both flags show the
            // same icon.
            case "TAB_MAIN_NEAR":
            case "TAB_MAIN_SERVICE":
                resId = R.drawable.home_label_near_selector;
                break;
            case "TAB_MAIN_MINE":
                resId = R.drawable.home_label_mine_selector;
                break;
            case "ITEM_HOME_PARK_ROAD":
                resId = R.mipmap.home_park_road_ic;
                break;
            case "ITEM_HOME_PARK_LOT":
                resId = R.mipmap.home_park_lot_ic;
                break;
            case "ITEM_HOME_PARK_CHARGE":
                resId = R.mipmap.home_park_charge_ic;
                break;
            case "ITEM_HOME_QUICK_RECHARGE":
                resId = R.mipmap.home_recharge_ic;
                break;
            case "ITEM_HOME_PARK_RECORD":
                resId = R.mipmap.home_order_ic;
                break;
            case "ITEM_HOME_PAYMENT_ARREARS":
                resId = R.mipmap.home_payback_ic;
                break;
            case "ITEM_HOME_PAYMENT_OTHERS":
                resId = R.mipmap.home_topay_ic;
                break;
            case "ITEM_HOME_PAYMENT_RECORD":
                resId = R.mipmap.home_paymentrecord_ic;
                break;
            case "ITEM_HOME_ARREARS_RECORD":
                resId = R.mipmap.home_bujiao_ic;
                break;
            // The reserved-parking item reuses the same mipmap as ITEM_HOME_PAYMENT_OTHERS, so the
            // two home items look identical.
            case "ITEM_HOME_PARK_RESERVED":
                resId = R.mipmap.home_topay_ic;
                break;
            case "ITEM_HOME_MONTH_CARD":
                resId = R.mipmap.home_banliyuka_ic;
                break;
            case "ITEM_HOME_MORROW_RESERVED":
                resId = R.mipmap.home_yuyue_ic;
                break;
            case "ITEM_HOME_MERCHANT_SERVICES":
                resId = R.mipmap.home_merchants_ic;
                break;
            case "ITEM_HOME_CAR_SERVICES":
                resId = R.mipmap.home_car_services_ic;
                break;

            // The mine-page items below map one-to-one to mipmap icons. Changing an icon here only
            // affects callers that pass the matching flag string.
            case "ITEM_MINE_WALLET":
                resId = R.mipmap.mine_wallet_icon;
                break;
            case "ITEM_MINE_MONTH_CARD":
                resId = R.mipmap.mine_yk_icon;
                break;
            case "ITEM_MINE_COUPON":
                resId = R.mipmap.mine_coupon_icon;
                break;
            case "ITEM_MINE_DISCOUNT":
                resId = R.mipmap.mine_discount_icon;
                break;
            case "ITEM_MINE_INTEGRAL":
                resId = R.mipmap.mine_integral_icon;
                break;
            case "ITEM_MINE_VIOLATION_INQUIRY":
                resId = R.mipmap.mine_violation_icon;
                break;
            case "ITEM_MINE_BIND_PLATES":
                resId = R.mipmap.mine_bind_icon;
                break;
            case "ITEM_MINE_INVOICE":
                resId = R.mipmap.mine_invoice_icon;
                break;
            case "ITEM_MINE_INVOICE_APPLY":
                resId = R.mipmap.mine_fpsl_icon;
                break;
            case "ITEM_MINE_PARK_RECORD":
                resId = R.mipmap.mine_parkingrecords_icon;
                break;
            case "ITEM_MINE_RESERVED_RECORD":
                resId = R.mipmap.mine_yuyue_icon;
                break;
            case "ITEM_MINE_OFFLINE_MAP":
                resId = R.mipmap.mine_offlinemap_icon;
                break;
            case "ITEM_MINE_OPERATION_GUID":
                resId = R.mipmap.mine_operationguide_icon;
                break;
            case "ITEM_MINE_FEEDBACK":
                resId = R.mipmap.mine_opinion_icon;
                break;
            case "ITEM_MINE_ABOUT_US":
                resId = R.mipmap.mine_about_icon;
                break;
            case "ITEM_MINE_SETTING":
                resId = R.mipmap.mine_setup_icon;
                break;

            // Payment-method icons mix resource types: CCB and XACBANK come from R.drawable, and
            // the rest come from R.mipmap. Keep the right class when replacing one.
            case "ITEM_PAY_ALIPAY":
                resId = R.mipmap.public_pay_zhifubao_ic;
                break;
            case "ITEM_PAY_WECHAT":
                resId = R.mipmap.public_pay_wechat_icon;
                break;
            case "ITEM_PAY_CCB":
                resId = R.drawable.icon_pay_ccb;
                break;
            case "ITEM_PAY_ICBC":
                resId = R.mipmap.public_pay_gongshang_ic;
                break;
            case "ITEM_PAY_XACBANK":
                resId = R.drawable.public_pay_xianyinhang_ic;
                break;
            case "ITEM_PAY_CMB":
                resId = R.mipmap.pub_payment_ic_zhaohang;
                break;
            case "ITEM_PAY_ABC":
                resId = R.mipmap.public_pay_nonghang_ic;
                break;

            // Every flag not listed returns 0, including ITEM_HOME_BANNER, which other
            // configuration code does query.
            default:
                resId = 0;
                break;
        }
        return resId;
    }

}
