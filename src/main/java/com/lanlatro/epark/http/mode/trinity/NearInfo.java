/*
 * A nearby car park parsed from a server answer, plus a static current position that the whole app
 * shares. The position starts at (0, 0) and is replaced only by a non-null LatLng.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.Locale;

/**
 * 附近的停车场。当前位置由 LocationHelper 保存，定位之前为 (0, 0)。
 */
public class NearInfo extends ResBase {
    private static LatLng locationData = new LatLng(0, 0);

    private String id;
    private String comid;
    private String name;
    private String address;
    /** metres */
    private double distance;

    public static LatLng getLocationData() {
        return locationData;
    }

    public static void setLocationData(LatLng latLng) {
        if (latLng != null) {
            locationData = latLng;
        }
    }

    public String getId() {
        return id;
    }

    public String getComid() {
        return comid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Under a kilometre in whole metres, e.g. "850m"; from there in kilometres, e.g. "1.2km".
     */
    public String getDistanceString() {
        // Worked examples: 849.6 rounds to "850m". 999.6 is still below 1000, so it gives "1000m".
        // 1234 gives "1.2km". Locale.US keeps the dot as the decimal separator.
        if (distance < 1000) {
            return String.format(Locale.US, "%dm", Math.round(distance));
        }
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }
}
