package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.configure.AppConfig;
import com.lanlatro.epark.main.state.MainState;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensTheMainScreenWhoseEntryOpensMyCards() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EparkApplication);
        assertTrue(AppConfig.getConfig().isSupportAndOpenRoadParking());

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

        EparkApplication.getInstance().closeActivity(main);

        assertFalse(MainState.active);
        assertTrue(main.isFinishing());
        assertEquals(UpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
