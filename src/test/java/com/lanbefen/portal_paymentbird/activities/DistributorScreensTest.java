/*
 * Robolectric tests that log in as distributor1, open the AddFun tabbed screen on a chosen tab,
 * and drive adding a user, transfers from the user list, a payment request and the report screens
 * against the server AppTest starts for each test. Helpers read what the user sees by walking the
 * view tree: visibleList finds the first shown RecyclerView, and rows flattens each of its rows
 * into one line of texts. Assertions check both the messages on screen and the records the server
 * stores, such as user balances and payment requests, so each test sees what the previous screens
 * changed.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.AddFun;
import com.lanbefen.portal_paymentbird.fragments.WalletSummaryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DistributorScreensTest extends AppTest {
    /**
     * Formatted once when the class loads, in the same MM/dd/yyyy form the report date fields use.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

    /**
     * The "PaymentReq" extra picks the opening tab; these tests use 0 for add user, 1 for the user
     * list and 2 for the payment request.
     */
    private AddFun openTab(int tab) {
        // The login preferences are written before the activity is built, because setup() runs its
        // lifecycle and any requests it makes at start.
        loginAs("distributor1", "dist123");
        return Robolectric.buildActivity(AddFun.class, new Intent(context, AddFun.class).putExtra("PaymentReq", tab)).setup().get();
    }

    /** The text of the shown list's rows, one string per row. */
    private static String rows(Activity screen) {
        StringBuilder rows = new StringBuilder();
        // Takes whichever shown RecyclerView the depth-first search reaches first; when there is
        // none, the loop does not run and the result is empty.
        RecyclerView list = visibleList(screen.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.append(texts(list.getChildAt(i))).append('\n');
        }
        return rows.toString();
    }

    private static RecyclerView visibleList(View view) {
        // isShown is true only when the view and all its ancestors are visible, so a list hidden
        // behind the empty view is skipped.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text gets a trailing space, so a row reads like "retailer1 ₹ 5750.00 ".
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Taps "Transfer" on the child's row in View User and sends the amount; returns the answer. */
    private String transfer(AddFun screen, String child, String amount) throws Exception {
        // Waits for the child's row, because the list fills only after the server answers.
        waitUntil(() -> rows(screen).contains(child));
        RecyclerView list = visibleList(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching child + " " keeps "retailer1" from matching a longer name that starts with
            // it.
            if (texts(list.getChildAt(i)).contains(child + " ")) {
                list.getChildAt(i).findViewById(R.id.txtTransfer).performClick();
            }
        }
        // The dialog opened by the Transfer click is taken as the latest one; the amount and
        // remarks are then typed and the positive button sends the transfer.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edTransferAmount)).setText(amount);
        ((EditText) dialog.findViewById(R.id.edTransferRemarks)).setText("float");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the AlertDialog the server's answer opens and returns its message.
        return dialogMessage();
    }

    private double balance(String user) {
        // Reads the balance straight from the server's users list rather than from the screen.
        return server.find("users", "UserName", user).get("Balance").getAsDouble();
    }

    @Test
    public void addUserShowsAnEmptyFieldsErrorAndCreatesARetailerSeenInViewUsers() throws Exception {
        AddFun screen = openTab(0);
        Spinner schemes = screen.findViewById(R.id.spinnerScheme);
        // The scheme list loads from the server, so the test waits for both entries before picking
        // index 1, which the test expects to store SchemeId "2".
        waitUntil(() -> schemes.getCount() == 2);
        schemes.setSelection(1);
        ((EditText) screen.findViewById(R.id.edOwnerName)).setText("Neha Joshi");
        // With only the owner name filled, the mobile number is the first check to fail, and the
        // server still holds its three users.
        screen.findViewById(R.id.btnAddUser).performClick();
        assertEquals("Enter Mobile Number", ((EditText) screen.findViewById(R.id.edMobileNo)).getError().toString());
        assertEquals(3, server.list("users").size());
        String[] values = {"Neha Joshi", "9876512345", "EFGHI5678J", "Joshi Mobiles", "Kothrud", "5 Hill Road, Pune"};
        int[] ids = {R.id.edOwnerName, R.id.edMobileNo, R.id.edPanCard, R.id.edFirmName, R.id.edArea, R.id.edAddress};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(values[i]);
        }
        screen.findViewById(R.id.btnAddUser).performClick();
        // The new user's name is its mobile number, and its password must equal the one-time code
        // the server last sent to that number.
        assertEquals("User 9876512345 added; the password was sent by SMS to 9876512345", dialogMessage());
        JsonObject user = server.find("users", "UserName", "9876512345");
        assertEquals("distributor1", user.get("ParentName").getAsString());
        assertEquals("2", user.get("SchemeId").getAsString());
        assertEquals(server.lastOtp("9876512345"), user.get("Password").getAsString());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 is the user list, where the new retailer shows with a balance of ₹ 0.00.
        waitUntil(() -> rows(screen).contains("Neha Joshi (Retailer) Joshi Mobiles 9876512345 ₹ 0.00"));
    }

    @Test
    public void aTransferMovesTheAmountToTheChildAndMoreThanTheBalanceIsRefused() throws Exception {
        AddFun screen = openTab(1);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // distributor1 starts at 20000.00 and retailer1 at 5000.00, so 750 leaves 19250.00 and
        // 5750.00.
        assertEquals("Transferred 750.00 to retailer1", transfer(screen, "retailer1", "750"));
        waitUntil(() -> rows(screen).contains("retailer1 ₹ 5750.00"));
        assertEquals(19250.0, balance("distributor1"), 0.001);
        // Closing the success dialog lets the next transfer's dialog be the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        // 19250.01 is 0.01 above the remaining balance, so it is refused and neither balance
        // moves.
        assertEquals("Insufficient balance", transfer(screen, "retailer2", "19250.01"));
        assertEquals(19250.0, balance("distributor1"), 0.001);
        assertEquals(1000.0, balance("retailer2"), 0.001);
    }

    @Test
    public void aPaymentRequestIsRecorded() throws Exception {
        AddFun screen = openTab(2);
        Spinner banks = screen.findViewById(R.id.spinnerBank);
        // The bank list loads from the server; both entries must be there before index 1 is
        // picked.
        waitUntil(() -> banks.getCount() == 2);
        banks.setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinnerPaymentMode)).setSelection(2);
        ((EditText) screen.findViewById(R.id.edAmount)).setText("2500");
        screen.findViewById(R.id.btnPaymentRequest).performClick();
        // The first press stops on the missing reference number, shown as that field's error.
        assertEquals("Enter Reference No", ((EditText) screen.findViewById(R.id.edRefNo)).getError().toString());
        ((EditText) screen.findViewById(R.id.edRefNo)).setText("UTR778899");
        screen.findViewById(R.id.btnPaymentRequest).performClick();
        assertEquals("Payment request of 2500.00 sent; it awaits approval", dialogMessage());
        // The newest row of paymentRequests is this request; its fields are joined with spaces so
        // one assertion checks them all, including today's date and the status "Pending".
        JsonObject request = server.list("paymentRequests").get(server.list("paymentRequests").size() - 1).getAsJsonObject();
        assertEquals("distributor1 HDFC Bank 2500.00 NEFT UTR778899 " + TODAY + " Pending",
                String.join(" ", new String[]{request.get("UserName").getAsString(), request.get("BankName").getAsString(),
                        request.get("Amount").getAsString(), request.get("PaymentMode").getAsString(), request.get("RefNo").getAsString(),
                        request.get("PaymentDate").getAsString(), request.get("Status").getAsString()}));
        // The request history screen must list the new request by its reference number.
        Activity history = Robolectric.setupActivity(com.lanbefen.portal_paymentbird.activities.report.PaymentRequestHistoryFragment.class);
        waitUntil(() -> rows(history).contains("UTR778899"));
    }

    @Test
    public void topupHistoryListsTheTransfersMade() throws Exception {
        AddFun users = openTab(1);
        transfer(users, "retailer1", "750");
        WalletSummaryFragment screen = Robolectric.setupActivity(WalletSummaryFragment.class);
        waitUntil(() -> rows(screen).contains("₹ 750.00"));
        String rows = rows(screen);
        // OP and CL are the distributor's balance before and after the transfer: 20000.00 minus
        // 750 gives 19250.00.
        assertTrue(rows, rows.contains("Wallet Transfer") && rows.contains("OP 20000.00 CL 19250.00") && rows.contains("To retailer1 float"));
    }

    @Test
    public void billingReportListsTheCreditsInTheRange() throws Exception {
        transfer(openTab(1), "retailer1", "750");
        CreditReportActivity distributors = Robolectric.setupActivity(CreditReportActivity.class);
        // The distributor received no credit, so its own billing report shows only the empty view.
        waitUntil(() -> distributors.findViewById(R.id.empty_view).isShown());

        loginAs("retailer1", "pass123");
        CreditReportActivity screen = Robolectric.setupActivity(CreditReportActivity.class);
        assertEquals(TODAY, text(screen, R.id.fromDate));
        waitUntil(() -> rows(screen).contains("₹ 750.00"));
        // The retailer's credit of 750 today shows its balance going from 5000.00 to 5750.00.
        assertTrue(rows(screen).contains("OP 5000.00 CL 5750.00"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        for (int id : new int[]{R.id.fromDate, R.id.toDate}) {
            // A bare ACTION_UP reaches ReportRange.onTouch as a tap would, and running the pending
            // transactions lets the picker be found by its tag.
            screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            screen.getFragmentManager().executePendingTransactions();
            DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
            picker.onDayOfMonthSelected(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
            // Passes yesterday to ReportRange.onDateSet, which writes it into the touched field
            // and reloads the report.
            picker.notifyOnDateListener();
            picker.dismiss();
        }
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(yesterday.getTime()), text(screen, R.id.toDate));
        // With both dates set to yesterday, today's transfer falls outside the range, so the empty
        // view shows.
        waitUntil(() -> screen.findViewById(R.id.empty_view).isShown());
    }
}
