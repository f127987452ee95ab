/*
 * Robolectric tests that boot the real application and check its start-up state. They check the
 * main screen's first entry, the exit path through EparkApplication.exitApp, and which push
 * configurations lead to a registration. Push is checked against a PushServer on a local port:
 * each configuration names itself in the address, and server.awaitTag shows whether that
 * configuration connected. The private initPush is driven through reflection with configurations
 * parsed by Gson.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.configure.AppConfig;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.main.state.MainState;
import com.lanlatro.epark.push.PushNotifier;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import com.synedex.epark.epushlib.core.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import stub.server.PushServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensTheMainScreenWhoseEntryOpensMyCards() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EparkApplication);
        assertTrue(AppConfig.getConfig().isSupportAndOpenRoadParking());
        assertSame(RuntimeEnvironment.getApplication(), PushClient.getContext()); // push is enabled in the configure

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainState.active);
        ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exitStopsTheUpdateServiceAndClosesTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.startService(new Intent(main, UpdateService.class));

        // After exitApp the shared MainState flag is cleared, the main activity is finishing, and
        // the last stopped service recorded by the shadow is UpdateService.
        EparkApplication.getInstance().exitApp(main);

        assertFalse(MainState.active);
        assertTrue(main.isFinishing());
        assertEquals(UpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pushIsSkippedWithoutConfigurationOrWhenDisabled() throws Exception {
        PushServer server = PushServer.start();
        // JSON template for a push address: the server's real port plus a %s name, filled per case
        // so each configuration registers under its own tag.
        String address = "{host:'localhost',port:" + server.port() + ",name:'%s'}";
        // None of these three may connect: a literal null configuration (Gson parses "null" to
        // null), enable with no address, and a release address with enable false. Only the tagged
        // third case can be observed, within 1000 ms.
        initPush("null");
        initPush("{enable:true}");
        initPush("{enable:false,release:" + String.format(address, "off") + "}");
        assertFalse(server.awaitTag("off", 1000));

        // With enable true and only a debug address, the registration tagged "debug" must arrive
        // within 5000 ms.
        initPush("{enable:true,debug:" + String.format(address, "debug") + "}");
        assertTrue(server.awaitTag("debug", 5000));
        PushNotifier.unregister(RuntimeEnvironment.getApplication());
        server.stop();
    }

    private static void initPush(String configure) throws Exception {
        // initPush is private, so it is found by its PushConfigure parameter and opened with
        // setAccessible. Gson.fromJson(String) parses leniently, which is why the single-quoted,
        // unquoted-key configurations above are accepted.
        Method initPush = EparkApplication.class.getDeclaredMethod("initPush", PushConfigure.class);
        initPush.setAccessible(true);
        initPush.invoke(EparkApplication.getInstance(), new Gson().fromJson(configure, PushConfigure.class));
    }
}
