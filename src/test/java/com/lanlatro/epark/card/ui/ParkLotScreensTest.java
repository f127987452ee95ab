/*
 * Robolectric screen tests for the parking-lot month card flow, driven against the BackendTest
 * server. They cover the lot tab of CardActivity, searching lots by position and keyword, the
 * not-open page, the application form, the three details modes and the location permission
 * branches. Screens are opened through open(), which records each controller so closeScreens
 * destroys it after the test. Asynchronous results are awaited with Idle.until polling a
 * condition. Pickers are AlertDialogs found through ShadowAlertDialog, and positions come from a
 * last known network location set on the shadow LocationManager.
 */
package com.lanlatro.epark.card.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanlatro.epark.testing.Idle.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.card.ui.activity.PloCardApplyActivity;
import com.lanlatro.epark.card.ui.activity.PloCardDetailsActivity;
import com.lanlatro.epark.card.ui.activity.PloSearchActivity;
import com.lanlatro.epark.card.ui.activity.PloSearchNotActivity;
import com.lanlatro.epark.card.ui.fragment.CardParkLotFragment;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.testing.BackendTest;
import com.lanlatro.epark.testing.Idle;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ParkLotScreensTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller created by open(), in opening order; closeScreens destroys each one after
     * every test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any component on the intent, so callers pass only extras; setup() runs
        // the lifecycle up to resumed.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Screens leave RxBus, whose registry outlives the test, as they would when closed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    /**
     * Polls until the adapter's row ids equal the given ids in the same order. Rows are card rows
     * or lot rows; any other row type would fail the cast to PloSearchInfo.
     */
    private static void untilRows(final RecyclerView list, final String... ids) {
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                List<String> now = new ArrayList<>();
                for (Object row : ((MultiItemTypeAdapter<?>) list.getAdapter()).getList())
                    now.add(row instanceof PloCardInfo ? ((PloCardInfo) row).getId() : ((PloSearchInfo) row).getId());
                return now.equals(Arrays.asList(ids));
            }
        });
    }

    private static void clickRow(RecyclerView list, int position) {
        // measure(0, 0) is an unspecified size; the fixed 1000 x 2000 layout then makes the
        // RecyclerView bind holders, without which findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the picker behind the given row. */
    private static AlertDialog picker(Activity activity, int row) {
        activity.findViewById(row).performClick();
        // ProgressDialog is itself an AlertDialog, so it is excluded to keep a loading dialog from
        // being taken for the picker.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && !(d instanceof ProgressDialog) && d.isShowing();
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens the picker behind the given row and takes item i. */
    private static void pick(Activity activity, int row, int i) {
        AlertDialog picker = picker(activity, row);
        // The item is checked and then confirmed with the positive button; idling the main looper
        // runs the posted work so the field text is updated before the caller asserts.
        shadowOf(picker).clickOnItem(i);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void locateAt(double latitude, double longitude) {
        // The network provider is enabled and given a last known location; no location updates are
        // sent, so only getLastKnownLocation sees it.
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    private CardActivity lotTab() {
        // The flag extra makes CardActivity open on its parking-lot tab.
        return open(CardActivity.class, new Intent().putExtra("flag", CardActivity.FLAG_PARK_LOT));
    }

    private static View lotPage(CardActivity activity) {
        // The page is the view of the first CardParkLotFragment among the added fragments; a
        // missing tab fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof CardParkLotFragment) return f.getView();
        throw new AssertionError("no parking-lot tab");
    }

    @Test
    public void lotCardListAndItsWaysToTheSearch() {
        CardActivity activity = lotTab();
        View page = lotPage(activity);
        // The default member's only lot card is 7001, and with cards present the confirm button is
        // visible.
        untilRows(((PullToRefreshRecyclerView) page.findViewById(R.id.card_recycler_view)).getRefreshableView(), "7001");
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_ok).getVisibility());

        // A member without lot cards needs a fresh CardActivity, since the first one has already
        // loaded its list.
        signIn("1002");
        final CardActivity empty = lotTab();
        final View emptyPage = lotPage(empty);
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return emptyPage.findViewById(R.id.card_no_data).getVisibility() == View.VISIBLE;
            }
        });
        ((ListNoDataView) emptyPage.findViewById(R.id.card_no_data)).getBtnEmpty().performClick();
        assertEquals(PloSearchActivity.class.getName(), next(empty).getComponent().getClassName());
        assertEquals(View.GONE, emptyPage.findViewById(R.id.card_ok).getVisibility());
        emptyPage.findViewById(R.id.card_ok).performClick();
        assertEquals(PloSearchActivity.class.getName(), next(empty).getComponent().getClassName());
    }

    @Test
    public void searchFindsLotsAroundThePositionAndByKeyword() {
        // Permission and location are set before opening, so the first search runs around 32.30,
        // 118.31 and lists lots 201 and 202.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        locateAt(32.30, 118.31);
        PloSearchActivity activity = open(PloSearchActivity.class, new Intent());
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.park_search_list)).getRefreshableView();
        untilRows(list, "201", "202");

        EditText box = activity.findViewById(R.id.park_search_et);
        // Searching with an empty box only shows the keyword prompt toast and leaves the list
        // unchanged.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        // Row 0 opens the application form with the lot as the serializable "data" extra; row 1
        // opens the not-open page instead.
        clickRow(list, 0);
        Intent apply = next(activity);
        assertEquals(PloCardApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("201", ((PloSearchInfo) apply.getSerializableExtra("data")).getId());
        clickRow(list, 1);
        assertEquals(PloSearchNotActivity.class.getName(), next(activity).getComponent().getClassName());

        box.setText("琅琊山");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword search narrows the list to lot 202 and hides the loading indicator; the
        // close button then restores the position-based list.
        untilRows(list, "202");
        assertEquals(View.GONE, activity.findViewById(R.id.park_search_loading).getVisibility());
        activity.findViewById(R.id.park_search_close).performClick();
        untilRows(list, "201", "202");
    }

    @Test
    public void notOpenPageShowsItsTitle() {
        assertEquals("月卡办理", text(open(PloSearchNotActivity.class, new Intent()), R.id.title_text));
    }

    @Test
    public void completeApplicationEndsInConfirmationAndNoLotCloses() {
        // The lot is built from JSON with only the fields the form reads, so no search screen is
        // needed.
        PloSearchInfo lot = new Gson().fromJson(
                "{\"id\":\"201\",\"comid\":\"31\",\"name\":\"市政府停车场\",\"cardcount\":\"2\"}", PloSearchInfo.class);
        PloCardApplyActivity activity = open(PloCardApplyActivity.class, new Intent().putExtra("data", lot));
        assertEquals("市政府停车场", text(activity, R.id.plo_card_park_name));
        ((EditText) activity.findViewById(R.id.plo_card_user_name)).setText("李四");
        // Picker item 0 fills in the first bound plate.
        pick(activity, R.id.plo_card_plate_layout, 0);
        assertEquals("皖M12345", text(activity, R.id.plo_card_plate));
        ((EditText) activity.findViewById(R.id.plo_card_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.plo_card_idcard)).setText("340000199001011234");
        pick(activity, R.id.plo_card_type_layout, 1);
        // Reopening the type picker shows item 1 still checked, so the choice survives the dialog
        // closing.
        assertEquals(1, picker(activity, R.id.plo_card_type_layout).getListView().getCheckedItemPosition());
        ((CheckBox) activity.findViewById(R.id.plo_card_agreement_cb)).setChecked(true);
        // With the name, plate, phone, ID number, type and agreement all set, submitting opens
        // details in mode 1 for the new card 9001.
        activity.findViewById(R.id.plo_card_ok).performClick();

        Intent details = next(activity);
        assertEquals(PloCardDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("code", -1));
        assertEquals("9001", details.getStringExtra("id"));

        // Opened without a "data" extra, the application screen finishes itself at once.
        assertTrue(open(PloCardApplyActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void detailsModesTitleButtonAndNextScreen() {
        // The index is the "code" extra, and each row holds the expected title and button text for
        // that mode.
        String[][] modes = {{"月卡详情", "续费"}, {"确认信息", "去支付"}, {"续费详情", "提交"}};
        for (int mode = 0; mode < 3; mode++) {
            final PloCardDetailsActivity activity = open(PloCardDetailsActivity.class,
                    new Intent().putExtra("code", mode).putExtra("id", "7001"));
            // The button becomes visible only after the card details load, so the texts are read
            // after that point.
            Idle.until(new Callable<Boolean>() {
                public Boolean call() {
                    return activity.findViewById(R.id.plo_card_ok).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals(modes[mode][0], text(activity, R.id.title_text));
            assertEquals(modes[mode][1], text(activity, R.id.plo_card_ok));
            activity.findViewById(R.id.plo_card_ok).performClick();
            Intent started = next(activity);
            // Mode 0 opens details in mode 2 for the same card; modes 1 and 2 go to payment with
            // the amount "150".
            if (mode == 0) {
                assertEquals(PloCardDetailsActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(2, started.getIntExtra("code", -1));
                assertEquals("7001", started.getStringExtra("id"));
            } else {
                assertEquals(PaySubActivity.class.getName(), started.getComponent().getClassName());
                assertEquals("150", started.getStringExtra("amount"));
            }
        }
    }

    @Test
    public void locationPermissionBranches() {
        // With a rationale allowed, opening the search asks for coarse location and a denial shows
        // the denial toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true);
        PloSearchActivity activity = open(PloSearchActivity.class, new Intent());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(ACCESS_COARSE_LOCATION, asked[0]);
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        int[] denied = {PackageManager.PERMISSION_DENIED};

        activity.onRequestPermissionsResult(requestCode, asked, denied);
        assertEquals("您已拒绝定位权限", ShadowToast.getTextOfLatestToast());

        // With no rationale left, the same denial is treated as permanent and a dialog points to
        // system settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, false);
        activity.onRequestPermissionsResult(requestCode, asked, denied);
        assertEquals("定位权限已被禁止，请在系统设置中开启",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        // Granting with a far-away position makes the search list only lot 203, so the result is
        // tied to the new location.
        locateAt(48.85, 2.35);
        activity.onRequestPermissionsResult(requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        untilRows(((PullToRefreshRecyclerView) activity.findViewById(R.id.park_search_list)).getRefreshableView(), "203");
    }
}
