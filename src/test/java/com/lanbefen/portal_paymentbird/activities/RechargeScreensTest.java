/*
 * Exercises the four recharge forms against the test server. It covers loading operators into the
 * form's spinner, the checks on number, operator and amount, the confirm dialog and how it debits
 * the wallet, and the operator picker. It also covers picking a number from contacts, browsing
 * plans, the plan dialog behind txtJIOValidate, and the history and status tabs. Every test first
 * signs in as retailer1 through login(). Helpers open a form and wait for its operators, drive the
 * picker and the confirm dialog, and add to or read the server's lists (rechargeOperators,
 * transactions, ledger, disputes), whose sizes and last rows the tests assert on. recharges()
 * records the ids of the seeded transactions in the two fields, so history rows and messages can
 * be matched to them.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.SearchHistoryByTxnId;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.TransactionHistoryDTH;
import com.lanbefen.portal_paymentbird.activities.tabactivities.reportfragment.TransactionHistoryMobile;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.DTHRechargeMainActivity;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.DatacardRechargeMainActivity;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.MobileRechargeMainActivity;
import com.lanbefen.portal_paymentbird.activities.tabactivities.tab.PostpaidRechargeMainActivity;
import com.lanbefen.portal_paymentbird.fragments.SpecialFragment;
import com.lanbefen.portal_paymentbird.fragments.ThreeeGFragment;
import com.lanbefen.portal_paymentbird.fragments.TopupFragment;
import com.lanbefen.portal_paymentbird.fragments.dialog_fragment.JioPlanDialog;
import com.lanbefen.portal_paymentbird.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four recharge screens: forms, plans, JIO, the operator list and the history tabs. */
public class RechargeScreensTest extends AppTest {
    /**
     * Id of the seeded mobile recharge with status Failed. recharges() sets it.
     */
    private int failedId;
    /**
     * Id of retailer1's first seeded mobile recharge with status Success. recharges() sets it.
     */
    private int successId;

    @Before
    public void login() {
        loginAs("retailer1", "pass123");
    }

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // setup() runs create, start and resume. The operators arrive from the server later, so
        // the method waits until the spinner exists and holds at least one item.
        // withoutOperatorsTheFormsAskForOneInsteadOfRecharging builds its forms directly instead,
        // because their spinners stay empty.
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> activity.findViewById(R.id.spinnerOperator) != null && spinner(activity, R.id.spinnerOperator).getCount() > 0);
        return activity;
    }

    private static Spinner spinner(Activity activity, int id) {
        return (Spinner) activity.findViewById(id);
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String selected(Activity activity, int id) {
        // String.valueOf turns an empty selection into "null", which the test without operators
        // asserts.
        return String.valueOf(spinner(activity, id).getSelectedItem());
    }

    private void addMobileOperator(String code, String name) {
        JsonObject operator = new JsonObject();
        String[] keys = {"Service", "ServiceID", "OurCode", "OperatorName", "ServiceName", "Image"};
        // Builds a mobile operator row with six keys. For example, code "XY" and name "Abc" give
        // OurCode "XY", OperatorName "Abc", ServiceID "1" and Image "abc.png".
        String[] values = {"Mobile", "1", code, name, "Mobile", name.toLowerCase() + ".png"};
        for (int i = 0; i < keys.length; i++) {
            operator.addProperty(keys[i], values[i]);
        }
        server.list("rechargeOperators").add(operator);
    }

    /** Opens the operator picker from the form, waits for its count of operators and hands the one at position back. */
    private static void pickOperator(Activity screen, int count, int position) throws Exception {
        screen.findViewById(R.id.txtOperator).performClick();
        // The picker is run by hand with the form's own intent. Its list loads in the background,
        // so the wait is for exactly count rows. The picker's result intent is then delivered to
        // the form as the answer to that request.
        Intent select = shadowOf(screen).getNextStartedActivity();
        OperatorSelection list = Robolectric.buildActivity(OperatorSelection.class, select).setup().get();
        ListView operators = list.findViewById(R.id.list);
        waitUntil(() -> operators.getAdapter() != null && operators.getCount() == count);
        operators.performItemClick(null, position, position);
        shadowOf(screen).receiveResult(select, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    private double balance() {
        // Reads the balance straight from retailer1's record on the server, regardless of what the
        // toolbar shows.
        return server.balance(server.find("users", "UserName", "retailer1"));
    }

    /** The wallet balance in the toolbar. */
    private static String balanceShown(Activity activity) {
        // The title of the action_balance item, for example "Rs. 5000.00".
        return String.valueOf(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.action_balance).getTitle());
    }

    /** Recharge, confirm in the dialog and return the message of the answer. */
    private static String confirm(Activity activity) throws Exception {
        activity.findViewById(R.id.mbtnRecharge).performClick();
        // A click that passes the form's checks opens a confirmation DialogFragment, which the
        // method waits for until it is resumed. Clicking confirmRecharge sends the recharge, and
        // dialogMessage reads the answer. Dismissing the answer means the next call reads its own
        // message.
        waitUntil(() -> fragment(activity, DialogFragment.class) != null);
        fragment(activity, DialogFragment.class).getDialog().findViewById(R.id.confirmRecharge).performClick();
        String message = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Returns the first fragment of the type that is resumed, or null. A fragment that is
        // still attached but no longer resumed is skipped.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void mobileRechargeSelectsTheOperatorChecksTheFormAndDebitsTheBalance() throws Exception {
        // The ledger size is taken first so that exactly one new row can be checked at the end.
        int ledgerRows = server.list("ledger").size();
        // ProfileActivity is built first and acts as the screen behind the form. Both toolbars
        // must show the starting balance of 5000.
        ActivityController<ProfileActivity> behind = Robolectric.buildActivity(ProfileActivity.class).setup();
        MobileRechargeMainActivity screen = open(MobileRechargeMainActivity.class);
        waitUntil(() -> balanceShown(screen).equals("Rs. 5000.00") && balanceShown(behind.get()).equals("Rs. 5000.00"));
        // The form stores the operators it loaded in the local database, five of type
        // operator_mobile.
        assertEquals(5, new DBHelper(context).fetchAllOperatorByType("operator_mobile").size());
        screen.findViewById(R.id.mbtnRecharge).performClick();
        assertEquals("Enter Number", field(screen, R.id.EdittextNumber).getError().toString());
        // "98200" has only five digits, so the number error changes from missing to not valid.
        field(screen, R.id.EdittextNumber).setText("98200");
        screen.findViewById(R.id.mbtnRecharge).performClick();
        assertEquals("Enter A Valid Mobile Number", field(screen, R.id.EdittextNumber).getError().toString());
        field(screen, R.id.EdittextNumber).setText("9820012345");
        // A ten-digit number makes the form look up its series and select both operator and circle
        // before the amount is checked.
        waitUntil(() -> selected(screen, R.id.spinnerOperator).equals("Vodafone") && selected(screen, R.id.spinnerCircle).equals("Mumbai"));
        screen.findViewById(R.id.mbtnRecharge).performClick();
        assertEquals("Enter Valid Amount", field(screen, R.id.EdittextAmount).getError().toString());

        // 6000 is more than the 5000 balance. The server refuses the recharge and quotes the
        // balance, and the balance stays at 5000.
        field(screen, R.id.EdittextAmount).setText("6000");
        assertEquals("Insufficient balance: your balance is Rs 5000.00", confirm(screen));
        assertEquals(5000, balance(), 0.001);

        // Entering the number again runs the operator lookup again, so the operator is selected
        // before the second confirm.
        field(screen, R.id.EdittextNumber).setText("9820012345");
        waitUntil(() -> selected(screen, R.id.spinnerOperator).equals("Vodafone"));
        field(screen, R.id.EdittextAmount).setText("199");
        // A recharge of 199 leaves 5000 - 199 = 4801, both on the server and in the form's
        // toolbar.
        assertTrue(confirm(screen).startsWith("Recharge of Rs 199.00 to 9820012345 (Vodafone) is successful"));
        assertEquals(4801, balance(), 0.001);
        waitUntil(() -> balanceShown(screen).equals("Rs. 4801.00"));
        // Taking the behind screen through pause, stop, restart, start and resume is how it comes
        // back into view, and its toolbar then refreshes to 4801.
        behind.pause().stop().restart().start().resume(); // Back to the screen behind
        waitUntil(() -> balanceShown(behind.get()).equals("Rs. 4801.00"));
        JsonObject row = last("transactions").getAsJsonObject();
        assertEquals("Mobile", row.get("Service").getAsString());
        assertEquals("VF", row.get("OperatorCode").getAsString());
        // The new transaction carries service "Mobile" and operator code "VF", and the ledger
        // gains exactly one row.
        assertEquals(ledgerRows + 1, server.list("ledger").size());
    }

    /** The DTH, data card and postpaid forms: operators, errors, confirm and result. */
    private Activity billRecharge(Class<? extends Activity> type, String operator, String service) throws Exception {
        // Shared by the DTH, data card and postpaid tests, with a 12-digit number and an amount of
        // 350. The operator is chosen by spinner position 1, so operator must be the name of that
        // row for the service. The balance check 5000 - 350 = 4650 holds only on a fresh balance.
        // The form is returned for further checks.
        Activity screen = open(type);
        screen.findViewById(R.id.mbtnRecharge).performClick();
        assertEquals("Enter Number", field(screen, R.id.EdittextNumber).getError().toString());
        field(screen, R.id.EdittextNumber).setText("300012345678");
        screen.findViewById(R.id.mbtnRecharge).performClick();
        assertEquals("Enter Valid Amount", field(screen, R.id.EdittextAmount).getError().toString());
        spinner(screen, R.id.spinnerOperator).setSelection(1);
        field(screen, R.id.EdittextAmount).setText("350");
        assertTrue(confirm(screen).startsWith("Recharge of Rs 350.00 to 300012345678 (" + operator + ") is successful"));
        assertEquals(4650, balance(), 0.001);
        assertEquals(service, last("transactions").getAsJsonObject().get("Service").getAsString());
        return screen;
    }

    @Test
    public void dthRecharge() throws Exception {
        billRecharge(DTHRechargeMainActivity.class, "Dish TV", "DTH");
    }

    @Test
    public void dataCardRecharge() throws Exception {
        billRecharge(DatacardRechargeMainActivity.class, "JioFi", "DataCard");
    }

    @Test
    public void postpaidBillPayment() throws Exception {
        Activity screen = billRecharge(PostpaidRechargeMainActivity.class, "Vodafone Postpaid", "Postpaid");
        // The postpaid form labels its button "Proceed to Pay".
        assertEquals("Proceed to Pay", ((TextView) screen.findViewById(R.id.mbtnRecharge)).getText().toString());
    }

    @Test
    public void withoutOperatorsTheFormsAskForOneInsteadOfRecharging() throws Exception {
        for (String service : new String[]{"Mobile", "DataCard", "Postpaid", "DTH"}) {
            // Removes every recharge operator of all four services, so each form loads an empty
            // list.
            remove("rechargeOperators", "Service", service);
        }
        Activity screen = null;
        for (Class<? extends Activity> type : Arrays.asList(DatacardRechargeMainActivity.class, PostpaidRechargeMainActivity.class, DTHRechargeMainActivity.class, MobileRechargeMainActivity.class)) {
            // The form is built directly, because open would wait for operators that never come.
            // Entering a number toasts "No Operator Found". Recharge then only toasts "Select
            // Operator" and opens no confirm dialog. The loop ends with the mobile form in screen,
            // which the rest of the test uses.
            screen = Robolectric.buildActivity(type).setup().get();
            field(screen, R.id.EdittextNumber).setText("9820012345");
            waitForAnswers();
            assertEquals("No Operator Found", ShadowToast.getTextOfLatestToast());
            field(screen, R.id.EdittextAmount).setText("199");
            screen.findViewById(R.id.mbtnRecharge).performClick();
            assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
            assertNull(fragment(screen, DialogFragment.class));
        }
        int toasts = ShadowToast.shownToastCount();
        // Browse plans without an operator adds one toast and starts no activity.
        screen.findViewById(R.id.txtBrowsePlans).performClick(); // the mobile form's plans
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(screen).getNextStartedActivity());

        addMobileOperator("AT", "Airtel"); // the server has an operator again
        // Once an operator exists on the server, the picker lists one row and returns it. The
        // form's spinner is still empty, though, so the selection reads "null".
        pickOperator(screen, 1, 0);
        assertEquals("null", selected(screen, R.id.spinnerOperator)); // nothing to select until the form reloads
    }

    @Test
    public void aRechargeThatCannotReachTheServerSaysSo() throws Exception {
        List<Activity> screens = new ArrayList<>();
        // Both forms are brought to their confirm dialogs while the server is still running. The
        // server is stopped only after that.
        for (Class<? extends Activity> type : Arrays.asList(MobileRechargeMainActivity.class, DatacardRechargeMainActivity.class)) {
            Activity screen = open(type);
            field(screen, R.id.EdittextNumber).setText("9820012345");
            waitForAnswers();
            field(screen, R.id.EdittextAmount).setText("199");
            screen.findViewById(R.id.mbtnRecharge).performClick();
            waitUntil(() -> fragment(screen, DialogFragment.class) != null);
            screens.add(screen);
        }
        server.stop();
        for (Activity screen : screens) {
            // The toast count is taken before each confirm, so the wait is for a new toast, not an
            // earlier one.
            int toasts = ShadowToast.shownToastCount();
            fragment(screen, DialogFragment.class).getDialog().findViewById(R.id.confirmRecharge).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Network is down! Try Again...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anOperatorOrCircleTheFormDoesNotListLeavesThePickAsItWas() throws Exception {
        // The form keeps the operators it loaded. The new series maps prefix 93000 to an operator
        // and a circle that are not among them, and the new operator is added only on the server.
        MobileRechargeMainActivity screen = open(MobileRechargeMainActivity.class); // keeps the five operators it loads
        JsonObject series = new JsonObject();
        series.addProperty("Prefix", "93000");
        series.addProperty("Operators", "Vi");
        series.addProperty("Circle", "Mumbai Metro");
        server.list("numberSeries").add(series);
        addMobileOperator("VI", "Vi");
        field(screen, R.id.EdittextNumber).setText("9820012345");
        waitUntil(() -> selected(screen, R.id.spinnerOperator).equals("Vodafone") && selected(screen, R.id.spinnerCircle).equals("Mumbai"));
        // After 9820012345 has set operator and circle, 9300012345 leaves both as they were.
        field(screen, R.id.EdittextNumber).setText("9300012345");
        waitForAnswers();
        assertEquals("Vodafone", selected(screen, R.id.spinnerOperator));
        assertEquals("Mumbai", selected(screen, R.id.spinnerCircle));

        // The picker now lists six rows, the five plus the added one, and position 5 is the added
        // operator. Picking it leaves the spinner on its previous operator, and Recharge still
        // reaches the confirm dialog.
        pickOperator(screen, 6, 5); // Vi
        assertEquals("Vodafone", selected(screen, R.id.spinnerOperator));
        field(screen, R.id.EdittextAmount).setText("199");
        screen.findViewById(R.id.mbtnRecharge).performClick();
        waitUntil(() -> fragment(screen, DialogFragment.class) != null);
    }

    /** The phone's contacts, as the device's contacts provider answers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            cursor.addRow(phones ? new Object[]{"+91 98100 55555"} : new Object[]{"7", "1"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aContactsNumberIsPickedIntoTheMobileForm() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_CONTACTS);
        MobileRechargeMainActivity screen = open(MobileRechargeMainActivity.class);
        EditText number = field(screen, R.id.EdittextNumber);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP one pixel inside the field's right edge, at y 5, makes the form start
        // a contact pick with ACTION_PICK.
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, number.getRight() - 1, 5, 0));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned contact URI ends in 7, the id the provider answers with. The form then
        // reads that contact's number, "+91 98100 55555", and keeps ten digits, "9810055555",
        // without the spaces and the +91. The operator lookup then runs on it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("9810055555", number.getText().toString());
        waitUntil(() -> selected(screen, R.id.spinnerOperator).equals("Airtel") && selected(screen, R.id.spinnerCircle).equals("Delhi NCR"));
    }

    @Test
    public void browsingPlansListsTheCircleAndOperatorsPlansAndFillsThePickedAmount() throws Exception {
        MobileRechargeMainActivity screen = open(MobileRechargeMainActivity.class);
        field(screen, R.id.EdittextNumber).setText("9810012345");
        waitUntil(() -> selected(screen, R.id.spinnerCircle).equals("Delhi NCR") && selected(screen, R.id.spinnerOperator).equals("Airtel"));
        screen.findViewById(R.id.txtBrowsePlans).performClick();
        Intent browse = shadowOf(screen).getNextStartedActivity();
        RechargePlansActivity plans = Robolectric.buildActivity(RechargePlansActivity.class, browse).setup().get();
        TabLayout tabs = plans.findViewById(R.id.detail_tabs);
        // The plans screen has six tabs. Tab 0 (TopupFragment) shows two plans, tab 5 two, and tab
        // 2 (ThreeeGFragment) one.
        assertEquals(6, tabs.getTabCount());
        waitUntil(() -> planCount(plans, TopupFragment.class) == 2);
        tabs.getTabAt(5).select();
        waitUntil(() -> planCount(plans, SpecialFragment.class) == 2); // the Local and SMS plans together
        tabs.getTabAt(2).select();
        waitUntil(() -> planCount(plans, ThreeeGFragment.class) == 1);
        RecyclerView list = fragment(plans, ThreeeGFragment.class).getView().findViewById(R.id.my_recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The amount is shown with the rupee sign and a space.
        assertEquals("₹ 255", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAmount)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(plans.isFinishing());
        // Choosing a plan finishes the plans screen with result code 200, not RESULT_OK. Handing
        // that result to the form fills in the bare amount "255".
        assertEquals(200, shadowOf(plans).getResultCode());
        shadowOf(screen).receiveResult(browse, 200, shadowOf(plans).getResultIntent());
        assertEquals("255", field(screen, R.id.EdittextAmount).getText().toString());
    }

    private static int planCount(Activity activity, Class<? extends Fragment> tab) {
        // Returns -1 until the tab's fragment, its view, its list and the list's adapter all
        // exist. A wait for a given count therefore cannot match a tab that is not ready yet, and
        // a real count of 0 can still be told apart.
        Fragment f = fragment(activity, tab);
        RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.my_recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void jioNumberIsValidatedAndAPickedPlanIsRecharged() throws Exception {
        MobileRechargeMainActivity screen = open(MobileRechargeMainActivity.class);
        field(screen, R.id.EdittextNumber).setText("8900012345");
        // A number from the 89000 series selects the operator that shows txtJIOValidate, and the
        // amount field then stops being editable in touch mode.
        waitUntil(() -> selected(screen, R.id.spinnerOperator).equals("JIO") && screen.findViewById(R.id.txtJIOValidate).isShown());
        assertFalse(field(screen, R.id.EdittextAmount).isFocusableInTouchMode());
        screen.findViewById(R.id.txtJIOValidate).performClick();
        waitUntil(() -> fragment(screen, JioPlanDialog.class) != null);
        ListView plans = (ListView) fragment(screen, JioPlanDialog.class).getView();
        assertEquals(3, plans.getCount());
        // The dialog's view is a ListView of three plans. Row 1 fills both the plan name and its
        // amount, 399, and confirming leaves 5000 - 399 = 4601.
        plans.performItemClick(null, 1, 1);
        assertEquals("Jio 399", field(screen, R.id.edittextPlan).getText().toString());
        assertEquals("399", field(screen, R.id.EdittextAmount).getText().toString());
        assertTrue(confirm(screen).startsWith("Recharge of Rs 399.00 to 8900012345 (JIO) is successful"));
        assertEquals(4601, balance(), 0.001);
        // Moving the spinner to another operator makes the amount field editable again.
        spinner(screen, R.id.spinnerOperator).setSelection(0);
        waitUntil(() -> field(screen, R.id.EdittextAmount).isFocusableInTouchMode());
    }

    @Test
    public void theOperatorListReturnsThePickedOperatorToTheForm() throws Exception {
        MobileRechargeMainActivity screen = open(MobileRechargeMainActivity.class);
        screen.findViewById(R.id.txtOperator).performClick();
        Intent select = shadowOf(screen).getNextStartedActivity();
        // The picker is started with SERVICETYPE "MOBILE". It lists the five loaded operators and
        // finishes with RESULT_OK for row 2, and the form then selects that operator.
        assertEquals("MOBILE", select.getStringExtra("SERVICETYPE"));
        OperatorSelection list = Robolectric.buildActivity(OperatorSelection.class, select).setup().get();
        ListView operators = list.findViewById(R.id.list);
        waitUntil(() -> operators.getAdapter() != null && operators.getCount() == 5);
        operators.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(screen).receiveResult(select, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitUntil(() -> selected(screen, R.id.spinnerOperator).equals("BSNL"));
    }

    private void recharges() {
        // Seeds five transactions. retailer1 gets two mobile recharges, Success and then Failed,
        // plus one DTH and one postpaid. retailer2 gets one mobile recharge on a number retailer1
        // also used.
        successId = recharge("retailer1", "Mobile", "1", "9810012345", "Success");
        failedId = recharge("retailer1", "Mobile", "1", "9820012345", "Failed");
        recharge("retailer1", "DTH", "2", "300012345678", "Success");
        recharge("retailer1", "Postpaid", "4", "9810012345", "Success");
        recharge("retailer2", "Mobile", "1", "9810012345", "Success");
    }

    /** A recorded recharge, in the shape the stand-in records them. */
    private int recharge(String user, String service, String serviceId, String number, String status) {
        // Each row gets a new id from newId, an OptID built from it (for example id 42 gives
        // "OP42"), the current time, and a fixed amount of 100.00. The id is returned so tests can
        // match the rows and messages that quote it.
        JsonObject t = new JsonObject();
        int id = server.newId();
        t.addProperty("Id", id);
        String[] keys = {"UserName", "Service", "ServiceID", "Number", "Amount", "OperatorName", "Status", "RechargeDate", "OptID", "Image"};
        String[] values = {user, service, serviceId, number, "100.00", "Airtel", status, StandInServer.now(), "OP" + id, "airtel.png"};
        for (int i = 0; i < keys.length; i++) {
            t.addProperty(keys[i], values[i]);
        }
        server.list("transactions").add(t);
        return id;
    }

    private static RecyclerView tab(Activity screen, int position, Class<? extends Fragment> type) throws Exception {
        ((TabLayout) screen.findViewById(R.id.detail_tabs)).getTabAt(position).select();
        waitUntil(() -> fragment(screen, type) != null && fragment(screen, type).getView() != null);
        return fragment(screen, type).getView().findViewById(R.id.my_recycler_view);
    }

    private static View row(RecyclerView list, int position, int id) throws Exception {
        // Waits until the row is laid out and bound, because findViewHolderForAdapterPosition
        // returns null before that.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private com.google.gson.JsonElement last(String list) {
        // The last element of a server list. Callers use it only after adding at least one row.
        return server.list(list).get(server.list(list).size() - 1);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void historyListsTheServicesRechargesAndRaisesComplaints() throws Exception {
        int disputes = server.list("disputes").size();
        recharges();
        MobileRechargeMainActivity screen = Robolectric.buildActivity(MobileRechargeMainActivity.class).setup().get();
        RecyclerView list = tab(screen, 1, TransactionHistoryMobile.class);
        // The mobile history tab shows only retailer1's two mobile rows. The Failed one, recorded
        // later, sits at position 0.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Details Of Order #" + failedId, text(row(list, 0, R.id.txtOrderDetails)));
        row(list, 0, R.id.txtRaiseComplain).performClick();
        // A complaint on the failed row is refused in a message dialog, and no dispute is added.
        assertEquals("Sorry you can't register dispute.Select a valid record..!!", dialogMessage());
        row(list, 1, R.id.txtRaiseComplain).performClick();
        // A complaint on the successful row adds one dispute, and the toast quotes the new dispute
        // id and successId.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(disputes + 1, server.list("disputes").size());
        assertEquals("Complaint #" + last("disputes").getAsJsonObject().get("Id").getAsInt()
                + " registered for transaction #" + successId, ShadowToast.getTextOfLatestToast());
        row(list, 1, R.id.txtRaiseComplain).performClick();
        // The first complaint's toast was the first toast of the test, so a count of 2 means the
        // second click has answered. A second complaint on the same transaction is refused while
        // the first is open.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("A complaint for transaction #" + successId + " is already open", ShadowToast.getTextOfLatestToast());

        DTHRechargeMainActivity dth = Robolectric.buildActivity(DTHRechargeMainActivity.class).setup().get();
        RecyclerView dthList = tab(dth, 1, TransactionHistoryDTH.class);
        // The DTH history tab lists only the single DTH recharge.
        waitUntil(() -> dthList.getAdapter() != null && dthList.getAdapter().getItemCount() == 1);
        assertEquals("300012345678", text(row(dthList, 0, R.id.txtNumber)));
    }

    @Test
    public void statusTabListsTheRechargesOfANumber() throws Exception {
        recharges();
        MobileRechargeMainActivity screen = Robolectric.buildActivity(MobileRechargeMainActivity.class).setup().get();
        RecyclerView list = tab(screen, 2, SearchHistoryByTxnId.class);
        View page = fragment(screen, SearchHistoryByTxnId.class).getView();
        EditText number = page.findViewById(R.id.edtSearchNumber);
        page.findViewById(R.id.btnSearch).performClick();
        // Search with an empty number only sets an error on the field.
        assertEquals("Enter Number", number.getError().toString());
        number.setText("9810012345");
        page.findViewById(R.id.btnSearch).performClick();
        // retailer1 has exactly two recharges of 9810012345, a mobile one and a postpaid one, and
        // the tab shows two rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("9810012345", text(row(list, 1, R.id.txtNumber)));
        number.setText("9000000000");
        page.findViewById(R.id.btnSearch).performClick();
        // An unknown number gives an empty list, and the tab shows its empty-view text.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 0);
        assertEquals("No transactions found", text(page.findViewById(R.id.empty_view)));
    }
}
