/*
 * Keeps a PushServer on a fixed port for the whole class and stops it afterwards. The single run
 * reports whether the app registered, then launches the launcher activity and prints it. It then
 * clicks the first content entry and launches the started screen. For every tab of the card pager
 * it waits until the list has rows or shows its no-data view, then prints the screen again.
 * Printing forces a full-screen layout pass, then walks the view tree and prints each visible
 * non-empty TextView.
 */
package com.lanlatro.epark;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.testing.BackendTest;
import com.lanlatro.epark.testing.Idle;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stub.server.PushServer;

/**
 * The README's start command, not a test (mvn -q test -Dtest=StartApp): with the back-end and push replacements running
 * on this machine, it launches the app from its launcher as signed-in member 1001, opens the month cards and prints
 * what each screen shows.
 */
public class StartApp extends BackendTest {
    private static PushServer push;

    @BeforeClass
    public static void startPush() throws IOException {
        push = PushServer.start(9700); // the push address that res/raw/configure gives
    }

    @AfterClass
    public static void stopPush() {
        push.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("back-end " + server.baseUrl() + ", push localhost:" + push.port()
                + (push.awaitTag("chuzhou", 5000) ? ", the app registered as chuzhou" : ", the app did not register"));
        // The intent comes from the package manager, so the screen started is whichever activity
        // the manifest marks as launcher.
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(main);

        ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The intent that Idle.next reports for the main screen is launched as a real activity, so
        // the cards screen can be printed.
        Activity cards = launch(Idle.next(main));
        ViewPager pager = cards.findViewById(R.id.view_pager_card);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            // The page is taken as the pager child at the same index as the tab;
            // setCurrentItem(tab, false) switches without a scroll animation.
            final ViewGroup page = (ViewGroup) pager.getChildAt(tab);
            final RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.card_recycler_view)).getRefreshableView();
            // Printing before the list loads would show neither rows nor the empty view, so the
            // run blocks until one of them appears.
            Idle.until(() -> list.getAdapter().getItemCount() > 0 || page.findViewById(R.id.card_no_data).isShown());
            print(cards);
        }
    }

    /**
     * The activity class is loaded from the intent's component name; asSubclass throws if it is
     * not an Activity. setup() drives it to the resumed state.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static void print(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Without a measure and layout pass the views have empty bounds, getGlobalVisibleRect
        // returns false and print(View) would skip the whole tree, so the decor view is sized to
        // the display.
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(decor);
    }

    /** The texts that show on the screen, in view order. */
    private static void print(View view) {
        // A view that is not shown or has no on-screen area is skipped together with all of its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews, such as unfilled fields, print nothing; their children are still
        // visited only if they are ViewGroups.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
