/*
 * Exercises the utility bill screens end to end against the test server held by AppTest:
 * electricity, gas, insurance and water bills, offline collections, and the cases where no
 * operator or sub-service exists. A test logs in, opens a screen, finds its form view and fills it
 * with set and select. It then pays through submitAndConfirm, which taps Submit, keeps the
 * confirmation dialog's arguments in paid, taps Confirm and returns the text of the alert that
 * follows. Results are checked on the server: retailer1's balance, which stays at 5000 when
 * nothing is paid, and the last stored transaction or collection row.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.fragments.WaterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilityTest extends AppTest {
    /**
     * Set by submitAndConfirm before Confirm is tapped, so a test can still inspect the dialog's
     * arguments after the payment.
     */
    private Bundle paid; // what the last confirmed payment was given to send

    /**
     * Waits until the activity holds a fragment of the given type and takes its view. It then
     * waits again until that form's operator spinner has entries, because the operators arrive
     * after the view exists.
     */
    private View tab(UtilityActivity screen, Class<? extends Fragment> type) throws Exception {
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        View view = screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
        waitUntil(() -> ((Spinner) view.findViewById(R.id.spinnerOperator)).getCount() > 0);
        return view;
    }

    private static void set(View view, int id, String value) {
        ((EditText) view.findViewById(id)).setText(value);
    }

    /**
     * Returns the error text set on the field, or null when there is none, so tests can compare it
     * with a plain string.
     */
    private static String error(View view, int id) {
        CharSequence error = ((EditText) view.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static void select(View view, int id, int position) throws Exception {
        ((Spinner) view.findViewById(id)).setSelection(position);
        waitUntil(() -> true);
    }

    private static List<Dialog> alerts() {
        // Only AlertDialog instances are kept, so other dialogs shown on screen do not shift the
        // index used by submitAndConfirm.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).collect(Collectors.toList());
    }

    /** Taps Submit, then Confirm in the dialog it opens, and returns the message of the next alert. */
    private String submitAndConfirm(FragmentActivity screen, View form) throws Exception {
        form.findViewById(R.id.submitRequest).performClick();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog") != null);
        // The alert count before confirming is the index the new alert will get, so the message
        // read below is the one caused by this payment.
        int shown = alerts().size();
        // The arguments are read while the confirmation dialog can still be found by its tag,
        // before Confirm is tapped.
        paid = screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog").getArguments();
        screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog").getView().findViewById(R.id.confirmRecharge).performClick();
        waitUntil(() -> alerts().size() > shown);
        return ((TextView) alerts().get(shown).findViewById(android.R.id.message)).getText().toString();
    }

    private double balance() {
        // Looks up retailer1's user row on the server and returns its balance, so every check is
        // made on the logged-in account.
        return server.balance(server.find("users", "UserName", "retailer1"));
    }

    private JsonObject lastTransaction() {
        // The last row of the transactions list is taken as the one the payment just added.
        return server.list("transactions").get(server.list("transactions").size() - 1).getAsJsonObject();
    }

    @Test
    public void electricityFieldsFollowTheOperatorAndABillIsFetchedAndPaid() throws Exception {
        loginAs("retailer1", "pass123");
        UtilityActivity screen = Robolectric.setupActivity(UtilityActivity.class);
        View form = tab(screen, ElectricityFragment.class);
        // Four operators are offered. Moving through positions 3, 2 and 1 checks that the cycle
        // and billing unit fields appear, disappear or change hint with the chosen operator.
        assertEquals(4, ((Spinner) form.findViewById(R.id.spinnerOperator)).getCount());
        assertEquals(View.VISIBLE, form.findViewById(R.id.editTextCycleNumber).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.editTextBillingUnit).getVisibility());
        select(form, R.id.spinnerOperator, 3);
        assertEquals(View.GONE, form.findViewById(R.id.editTextCycleNumber).getVisibility());
        select(form, R.id.spinnerOperator, 2);
        assertEquals("City", ((EditText) form.findViewById(R.id.editTextCycleNumber)).getHint().toString());
        select(form, R.id.spinnerOperator, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.editTextBillingUnit).getVisibility());

        // Validating with no consumer id sets an error on that field instead of fetching a bill.
        form.findViewById(R.id.txtValidate).performClick();
        assertEquals("Enter ConsumerID", error(form, R.id.edSubscriberId));
        set(form, R.id.edSubscriberId, "200300400");
        set(form, R.id.editTextBillingUnit, "4617");
        set(form, R.id.editTextCycleNumber, "5");
        form.findViewById(R.id.txtValidate).performClick();
        // The test waits until the Submit button is visible before reading the fetched amount and
        // due date.
        waitUntil(() -> form.findViewById(R.id.submitRequest).getVisibility() == View.VISIBLE);
        assertEquals("1280.50", ((TextView) form.findViewById(R.id.edAmount)).getText().toString());
        assertEquals("20/09/2026", ((TextView) form.findViewById(R.id.eddueDate)).getText().toString());

        assertTrue(submitAndConfirm(screen, form).startsWith("Bill of Rs 1280.50 paid for 200300400"));
        assertEquals("05", paid.getString("params2")); // the cycle as it was validated
        // 5000 minus the 1280.50 bill leaves 3719.50.
        assertEquals(3719.50, balance(), 0.001);
        assertEquals("Electricity", lastTransaction().get("Service").getAsString());
        // After a successful payment the consumer id field is emptied.
        assertEquals("", ((TextView) form.findViewById(R.id.edSubscriberId)).getText().toString());
    }

    /** Taps the button and expects to be asked for an operator, not a crash or a payment. */
    private static void asksForAnOperator(View form, int button) {
        // Counting toasts before and after the click shows that exactly one new toast came from
        // it.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(button).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
    }

    private static View page(UtilityActivity screen, Class<? extends Fragment> type) throws Exception {
        // Unlike tab, this waits only for the fragment's view and then calls waitForAnswers, so it
        // works when the operator spinners stay empty.
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        waitForAnswers();
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void withoutOperatorsTheBillFormsAskForOne() throws Exception {
        loginAs("retailer1", "pass123");
        // Removing the operators of these four services before any screen opens leaves every bill
        // form without an operator.
        for (String service : new String[]{"Electricity", "Gas", "Insurance", "Water"}) {
            remove("utilityOperators", "ServiceName", service);
        }
        UtilityActivity screen = Robolectric.setupActivity(UtilityActivity.class);
        View electricity = page(screen, ElectricityFragment.class);
        set(electricity, R.id.edSubscriberId, "200300400");
        asksForAnOperator(electricity, R.id.txtValidate);
        View gas = page(screen, GasFragment.class);
        set(gas, R.id.edSubscriberId, "GM-7781");
        set(gas, R.id.edAmount, "600");
        asksForAnOperator(gas, R.id.submitRequest);
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        View insurance = page(screen, InsuranceFragment.class);
        set(insurance, R.id.edSubscriberId, "POL123");
        set(insurance, R.id.edAmount, "1500");
        asksForAnOperator(insurance, R.id.submitRequest);

        WaterFragment water = Robolectric.setupActivity(WaterFragment.class);
        View form = water.findViewById(R.id.main_layout);
        waitForAnswers();
        set(form, R.id.edSubscriberId, "500600700");
        asksForAnOperator(form, R.id.txtValidate);
        set(form, R.id.edAmount, "320");
        asksForAnOperator(form, R.id.submitRequest);
        // Nothing was paid on any form, so the balance is still 5000.
        assertEquals(5000, balance(), 0.001);
    }

    @Test
    public void gasBillIsPaid() throws Exception {
        loginAs("retailer1", "pass123");
        UtilityActivity screen = Robolectric.setupActivity(UtilityActivity.class);
        View form = tab(screen, GasFragment.class);
        // Submit checks the fields in order, the subscriber id and then the amount, and each click
        // stops at the first empty one.
        form.findViewById(R.id.submitRequest).performClick();
        assertEquals("Enter Subscriber Id", error(form, R.id.edSubscriberId));
        set(form, R.id.edSubscriberId, "GM-7781");
        form.findViewById(R.id.submitRequest).performClick();
        assertEquals("Enter Amount", error(form, R.id.edAmount));
        set(form, R.id.edAmount, "600");
        assertTrue(submitAndConfirm(screen, form).startsWith("Bill of Rs 600.00 paid for GM-7781"));
        // 5000 minus 600 leaves 4400.
        assertEquals(4400, balance(), 0.001);
        assertEquals("Mahanagar Gas", lastTransaction().get("OperatorName").getAsString());
    }

    @Test
    public void insurancePremiumIsPaid() throws Exception {
        loginAs("retailer1", "pass123");
        UtilityActivity screen = Robolectric.setupActivity(UtilityActivity.class);
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        View form = tab(screen, InsuranceFragment.class);
        assertEquals("Policy Number", ((TextView) form.findViewById(R.id.txtConsumerNumber)).getHint().toString());
        // Position 1 is the operator whose code IT is then expected on the stored transaction.
        select(form, R.id.spinnerOperator, 1);
        set(form, R.id.edSubscriberId, "POL123");
        form.findViewById(R.id.submitRequest).performClick();
        assertEquals("Enter Amount", error(form, R.id.edAmount));
        set(form, R.id.edAmount, "1500");
        assertTrue(submitAndConfirm(screen, form).startsWith("Bill of Rs 1500.00 paid for POL123"));
        // 5000 minus the 1500 premium leaves 3500.
        assertEquals(3500, balance(), 0.001);
        assertEquals("Insurance", lastTransaction().get("Service").getAsString());
        assertEquals("IT", lastTransaction().get("OperatorCode").getAsString());
    }

    @Test
    public void waterBillIsFetchedAndPaid() throws Exception {
        loginAs("retailer1", "pass123");
        WaterFragment screen = Robolectric.setupActivity(WaterFragment.class);
        View form = screen.findViewById(R.id.main_layout);
        // The water form is ready once two operators are loaded, with Delhi Jal Board selected.
        waitUntil(() -> ((Spinner) form.findViewById(R.id.spinnerOperator)).getCount() == 2);
        assertEquals("Delhi Jal Board", ((Spinner) form.findViewById(R.id.spinnerOperator)).getSelectedItem().toString());
        form.findViewById(R.id.txtValidate).performClick();
        assertEquals("Enter ConsumerID", error(form, R.id.edSubscriberId));
        set(form, R.id.edSubscriberId, "500600700");
        form.findViewById(R.id.txtValidate).performClick();
        // Validating fetches the bill, and the test waits until its amount of 320.00 appears in
        // the amount field.
        waitUntil(() -> "320.00".equals(((TextView) form.findViewById(R.id.edAmount)).getText().toString()));
        assertTrue(submitAndConfirm(screen, form).startsWith("Bill of Rs 320.00 paid for 500600700"));
        // 5000 minus 320 leaves 4680.
        assertEquals(4680, balance(), 0.001);
        assertEquals("Water", lastTransaction().get("Service").getAsString());
    }

    @Test
    public void offlineCollectionChecksEachFieldAndRecordsTheCollection() throws Exception {
        loginAs("retailer1", "pass123");
        UtilityOfflineActivity screen = Robolectric.setupActivity(UtilityOfflineActivity.class);
        // The offline screen is checked through its own views, and the root view of its Submit
        // button serves as the form for set, select and error.
        View form = screen.findViewById(R.id.submitRequest).getRootView();
        // The first operator's first service fills the amount with 250. Choosing operator 1
        // changes it to 699, and its second service changes it to 999, so each step waits for its
        // own amount.
        waitUntil(() -> "250".equals(text(screen, R.id.edittextAmount)));
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinnerOperator)).getCount());
        assertEquals("Basic Pack", ((Spinner) screen.findViewById(R.id.spinnerspinnerServiceName)).getSelectedItem().toString());
        select(form, R.id.spinnerOperator, 1);
        waitUntil(() -> "699".equals(text(screen, R.id.edittextAmount)));
        choose((Spinner) screen.findViewById(R.id.spinnerspinnerServiceName), 1, () -> "999".equals(text(screen, R.id.edittextAmount)));
        set(form, R.id.edittextAmount, "");

        int[] fields = {R.id.edCustomerName, R.id.editTextMobileNumber, R.id.editTextSubscriptionNo, R.id.edittextAmount, R.id.editTextAddress};
        String[] errors = {"Enter Customer Name", "Enter Mobile Number", "Enter Subscription No", "Enter Amount", "Enter Address"};
        String[] values = {"Asha Rao", "9812345678", "SUB-42", "999", "4 Lake View, Pune"};
        // Each click must stop at the next empty field in this order. Filling that field lets the
        // next click reach the following one, so the arrays must keep the order in which the
        // screen checks the fields.
        for (int i = 0; i < fields.length; i++) {
            screen.findViewById(R.id.submitRequest).performClick();
            assertEquals(errors[i], error(form, fields[i]));
            set(form, fields[i], values[i]);
        }
        assertTrue(submitAndConfirm(screen, form).startsWith("Collected Rs 999.00 for 100 Mbps Monthly"));
        // 5000 minus the 999 collection leaves 4001.
        assertEquals(4001, balance(), 0.001);
        // The first billCollections row is the one this test made. Its BillName is BB100, while
        // the alert names the service as 100 Mbps Monthly.
        JsonObject row = server.list("billCollections").get(0).getAsJsonObject();
        assertEquals("BB100", row.get("BillName").getAsString());
        assertEquals("Asha Rao", row.get("CustomeName").getAsString());
        assertEquals("", text(screen, R.id.edCustomerName));
    }

    @Test
    public void anOperatorWithoutSubServicesOffersNoneOfTheLastOnes() throws Exception {
        loginAs("retailer1", "pass123");
        // An extra offline service with ParentId 12 is added to the server before the screen loads
        // its lists.
        JsonObject repairs = new JsonObject();
        repairs.addProperty("Id", "33");
        repairs.addProperty("ParentId", "12");
        repairs.addProperty("ServiceName", "Dish Repair");
        server.list("offlineServices").add(repairs);
        UtilityOfflineActivity screen = Robolectric.setupActivity(UtilityOfflineActivity.class);
        View form = screen.findViewById(R.id.submitRequest).getRootView();
        waitUntil(() -> "250".equals(text(screen, R.id.edittextAmount)));
        select(form, R.id.spinnerOperator, 2);
        waitForAnswers();
        // For the operator at position 2, the sub-service spinner ends up with no entries.
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spinnerspinnerServiceName)).getCount());
        int[] fields = {R.id.edCustomerName, R.id.editTextMobileNumber, R.id.editTextSubscriptionNo, R.id.editTextAddress};
        String[] values = {"Asha Rao", "9812345678", "SUB-42", "4 Lake View, Pune"};
        for (int i = 0; i < fields.length; i++) {
            set(form, fields[i], values[i]);
        }
        // With the four text fields filled and no sub-service to choose, Submit must not open the
        // confirmation dialog.
        screen.findViewById(R.id.submitRequest).performClick();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog"));
    }
}
