/*
 * Exercises the SPaisa money-transfer screens under Robolectric: sender search, registration
 * confirmed by OTP, adding a beneficiary through cascading bank, state, city and branch spinners,
 * and validate, delete, transfer and reinitiate from the beneficiary list and its history. Before
 * each test retailer1 is logged in, and helpers search a mobile and return the intent the search
 * starts, open the list for SENDER, click a row's link, wait for a framework AlertDialog holding a
 * given view, and bind one history row. Money checks compare the texts on screen with the balance
 * and records `server` keeps.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SPaisaTest extends AppTest {
    /**
     * The sender searched by beneficiaries(); its list holds three beneficiaries, with Meena Joshi
     * first.
     */
    private static final String SENDER = "9811100001";

    @Before
    public void login() {
        // Runs before each test, so every screen below starts with retailer1 logged in.
        loginAs("retailer1", "pass123");
    }

    private Intent search(MoneyLoginActivitySPaisa login, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.otpET)).setText(mobile);
        login.findViewById(R.id.verifyOtpBtn).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores what it pops in the
        // one-element array rather than fetching it again.
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Searches the seeded sender and opens the beneficiary list the search starts. */
    private ViewBeneficaryListActivitySPaisa beneficiaries() throws Exception {
        Intent intent = search(Robolectric.setupActivity(MoneyLoginActivitySPaisa.class), SENDER);
        ViewBeneficaryListActivitySPaisa screen = Robolectric.buildActivity(ViewBeneficaryListActivitySPaisa.class, intent).setup().get();
        // The list is made visible only after it has loaded, so visibility is what the wait polls
        // for.
        waitUntil(() -> list(screen).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static ListView list(ViewBeneficaryListActivitySPaisa screen) {
        return screen.findViewById(R.id.listView);
    }

    private static void clickRow(ViewBeneficaryListActivitySPaisa screen, int row, int id) {
        // Inflates a fresh row for the position and clicks its link; no looper work is run, so
        // callers wait for any dialog themselves.
        list(screen).getAdapter().getView(row, null, list(screen)).findViewById(id).performClick();
    }

    /** Waits for a framework AlertDialog holding the given view and returns it. */
    private static Dialog dialogWith(int id) throws Exception {
        // The instanceof check skips support-library and progress dialogs, and the id check tells
        // the OTP, transfer and reinitiate dialogs apart.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void enterOtp(Dialog dialog, String otp) {
        ((EditText) dialog.findViewById(R.id.otpET)).setText(otp);
        dialog.findViewById(R.id.verifyOtpBtn).performClick();
    }

    /** Opens the history from the list's menu and binds one of its rows. */
    private static RecyclerView.ViewHolder historyRow(ViewBeneficaryListActivitySPaisa screen, int count, int position) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.action_history);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        RecyclerView rows = Robolectric.buildActivity(MoneyHistory.class, next[0]).setup().get().findViewById(R.id.my_recycler_view);
        // Checks the history's row count before binding, so a missing or extra transfer fails
        // here.
        assertEquals(count, rows.getAdapter().getItemCount());
        // The holder is created with view type 0 and bound straight through the adapter, so any
        // position can be read without laying out or scrolling the RecyclerView.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, position);
        return row;
    }

    @Test
    public void searchOpensTheListForAKnownSenderAndRegistrationForANewOne() throws Exception {
        MoneyLoginActivitySPaisa login = Robolectric.setupActivity(MoneyLoginActivitySPaisa.class);
        // An empty mobile is refused with an error on the field, and no search starts.
        login.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Enter UserName", ((EditText) login.findViewById(R.id.otpET)).getError().toString());
        Intent register = search(login, "9822200002");
        assertEquals(MoneyRegisterSPaisa.class.getName(), register.getComponent().getClassName());
        assertEquals("9822200002", register.getStringExtra("mobileNumber"));

        ViewBeneficaryListActivitySPaisa screen = beneficiaries();
        // The header shows the retailer balance of 5000.00 and the sender's remaining limit of
        // 25000.00.
        assertEquals("Available Balance :  5000.00", text(screen, R.id.txtBalance));
        assertEquals("Available Limit :  25000.00", text(screen, R.id.txtRemitanceLimit));
        assertEquals(3, list(screen).getAdapter().getCount());
        assertEquals("Meena Joshi", ((android.widget.TextView) list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void registrationRefusesAWrongOtpAndAcceptsTheResentOne() throws Exception {
        String mobile = "9822200002";
        MoneyRegisterSPaisa screen = Robolectric.buildActivity(MoneyRegisterSPaisa.class,
                new Intent(context, MoneyRegisterSPaisa.class).putExtra("mobileNumber", mobile)).setup().get();
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals("Enter First Name", ((EditText) screen.findViewById(R.id.editFirstName)).getError().toString());
        ((EditText) screen.findViewById(R.id.editFirstName)).setText("Vijay");
        ((EditText) screen.findViewById(R.id.editLastName)).setText("Kale");
        screen.findViewById(R.id.btnRegister).performClick();
        Dialog otp = dialogWith(R.id.otpET);
        String first = server.lastOtp(mobile);
        // Chooses a code that cannot be the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        enterOtp(otp, first.equals("000000") ? "111111" : "000000");
        assertEquals("Wrong OTP", dialogMessage());

        assertFalse(otp.findViewById(R.id.resendOtpBtn).isEnabled()); // until its countdown ends
        otp.findViewById(R.id.resendOtpBtn).performClick();
        // The resend is confirmed by a toast naming the mobile, after which only the newest OTP is
        // entered.
        waitUntil(() -> ("OTP sent again to " + mobile).equals(ShadowToast.getTextOfLatestToast()));
        enterOtp(otp, server.lastOtp(mobile));
        // A verified registration closes the screen, and searching the same mobile afterwards
        // opens the beneficiary list instead of registration.
        waitUntil(screen::isFinishing);
        assertEquals(ViewBeneficaryListActivitySPaisa.class.getName(),
                search(Robolectric.setupActivity(MoneyLoginActivitySPaisa.class), mobile).getComponent().getClassName());
    }

    @Test
    public void addBeneficiaryFindsTheIfscThroughBankStateCityAndBranch() throws Exception {
        // SPaisa reads the sender from the senderMobile preference, not from the key the Eko
        // screens use.
        com.lanbefen.portal_paymentbird.helper.PrefUtils.saveToPrefs(context, "senderMobile", SENDER);
        AddBeneficiarySPaisa screen = Robolectric.setupActivity(AddBeneficiarySPaisa.class);
        Spinner bank = screen.findViewById(R.id.spinnerBank), state = screen.findViewById(R.id.spinnerState),
                city = screen.findViewById(R.id.spinnerCity), branch = screen.findViewById(R.id.spinnerBranch);
        // After loading, each spinner holds two entries and the default picks give SBIN0005778;
        // each later choice refreshes the spinners below it and the IFSC: state 1 gives
        // SBIN0000300, city 1 gives SBIN0000575, branch 1 gives SBIN0001110.
        waitUntil(() -> bank.getCount() == 2 && state.getCount() == 2 && text(screen, R.id.edIfscCode).equals("SBIN0005778"));
        assertEquals("State Bank of India", bank.getSelectedItem().toString());
        choose(state, 1, () -> city.getCount() == 2 && text(screen, R.id.edIfscCode).equals("SBIN0000300"));
        assertEquals("Maharashtra", state.getSelectedItem().toString());
        choose(city, 1, () -> branch.getCount() == 2 && text(screen, R.id.edIfscCode).equals("SBIN0000575"));
        choose(branch, 1, () -> text(screen, R.id.edIfscCode).equals("SBIN0001110"));

        ((EditText) screen.findViewById(R.id.edBeneficiaryName)).setText("Kavita Kulkarni");
        ((EditText) screen.findViewById(R.id.edBankAccountNumber)).setText("30055566677");
        screen.findViewById(R.id.btnAddBeneficary).performClick();
        assertEquals("Beneficiary Kavita Kulkarni added", dialogMessage());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(screen::isFinishing);
        // The sender's list grows from three beneficiaries to four.
        assertEquals(4, list(beneficiaries()).getAdapter().getCount());
    }

    @Test
    public void validateAsksTheBankForTheAccountHolder() throws Exception {
        ViewBeneficaryListActivitySPaisa screen = beneficiaries();
        // Validation asks the bank at once, with no confirmation step.
        clickRow(screen, 0, R.id.txtValidate);
        assertEquals("Account holder: Meena Joshi", dialogMessage());
    }

    @Test
    public void deleteIsConfirmedByOtp() throws Exception {
        ViewBeneficaryListActivitySPaisa screen = beneficiaries();
        clickRow(screen, 1, R.id.txtDelete);
        Dialog otp = dialogWith(R.id.otpET);
        // An empty OTP sets an error on the field and leaves the dialog open.
        enterOtp(otp, "");
        assertEquals("Enter OTP", ((EditText) otp.findViewById(R.id.otpET)).getError().toString());
        enterOtp(otp, server.lastOtp(SENDER));
        // After deletion the dialog closes and the list reloads; it is shown again only once the
        // reload is done.
        waitUntil(() -> !otp.isShowing() && list(screen).getVisibility() == View.VISIBLE);
        assertEquals("Beneficiary Rahul Desai deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(screen).getAdapter().getCount());
    }

    @Test
    public void transferByNeftDebitsTheBalanceAndLimit() throws Exception {
        ViewBeneficaryListActivitySPaisa screen = beneficiaries();
        clickRow(screen, 0, R.id.txtTransfer);
        Dialog transfer = dialogWith(R.id.btnTransfer);
        ((EditText) transfer.findViewById(R.id.editAmount)).setText("1200");
        ((Spinner) transfer.findViewById(R.id.spinnerTransferType)).setSelection(1);
        transfer.findViewById(R.id.btnTransfer).performClick();
        assertTrue(dialogMessage().startsWith("Rs 1200.00 sent to Meena Joshi by NEFT, Trans Id "));
        // 5000.00 less 1200 leaves 3800.00 for the retailer, and the limit drops from 25000.00 to
        // 23800.00.
        waitUntil(() -> text(screen, R.id.txtBalance).equals("Available Balance :  3800.00"));
        assertEquals("Available Limit :  23800.00", text(screen, R.id.txtRemitanceLimit));
        assertEquals(3800.0, server.balance(server.find("users", "UserName", "retailer1")), 0.001);

        clickRow(screen, 0, R.id.txtTransfer);
        Dialog again = dialogWith(R.id.btnTransfer);
        ((EditText) again.findViewById(R.id.editAmount)).setText("100");
        server.stop(); // the network fails
        again.findViewById(R.id.btnTransfer).performClick();
        waitUntil(() -> "Network is down! Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        // After the network failure the transfer dialog stays open for a retry.
        assertTrue(again.isShowing());
    }

    @Test
    public void transferToAnAccountTheBankLacksFailsAndCanBeReinitiatedFromHistory() throws Exception {
        ViewBeneficaryListActivitySPaisa screen = beneficiaries();
        // Row 2's account is one the bank does not know, so the transfer fails; the dialog is
        // closed by hand before opening the history.
        clickRow(screen, 2, R.id.txtTransfer);
        Dialog transfer = dialogWith(R.id.btnTransfer);
        ((EditText) transfer.findViewById(R.id.editAmount)).setText("700");
        transfer.findViewById(R.id.btnTransfer).performClick();
        assertTrue(dialogMessage().startsWith("Account 11122233344 not found at the bank"));
        transfer.dismiss();

        // The history holds three transfers, and position 2 is the failed one.
        RecyclerView.ViewHolder row = historyRow(screen, 3, 2);
        assertEquals("FAILED", ((android.widget.TextView) row.itemView.findViewById(R.id.txtStatus)).getText().toString());
        row.itemView.findViewById(R.id.txtReIniate).performClick();
        Dialog reinitiate = dialogWith(R.id.btnSubmit);
        // The reinitiate dialog is prefilled with the failed amount.
        assertEquals("700.00", ((EditText) reinitiate.findViewById(R.id.editAmount)).getText().toString());
        ((Spinner) reinitiate.findViewById(R.id.spinnerBeneficiaryList)).setSelection(1); // Rahul Desai
        reinitiate.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialogMessage().startsWith("Rs 700.00 sent to Rahul Desai by IMPS"));
        // Only the reinitiated 700 was debited: 5000 less 700 is 4300.
        assertEquals(4300.0, server.balance(server.find("users", "UserName", "retailer1")), 0.001);
        // The new transfer makes four history rows, and the row at position 2 no longer offers
        // reinitiation.
        assertEquals(View.GONE, historyRow(screen, 4, 2).itemView.findViewById(R.id.txtReIniate).getVisibility());
    }
}
