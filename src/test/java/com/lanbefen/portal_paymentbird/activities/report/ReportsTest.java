/*
 * Checks the report screens under Robolectric as retailer1: the menu that starts them, each list's
 * rows and date filters, complaints raised from order history, the summary's drill-down tabs and
 * the empty views. pick drives the date picker the way a tap would and then clears the list's
 * adapter, so the next call to rows waits for the list the new range loads. rows binds every
 * adapter item into a fresh holder without relying on layout, and texts flattens a row into its
 * visible TextView texts joined by "|", which the assertions compare as whole strings.
 */
package com.lanbefen.portal_paymentbird.activities.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.HistoryActivity;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.CommitionReportFragment;
import com.lanbefen.portal_paymentbird.fragments.summary_fragments.RefundReportFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends AppTest {
    @Before
    public void login() {
        loginAs("retailer1", "pass123");
    }

    @Test
    public void reportMenuCardsOpenTheirReports() {
        HistoryActivity menu = Robolectric.setupActivity(HistoryActivity.class);
        // cards[i] must start screens[i], so the two arrays stay in step.
        int[] cards = {R.id.osrderHistory, R.id.paymentHistory, R.id.complaintHistory, R.id.billingHistory, R.id.MarginHistory, R.id.summaryHistory};
        Class<?>[] screens = {OrderHistory.class, PaymentRequestHistoryFragment.class, DisputeHistoryFragment.class,
                LedgerSummaryFragment.class, CommissionReportFragment.class, SummaryReportHistory.class};
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            // getNextStartedActivity consumes each intent, so every round reads only the one its
            // own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void orderHistoryListsTheRechargesAndTakesComplaintsThatDisputeHistoryShows() throws Exception {
        // Opened before any complaint is raised, with one complaint already listed; the pull to
        // refresh at the end must bring this same screen up to date.
        DisputeHistoryFragment opened = Robolectric.setupActivity(DisputeHistoryFragment.class);
        assertEquals(1, rows(opened.getWindow().getDecorView()).size());
        OrderHistory screen = Robolectric.setupActivity(OrderHistory.class);
        // Month counts from 0, so 2 is the third month; moving the from date back takes the seeded
        // orders into the range.
        pick(screen, R.id.fromDate, 2024, 2, 1);
        List<View> rows = rows(screen.getWindow().getDecorView());
        assertEquals(3, rows.size());
        // Row 0 is a successful recharge, row 1 a reversal and row 2 a transaction that already
        // has a complaint open.
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("9812345670|") && texts(rows.get(0)).contains("|Success|"));
        assertTrue(texts(rows.get(1)).contains("Reversal"));
        rows.get(0).findViewById(R.id.txtRaiseComplain).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A complaint on the successful row is registered, and its toast names transaction 501.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" registered for transaction #501"));
        rows.get(2).findViewById(R.id.txtRaiseComplain).performClick();
        // Waits on the toast count rather than on any toast, since the first toast stays the
        // latest until the second shows.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("A complaint for transaction #503 is already open", ShadowToast.getTextOfLatestToast());
        rows.get(1).findViewById(R.id.txtRaiseComplain).performClick();
        // A reversal row cannot be disputed and answers with a dialog, not a toast.
        assertEquals("Sorry you can't register dispute.Select a valid record..!!", dialogMessage());

        DisputeHistoryFragment disputes = Robolectric.setupActivity(DisputeHistoryFragment.class);
        List<View> complaints = rows(disputes.getWindow().getDecorView());
        // The complaint already open for #503 comes first and the new one for the first row, still
        // Pending, second.
        assertEquals(2, complaints.size());
        assertTrue(texts(complaints.get(0)).startsWith("Details Of Order #503|"));
        assertTrue(texts(complaints.get(1)), texts(complaints.get(1)).contains("Airtel|9812345670|") && texts(complaints.get(1)).contains("|Pending|"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        SwipeRefreshLayout swipe = opened.findViewById(R.id.swipeContainer);
        RecyclerView list = opened.findViewById(R.id.my_recycler_view);
        long t = SystemClock.uptimeMillis();
        // A press at y 10 dragged to 400 and released pulls the list down 390 pixels, enough for
        // SwipeRefreshLayout to start a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // A running view animation ends at a drawn frame, which Robolectric does not draw: end the spinner's as one would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
        // The refresh reloads the first screen's list to the two complaints now on the server and
        // then clears the spinner.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && !swipe.isRefreshing());
    }

    @Test
    public void commissionReportShowsTheSlabsOfTheUsersType() throws Exception {
        CommissionReportFragment screen = Robolectric.setupActivity(CommissionReportFragment.class);
        List<View> rows = rows(screen.getWindow().getDecorView());
        // Nine commission slabs apply to the retailer's user type; a visible but empty field
        // leaves an empty slot between the "|" joins, as in the first row.
        assertEquals(9, rows.size());
        assertEquals("Airtel||0.00|2.00", texts(rows.get(0)));
    }

    @Test
    public void ledgerShowsEachMovementWithOldAndNewBalance() throws Exception {
        LedgerSummaryFragment screen = Robolectric.setupActivity(LedgerSummaryFragment.class);
        pick(screen, R.id.fromDate, 2024, 2, 1);
        List<View> rows = rows(screen.getWindow().getDecorView());
        // Five ledger movements fall in the new range; row 0 is a 2000 credit, opening at 4409 and
        // closing at 6409.
        assertEquals(5, rows.size());
        String first = texts(rows.get(0));
        assertTrue(first, first.contains("OP 4409.00|") && first.contains("CL 6409.00|") && first.contains("Balance from distributor1"));
        assertTrue(texts(rows.get(4)), texts(rows.get(4)).contains("1210.00|") && texts(rows.get(4)).contains("|Recharge|"));
        // Bringing the to date in to day 4 leaves one movement.
        pick(screen, R.id.toDate, 2024, 2, 4);
        assertEquals(1, rows(screen.getWindow().getDecorView()).size());
    }

    @Test
    public void paymentRequestHistoryListsTheUsersRequests() throws Exception {
        PaymentRequestHistoryFragment screen = Robolectric.setupActivity(PaymentRequestHistoryFragment.class);
        pick(screen, R.id.fromDate, 2024, 2, 1);
        List<View> rows = rows(screen.getWindow().getDecorView());
        assertEquals(1, rows.size());
        // The amount shows with a rupee sign and two decimals.
        assertEquals("HDFC Bank Cash Ref CSH4410|₹ 1500.00|03/06/2024|Pending|Cash deposit at branch", texts(rows.get(0)));
    }

    @Test
    public void summaryHasARowPerDayAndItsAmountsOpenTheMatchingTab() throws Exception {
        SummaryReportHistory screen = Robolectric.setupActivity(SummaryReportHistory.class);
        pick(screen, R.id.fromDate, 2024, 2, 1);
        List<View> rows = rows(screen.getWindow().getDecorView());
        assertEquals(3, rows.size());
        // The row balances: 6409 opening + 350 credit − 549 debit = 6210 closing; the 3.98
        // discount is the 2.00 slab rate on a 199 recharge.
        assertEquals("03/05/2024|Opening Bal : 6409.00|Credit : 350.00|Debit : 549.00|Usage : 549.00|Discount :3.98"
                + "|Refund :350.00|Surcharge :  0.00|Closing Bal: 6210.00", texts(rows.get(1)));
        rows.get(1).findViewById(R.id.txtRefund).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Tapping the refund amount passes tab index 4 as CREDIT with the row's date, and
        // SummaryTab must open on that tab.
        assertEquals(4, intent.getIntExtra("CREDIT", -1));
        assertEquals("03/05/2024", intent.getStringExtra("DATE"));

        SummaryTab tabs = Robolectric.buildActivity(SummaryTab.class, intent).setup().get();
        assertEquals(4, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        // The refund row shows the 350 credit moving the balance from 5860 to 6210.
        List<View> refunds = rows(fragment(tabs, RefundReportFragment.class));
        assertEquals("Order No #502 Tata Sky 301234567|₹ 350.00|03/05/2024 13:10|DTH|OP 5860.00 CL 6210.00", texts(refunds.get(0)));
        List<View> commissions = rows(fragment(tabs, CommitionReportFragment.class));
        assertEquals(1, commissions.size());
        assertTrue(texts(commissions.get(0)).contains("Order No #501|Airtel|"));
    }

    @Test
    public void myEarningListsTheCommissionOfThePickedDay() throws Exception {
        EarningReportFragment screen = Robolectric.setupActivity(EarningReportFragment.class);
        // Picking day 5 as the from date narrows the earnings to the single recharge of that day,
        // 199 with 3.98 commission.
        pick(screen, R.id.fromDate, 2024, 2, 5);
        List<View> rows = rows(screen.getWindow().getDecorView());
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("Order No #501|Airtel||₹ 199.00|3.98|Mobile|03/05/2024"));
    }

    @Test
    public void everyReportShowsItsEmptyViewWhenTheRangeHoldsNothing() throws Exception {
        // Opened without a date pick, each screen's starting range holds no records, so each must
        // hide its list and show the empty view.
        for (Class<? extends Activity> type : Arrays.asList(OrderHistory.class, LedgerSummaryFragment.class,
                PaymentRequestHistoryFragment.class, SummaryReportHistory.class, EarningReportFragment.class)) {
            Activity screen = Robolectric.setupActivity(type);
            waitUntil(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.my_recycler_view).getVisibility());
        }
        // distributor1 has no complaints, so the dispute list, which takes no dates, shows its
        // empty view too.
        loginAs("distributor1", "dist123");
        DisputeHistoryFragment disputes = Robolectric.setupActivity(DisputeHistoryFragment.class);
        waitUntil(() -> disputes.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    /** Taps a date field and picks a day (month from 0) in the date picker, as a user would. */
    private static void pick(Activity screen, int field, int year, int month, int day) {
        // Waiting for the progress bar to go first keeps the pick from racing the screen's first
        // load.
        View progress = screen.findViewById(R.id.registrationProgressBar);
        waitGone(progress);
        screen.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling lets the field's touch handler show the picker, a framework fragment, so it is
        // looked up through getFragmentManager under the tag "Datepickerdialog".
        shadowOf(getMainLooper()).idle();
        DatePickerDialog dpd = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Selecting the day and then notifying the listener hands the screen the date as a real
        // confirmation would.
        dpd.onDayOfMonthSelected(year, month, day);
        dpd.notifyOnDateListener();
        // Dismissing closes the picker; clearing the adapter just after makes the next rows call
        // wait until the reload sets a new one, instead of reading the old range's list.
        dpd.dismiss();
        ((RecyclerView) screen.findViewById(R.id.my_recycler_view)).setAdapter(null);
    }

    private static void waitGone(View progress) {
        try {
            // A missing progress bar counts as gone; the checked exception from waitUntil is
            // rethrown as an AssertionError so pick need not declare it.
            waitUntil(() -> progress == null || progress.getVisibility() == View.GONE);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View fragment(SummaryTab tabs, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type; a tab that was never created
        // fails the test with its name.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows a report lists, once its answer is in, each bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(View root) throws Exception {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.my_recycler_view);
        // The adapter arrives with the server's answer, so a null adapter means the load is still
        // running.
        waitUntil(() -> list.getAdapter() != null);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item gets its own new holder of its view type, bound directly, so no layout
            // pass or scrolling is needed and rows beyond the screen are included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The visible texts of a row, joined with "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // A hidden or gone TextView yields null and drops out, while a visible empty one
            // yields "" and keeps its slot, which is how "||" appears.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    texts.add(text);
                }
            }
        }
        // A view that is neither a TextView nor a group holding visible text yields null, so its
        // parent skips it; the visibility of groups themselves is not checked.
        return texts.isEmpty() ? null : String.join("|", texts);
    }
}
