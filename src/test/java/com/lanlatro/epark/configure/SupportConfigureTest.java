/*
 * Checks the flags SupportConfigure reports in three ways: loaded from the raw configure resource,
 * set by hand on a bare instance for the counting rules, and parsed from JSON missing its home or
 * mine lists. The configure helper replaces the static AppConfig.instance, so each test overwrites
 * shared state rather than building its own config.
 */
package com.lanlatro.epark.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.pub.chuzhou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportConfigureTest {

    private static SupportConfigure configure(String json) {
        // Overwrites the static config that getConfig reads; it stays in place for later code
        // until replaced again.
        AppConfig.instance = new Gson().fromJson(json, AppConfig.class);
        return AppConfig.getConfig();
    }

    @Test
    public void flagsComeFromTheRawConfigure() {
        // Loads the configure file bundled as a raw resource through the same path the app uses.
        AppConfig.init(RuntimeEnvironment.getApplication(), R.raw.configure);
        SupportConfigure config = AppConfig.getConfig();
        assertTrue(config.isSupportAndOpenRoadParking());
        assertTrue(config.isSupportAndOpenParkingLot());
        assertFalse(config.isSupportAndOpenCharging());
        assertTrue(config.isCoupon());
        assertFalse(config.isParkReserved());
        assertTrue(config.hasBanner());
        assertTrue(AppConfig.getInstance().getPush().isEnable());
        assertEquals("localhost", AppConfig.getInstance().getPush().getRelease().getHost());
    }

    @Test
    public void countsSupportedAndOpenedServices() {
        // A fresh instance supports nothing, which counts as none or a single one; one service is
        // still single, and a second one turns the answer false.
        SupportConfigure config = new SupportConfigure();
        assertTrue(config.isNoSupportOrOnlySingle());
        config.setSupportCharging(true);
        assertTrue(config.isNoSupportOrOnlySingle());
        config.setSupportRoadParking(true);
        assertFalse(config.isNoSupportOrOnlySingle());
        // Lot is supported and open while road is only supported, so one open service still counts
        // as single until road is opened too.
        config.setSupportParkingLot(true);
        config.setOpenParkingLot(true);
        assertTrue(config.isNoOpenOrOnlySingle());
        config.setOpenRoadParking(true);
        assertFalse(config.isNoOpenOrOnlySingle());
    }

    @Test
    public void lookupsWithMissingHomeListOrItemGiveFalse() {
        // Empty JSON has no home or mine lists; every lookup answers false instead of throwing.
        SupportConfigure config = configure("{}");
        assertFalse(config.isParkReserved());
        assertFalse(config.hasBanner());
        assertFalse(config.isCoupon());
        assertFalse(config.isSupportRecharge());

        // Gson's fromJson reads leniently, so unquoted names and single-quoted strings parse; an
        // item in the shortcut list counts for park reservation, and an empty main list gives no
        // banner.
        config = configure("{home:{list:[], shortcutList:[{flag:'ITEM_HOME_PARK_RESERVED', show:true}]},"
                + "mine:{list:[{flag:'ITEM_MINE_WALLET', show:true}]}}");
        assertTrue(config.isParkReserved());
        assertFalse(config.hasBanner());
        assertFalse(config.hasQuickRecharge());
        assertFalse(config.isDiscount());
        assertTrue(config.isSupportRecharge());
    }
}
