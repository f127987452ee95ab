/*
 * Drives the road month-card screens (card list, apply form, section chooser, details and pay)
 * under Robolectric against the back-end replacement that BackendTest starts, with member 1001
 * signed in unless a test switches member. Each screen is built through open, and navigation is
 * checked by reading the intent a screen starts, not by launching the next screen. Server answers
 * reach the UI through the main looper, so lists, toasts and dialogs are awaited with Idle.until
 * or Idle.next instead of asserted at once. fill brings the apply form to a state that passes
 * every check, while rejects walks the checks one field at a time.
 */
package com.lanlatro.epark.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanlatro.epark.testing.Idle.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanlatro.epark.card.api.BindCarApi;
import com.lanlatro.epark.card.api.MonthCardListApi;
import com.lanlatro.epark.card.api.SectionListApi;
import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.card.ui.activity.CardApplyActivity;
import com.lanlatro.epark.card.ui.activity.CardDetailsActivity;
import com.lanlatro.epark.card.ui.activity.SectionChooseActivity;
import com.lanlatro.epark.card.ui.fragment.CardRoadFragment;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.state.MainState;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.testing.BackendTest;
import com.lanlatro.epark.testing.Idle;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The road month-card screens and the apply form's rules. */
public class RoadCardScreensTest extends BackendTest {
    /**
     * Identity number the apply form accepts; dropping its first character gives the 17-character
     * value that applyFormChecksEachFieldInOrder expects to be refused.
     */
    private static final String ID_CARD = "341102199001011234";

    @Test
    public void j3CardScreenShowsAllowedTabsAndOpensFlaggedOne() {
        // With no main screen marked active, CardActivity.start also starts MainActivity, which is
        // why two started intents are read from the host below.
        MainState.active = false;
        Activity host = host();
        CardActivity.start(host, CardActivity.FLAG_PARK_LOT);
        Intent card = shadowOf(host).getNextStartedActivity(); // the most recent start comes first
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        CardActivity cards = open(CardActivity.class, card);

        assertEquals("我的月卡", text(cards, R.id.title_text));
        SlidingTabLayout tabLayout = cards.findViewById(R.id.tablayout_card);
        LinearLayout tabs = (LinearLayout) tabLayout.getChildAt(0);
        assertEquals(View.VISIBLE, tabLayout.getVisibility());
        // Only two tabs exist: road at index 0 and parking lot at index 1, matching the pager
        // order.
        assertEquals(2, tabs.getChildCount());
        assertEquals("路边月卡", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("停车场月卡", ((TextView) tabs.getChildAt(1)).getText().toString());
        // FLAG_PARK_LOT opens the pager on page 1, and the matching tab is selected as well.
        assertEquals(1, ((ViewPager) cards.findViewById(R.id.view_pager_card)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void j4RoadListLeadsToDetailsAndEmptyListToApplying() {
        // Member 1001 has exactly one road card, so row(..., 1, 0) waits for a list of one.
        CardActivity cards = open(CardActivity.class, cardsIntent());
        View page = roadPage(cards);
        View row = row(page.findViewById(R.id.card_recycler_view), 1, 0);
        assertEquals("皖M12345", text(row, R.id.item_month_card_plate));
        assertEquals("琅琊路", text(row, R.id.item_month_card_road_name));
        // The apply button is shown while the list has cards; for an empty list it is hidden and
        // the empty view offers applying instead.
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_ok).getVisibility());

        // The row and its status button lead to the same card 5001 in different modes: the row
        // opens plain month-card details, the button opens renewal.
        row.performClick();
        assertDetails(next(cards), CardDetailsActivity.MODE_MONTH_CARD, "5001");
        TextView status = row.findViewById(R.id.item_month_card_button);
        assertEquals("续费", status.getText().toString());
        status.performClick();
        assertDetails(next(cards), CardDetailsActivity.MODE_RENEW, "5001");
        click(page.findViewById(R.id.card_ok));
        assertEquals(CardApplyActivity.class.getName(), next(cards).getComponent().getClassName());

        // Member 1002 has no road cards; a new CardActivity is opened because the list is loaded
        // when the screen is built.
        signIn("1002");
        cards = open(CardActivity.class, cardsIntent());
        page = roadPage(cards);
        final ListNoDataView empty = page.findViewById(R.id.card_no_data);
        // The empty view becomes visible only after the list answer arrives, so the test waits for
        // it before checking the buttons.
        Idle.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.card_ok).getVisibility());
        assertEquals("去办理", empty.getBtnEmpty().getText().toString());
        empty.getBtnEmpty().performClick();
        assertEquals(CardApplyActivity.class.getName(), next(cards).getComponent().getClassName());
    }

    @Test
    public void j6CompleteApplicationOpensTheNewCardInPayMode() {
        // A null intent is enough because the form starts blank.
        CardApplyActivity apply = open(CardApplyActivity.class, null);
        fill(apply);
        click(apply.findViewById(R.id.card_apply_ok));
        // A complete form creates card 9001 on the server and opens it straight in pay mode.
        assertDetails(next(apply), CardDetailsActivity.MODE_PAY, "9001");
    }

    @Test
    public void j7SectionChoiceFollowsTheCantonAndReturnsTheSection() {
        // The left list holds cantons; the right list holds the sections of the selected canton
        // and reloads when another canton is clicked.
        SectionChooseActivity choose = open(SectionChooseActivity.class, null);
        PullToRefreshRecyclerView cantons = choose.findViewById(R.id.recycler_view_canton);
        PullToRefreshRecyclerView sections = choose.findViewById(R.id.recycler_view_section);
        // At start there are two cantons and the first one's two sections are listed.
        assertEquals("琅琊区", text(row(cantons, 2, 0), R.id.item_canton_text));
        assertEquals("丰乐大道", text(row(sections, 2, 1), R.id.item_section_text));

        // Choosing the second canton replaces the sections with its single section, which row
        // waits for by count.
        row(cantons, 2, 1).performClick();
        View south = row(sections, 1, 0);
        assertEquals("南谯北路", text(south, R.id.item_section_text));
        // Clicking a section returns it under "data" with RESULT_OK and finishes the chooser, so
        // the apply form receives it through onActivityResult.
        south.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        CardSectionInfo chosen = (CardSectionInfo) shadowOf(choose).getResultIntent().getSerializableExtra("data");
        assertEquals("1021", chosen.getSectionid());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void j8EachDetailsModeHasItsTitleButtonAndNextScreen() {
        // Mode 0 on an existing card shows renew, and its button opens the same card again in
        // renew mode.
        assertDetails(details(0, "5001", "月卡详情", "续费"), CardDetailsActivity.MODE_RENEW, "5001");
        // Mode 1 needs a card that is not yet paid, so one is created through the API first; its
        // button leads to the pay screen with title and amount as string extras.
        Intent pay = details(1, unpaidCard(), "确认信息", "去支付");
        assertEquals(PaySubActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("月卡办理", pay.getStringExtra("title"));
        assertEquals("100", pay.getStringExtra("amount"));
        // Mode 2 is renewal: its submit button also leads to the pay screen, under the renewal
        // title.
        Intent renew = details(2, "5001", "续费详情", "提交");
        assertEquals(PaySubActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("月卡续费", renew.getStringExtra("title"));
    }

    @Test
    public void j9ArrearsTipLeadsToTheBackPaymentItem() {
        // Member 1003 has arrears on record, so the server refuses the application and the form
        // shows a tip instead of opening details.
        signIn("1003");
        CardApplyActivity apply = open(CardApplyActivity.class, null);
        fill(apply);
        // The latest dialog is captured first so that newDialog waits for a dialog shown after the
        // submit, not an earlier one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(apply.findViewById(R.id.card_apply_ok));
        AlertDialog tip = newDialog(before);
        assertEquals("该车辆存在欠费，请补缴欠费后再办理月卡", shadowOf(tip).getMessage().toString());
        assertEquals("去补缴", tip.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The tip's positive button sends the user to MainActivity with the back-payment item
        // selected, so they can pay the arrears first.
        click(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent main = next(apply);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainItemInfo.MAIN_ITEM_TYPE_BACK, main.getIntExtra(ActivityNavigator.EXTRA_MAIN_ITEM, -1));
    }

    @Test
    public void j15PayScreenShowsTitleAndAmountAndStaysWhenUnpaid() {
        Activity host = host();
        // The amount is passed as a string and shown through the rmb_zh format, which the next
        // assertion rebuilds the same way.
        PaySubActivity.start(host, 134, "280", "月卡续费", false, null);
        PaySubActivity pay = open(PaySubActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("月卡续费", text(pay, R.id.title_text));
        assertEquals(pay.getString(R.string.rmb_zh, "280"), text(pay, R.id.pay_sub_amount));
        // Nothing is paid here, so the screen shows the unfinished-payment toast and must stay
        // open.
        click(pay.findViewById(R.id.pay_sub_ok));
        Idle.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void applyFormChecksEachFieldInOrder() {
        CardApplyActivity apply = open(CardApplyActivity.class, null);
        // The button starts disabled, but View.performClick still runs its listener, so rejects
        // can drive each check anyway.
        assertFalse(apply.findViewById(R.id.card_apply_ok).isEnabled());
        rejects(apply, "请输入车主姓名");
        // A name containing a surrogate-pair character is refused as emoji input, after the
        // empty-name check and before the plate check.
        edit(apply, R.id.card_apply_name, "张三\uD83D\uDE00");
        rejects(apply, "不支持表情输入");
        edit(apply, R.id.card_apply_name, "张三");
        rejects(apply, "请选择车牌号码");
        choose(apply, R.id.card_apply_plate_layout, 0);
        rejects(apply, "请输入手机号码");
        // Ten digits are refused as a phone number; the eleven-digit number on the following lines
        // passes.
        edit(apply, R.id.card_apply_phone, "1380000000");
        rejects(apply, "请输入正确的手机号码");
        edit(apply, R.id.card_apply_phone, "13800000000");
        rejects(apply, "请输入身份证号码");
        // A 17-character identity number is refused; the full ID_CARD passes.
        edit(apply, R.id.card_apply_idcard, ID_CARD.substring(1));
        rejects(apply, "请输入正确的身份证号码");
        edit(apply, R.id.card_apply_idcard, ID_CARD);
        rejects(apply, "请选择办理路段");
        // The section is delivered as a chooser result, the same path SectionChooseActivity takes.
        section(apply);
        rejects(apply, "请选择月卡类型");
        choose(apply, R.id.card_apply_type_layout, 1);
        // Reopening the type picker shows the earlier choice checked, proving the choice was
        // stored; the picker is left open.
        assertEquals(1, picker(apply, R.id.card_apply_type_layout).getListView().getCheckedItemPosition());
        // The agreement box is left unchecked, so the last check still refuses and nothing is
        // sent.
        rejects(apply, "请仔细阅读我已阅读并同意《月卡办理须知》");
    }

    @Test
    public void plateChangedDuringArrearsCheckIsRejected() {
        // A complete form is filled, then the plate is changed while the arrears check for the old
        // plate is still pending.
        CardApplyActivity apply = open(CardApplyActivity.class, null);
        fill(apply);
        // Reopening the plate picker after fill selects another plate; the positive button's
        // effect waits for the looper, as the comment below explains.
        AlertDialog picker = picker(apply, R.id.card_apply_plate_layout);
        shadowOf(picker).clickOnItem(1);
        // The new plate lands once the looper runs: after the first pass below, before the arrears answer.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // performClick without idle starts the submission before the plate change is applied, so
        // the two race as the test needs.
        apply.findViewById(R.id.card_apply_ok).performClick();
        final TextView plate = apply.findViewById(R.id.card_apply_plate);
        // The form answers the mismatch by clearing the plate field and asking for a plate again.
        Idle.until(() -> plate.getText().length() == 0);
        assertEquals("请选择车牌号码", ShadowToast.getTextOfLatestToast());
        // Draining the looper once more makes sure no late answer starts a screen before the next
        // assertion.
        idle();
        assertNull(shadowOf(apply).getNextStartedActivity());
        // Read straight from the API, member 1001 still has one month card, so no application was
        // stored.
        assertEquals(1, new MonthCardListApi().getList(new PtrParamInfo(), "1", "10").toBlocking().single().data.size());
    }

    @Test
    public void unknownCardShowsTheServersMessage() {
        Activity host = host();
        // Card "404" does not exist on the server, which answers with the message the toast must
        // show.
        CardDetailsActivity.start(host, CardDetailsActivity.MODE_MONTH_CARD, "404");
        CardDetailsActivity details = open(CardDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        Idle.until(() -> "月卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The action button stays hidden when the card could not be loaded.
        assertEquals(View.GONE, details.findViewById(R.id.card_apply_ok).getVisibility());
    }

    // --- helpers ---

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and its first requests are sent when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity host() {
        // A bare Activity serves only as the context for static start methods, so the intent they
        // start can be read from its shadow.
        return open(Activity.class, null);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted UI work and server answers
        // already delivered to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets ButterKnife's debouncing re-enable clicks. */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so the assertion catches views
        // that have none.
        assertTrue(view.performClick());
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * -1 as the default makes a missing "code" extra fail instead of matching a mode.
     */
    private static void assertDetails(Intent intent, int mode, String id) {
        assertEquals(CardDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getIntExtra("code", -1));
        assertEquals(id, intent.getStringExtra("id"));
    }

    private static Intent cardsIntent() {
        Activity host = host();
        // FLAG_ROAD makes the card screen open on the road page.
        CardActivity.start(host, CardActivity.FLAG_ROAD);
        Intent intent = shadowOf(host).getNextStartedActivity();
        shadowOf(host).clearNextStartedActivities(); // MainActivity, when none is alive
        return intent;
    }

    private static View roadPage(CardActivity cards) {
        // The road page is found among the fragments rather than by pager index; the lookup fails
        // if the pager has not created that page.
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardRoadFragment) return f.getView();
        }
        throw new AssertionError("no road page");
    }

    /** Row i once the list holds count items. */
    private static View row(PullToRefreshRecyclerView list, final int count, int i) {
        // Waits for an exact item count, so a list still holding its previous contents is not read
        // by mistake.
        final RecyclerView recycler = list.getRefreshableView();
        Idle.until(() -> recycler.getAdapter().getItemCount() == count);
        // RecyclerView creates child rows only during layout, so the list is laid out at a fixed
        // 720 by 1280 first; a row beyond that height is not created and getChildAt returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        return recycler.getChildAt(i);
    }

    /** The next dialog shown after previous (not the loading one). */
    private static AlertDialog newDialog(final AlertDialog previous) {
        // A one-element array lets the lambda hand the found dialog back to this method.
        final AlertDialog[] shown = new AlertDialog[1];
        Idle.until(() -> {
            shown[0] = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is an AlertDialog too, so loading dialogs are skipped explicitly,
            // along with the previous dialog and any dialog not showing.
            return shown[0] != null && shown[0] != previous && !(shown[0] instanceof ProgressDialog) && shown[0].isShowing();
        });
        return shown[0];
    }

    /** Opens a picker by its row. */
    private static AlertDialog picker(Activity activity, int layoutId) {
        // The dialog shown before the click is recorded so the returned dialog is the one this
        // click opened.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(activity.findViewById(layoutId));
        return newDialog(before);
    }

    /** Opens a picker by its row and takes item i. */
    private static void choose(Activity activity, int layoutId, int i) {
        AlertDialog picker = picker(activity, layoutId);
        // clickOnItem only marks the choice; the positive button confirms it and click then idles
        // so the form applies it.
        shadowOf(picker).clickOnItem(i);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void edit(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CardSectionInfo serverSection() {
        // The first section the server lists, fetched synchronously, so the form gets a section
        // the server knows.
        return new SectionListApi().getList(new PtrParamInfo(), "1", "10").toBlocking().single().data.get(0);
    }

    /** Takes a section as SectionChooseActivity would return it. */
    private static void section(Activity apply) {
        // Clicking the section row starts SectionChooseActivity for a result; instead of driving
        // that screen, its result is delivered straight back to the form.
        click(apply.findViewById(R.id.card_apply_section_layout));
        Intent request = shadowOf(apply).getNextStartedActivity();
        assertEquals(SectionChooseActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(apply).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", serverSection()));
    }

    private static void fill(CardApplyActivity apply) {
        // Every field gets a valid value in the order the form checks them, and the agreement box
        // is ticked so submitting passes every check.
        edit(apply, R.id.card_apply_name, "张三");
        choose(apply, R.id.card_apply_plate_layout, 0);
        edit(apply, R.id.card_apply_phone, "13800000000");
        edit(apply, R.id.card_apply_idcard, ID_CARD);
        section(apply);
        choose(apply, R.id.card_apply_type_layout, 0);
        ((CheckBox) apply.findViewById(R.id.card_apply_agreement_cb)).setChecked(true);
    }

    /** Submitting shows message and sends nothing. */
    private static void rejects(Activity apply, String message) {
        // click idles the looper, so the toast from the check is already posted when it is read.
        click(apply.findViewById(R.id.card_apply_ok));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also consumes the intent, so a later check starts with an empty
        // queue.
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    private static String unpaidCard() {
        // Creates a card through the API with the member's first bound plate, the first server
        // section and the first card type; the new card is unpaid, which details mode 1 needs.
        BindCarApi api = new BindCarApi();
        return api.addMonthCard(null, null, "张三", "13800000000", ID_CARD,
                api.getBindedCarnums().toBlocking().single().getData().get(0), serverSection(),
                api.getMonthCardTypes().toBlocking().single().data.get(0)).toBlocking().single().getId();
    }

    /** Opens details in mode for card id, checks title and button, clicks it and returns the next screen. */
    private static Intent details(int mode, String id, String title, String button) {
        // The details arrive from the server, so the button is awaited until visible before its
        // title and text are checked.
        Activity host = host();
        CardDetailsActivity.start(host, mode, id);
        CardDetailsActivity details = open(CardDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        final TextView ok = details.findViewById(R.id.card_apply_ok);
        Idle.until(() -> ok.getVisibility() == View.VISIBLE);
        assertEquals(title, text(details, R.id.title_text));
        assertEquals(button, ok.getText().toString());
        click(ok);
        return next(details);
    }
}
