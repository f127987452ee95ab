/*
 * Stores the event bus and the application context in static fields; init needs a non-null context
 * because it calls getApplicationContext on it.
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.content.Context;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 工具库的初始化：记下应用使用的事件总线与 Context
 */
public class RxUtils {
    private static RxBus bus;
    private static Context context;

    public static void init(RxBus rxBus, Context appContext) {
        bus = rxBus;
        context = appContext.getApplicationContext();
    }
}
