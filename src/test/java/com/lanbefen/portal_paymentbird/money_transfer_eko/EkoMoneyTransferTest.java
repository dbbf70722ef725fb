/*
 * Drives the Eko money-transfer screens end to end under Robolectric: sender search, registration
 * confirmed by OTP, adding a beneficiary, validating, deleting and paying beneficiaries from the
 * list, and the history's status check and refund. The private helpers type into fields, wait for
 * started intents, toasts and the OTP dialog, and open the beneficiary list for the seeded sender,
 * so each test starts from a logged-in retailer1. Calls finish asynchronously, so most checks
 * after a click poll through waitUntil or a helper built on it. Assertions cover both what the
 * screens show and what `server` holds afterwards, such as the retailer balance and the sender's
 * remaining limit.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EkoMoneyTransferTest extends AppTest {
    /**
     * The sender the tests treat as already registered; searching it opens a list with two
     * beneficiaries.
     */
    private static final String SENDER = "9800000001";

    /**
     * Both overloads exist because the login screen and the OTP dialog share ids such as
     * R.id.otpET, so the view the lookup starts from decides which field is set.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Polls with peek so nothing is consumed while waiting, then pops the intent once with
     * getNextStartedActivity.
     */
    private static Intent started(Activity screen) throws Exception {
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Only the latest toast is compared, by exact text, so a wait for a message that is already
     * the latest toast passes at once.
     */
    private static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The OTP dialog (layout dialog_confirm) once it shows. */
    private static Dialog otpDialog() throws Exception {
        // Requiring otpET inside the dialog keeps a progress dialog, or any other latest dialog,
        // from being taken for the OTP dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * On this screen otpET holds the mobile number and verifyOtpBtn starts the search; the method
     * returns without waiting, so callers wait for the intent or dialog the search produces.
     */
    private MoneyLoginActivityEko search(String mobile) {
        MoneyLoginActivityEko screen = Robolectric.setupActivity(MoneyLoginActivityEko.class);
        type(screen, R.id.otpET, mobile);
        screen.findViewById(R.id.verifyOtpBtn).performClick();
        return screen;
    }

    /** Searches the seeded sender and opens the beneficiary list as the search does. */
    private ViewBeneficaryListActivityEko beneficiaryList() throws Exception {
        loginAs("retailer1", "pass123");
        Intent intent = started(search(SENDER));
        // Building from the search's own intent gives the list the extras the search passed, and
        // visible() attaches it to a window so its views can be clicked.
        ViewBeneficaryListActivityEko list = Robolectric.buildActivity(ViewBeneficaryListActivityEko.class, intent).setup().visible().get();
        // The rows load asynchronously, so the list is returned only once its adapter reports at
        // least one row.
        waitUntil(() -> rows(list) > 0);
        return list;
    }

    /**
     * Returns 0 while no adapter is set yet, so waitUntil can poll before the load finishes.
     */
    private static int rows(ViewBeneficaryListActivityEko list) {
        ListView listView = list.findViewById(R.id.listView);
        return listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
    }

    private static void clickRow(ViewBeneficaryListActivityEko list, int position, int link) {
        ListView listView = list.findViewById(R.id.listView);
        // getView with a null convertView inflates a fresh row bound to that position, and the
        // click runs on that row's link.
        listView.getAdapter().getView(position, null, listView).findViewById(link).performClick();
        // Running the main looper's pending work lets the sheet opened by the click show before
        // the caller looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Dialog sheet(ViewBeneficaryListActivityEko list) {
        // Takes the first fragment of the support manager as the sheet the row click opened; any
        // other fragment there fails the cast.
        return ((DialogFragment) list.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    @Test
    public void searchOpensAKnownSendersListSendsPendingOnesToOtpAndUnknownOnesToRegistration() throws Exception {
        ViewBeneficaryListActivityEko list = beneficiaryList();
        assertEquals(SENDER, PrefUtils.getFromPrefs(context, "eco_mobile", ""));
        // The two header texts come from the sender record: 25000.00 remaining and a KYC limit of
        // 50000.
        assertEquals("Available Limit :25000.00", text(list, R.id.txtAvailableLimit));
        assertEquals("KYC-Limit : 50000", text(list, R.id.txtBalance));
        assertEquals(2, rows(list));

        // A single space is refused like an empty field, and the error lands on the screen's
        // field.
        MoneyLoginActivityEko screen = search(" ");
        assertEquals("Enter userName", ((EditText) screen.findViewById(R.id.otpET)).getError().toString());

        // 9800000002 is a sender still waiting for verification, so the search asks for an OTP,
        // which the test reads back from the server.
        type(screen, R.id.otpET, "9800000002");
        screen.findViewById(R.id.verifyOtpBtn).performClick();
        Dialog otp = otpDialog();
        type(otp, R.id.otpET, server.lastOtp("9800000002"));
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        waitForToast("Customer 9800000002 verified");
        // A verified OTP closes the dialog.
        assertFalse(otp.isShowing());

        // the screen's own field is searched again, not the dialog's
        type(screen, R.id.otpET, "9899999999");
        screen.findViewById(R.id.verifyOtpBtn).performClick();
        Intent intent = started(screen);
        // An unknown mobile goes to registration, with the number passed on as the mobileNumber
        // extra.
        assertEquals(MoneyRegisterEko.class.getName(), intent.getComponent().getClassName());
        assertEquals("9899999999", intent.getStringExtra("mobileNumber"));
        waitForToast("Customer 9899999999 not found, please register");
    }

    @Test
    public void registrationRefusesAWrongOtpResendsAndVerifies() throws Exception {
        loginAs("retailer1", "pass123");
        Intent intent = new Intent(context, MoneyRegisterEko.class).putExtra("mobileNumber", "9800000055");
        MoneyRegisterEko screen = Robolectric.buildActivity(MoneyRegisterEko.class, intent).setup().get();
        // With the first name empty, registration stops before any OTP is sent.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals("Enter First Name", ((EditText) screen.findViewById(R.id.editFirstName)).getError().toString());

        type(screen, R.id.editFirstName, "Neha Joshi");
        screen.findViewById(R.id.btnRegister).performClick();
        Dialog otp = otpDialog();
        waitForToast("OTP sent to 9800000055");
        View resend = otp.findViewById(R.id.resendOtpBtn);
        // Resend starts disabled and turns on only when the countdown runs out.
        assertFalse(resend.isEnabled());

        // A wrong OTP only shows a toast; the dialog stays open for another try.
        type(otp, R.id.otpET, "wrong");
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        waitForToast("Invalid OTP");
        assertTrue(otp.isShowing());

        screen.timerCounter = 1; // the rest of the minute's countdown
        waitUntil(resend::isEnabled);
        resend.performClick();
        waitForToast("OTP sent again to 9800000055");
        type(otp, R.id.otpET, server.lastOtp("9800000055"));
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        waitForToast("Customer 9800000055 verified");
        assertFalse(otp.isShowing());
        // Verification is recorded on the sender in ekoSenders.
        assertTrue(server.find("ekoSenders", "Mobile", "9800000055").get("Verified").getAsBoolean());
        // The list reads the sender from eco_mobile, which the search stores, so it is set by hand
        // here.
        PrefUtils.saveToPrefs(context, "eco_mobile", "9800000055");
        ViewBeneficaryListActivityEko list = Robolectric.setupActivity(ViewBeneficaryListActivityEko.class);
        // A newly registered sender has no beneficiaries, so the empty view shows its text.
        waitUntil(() -> text(list, R.id.txtEmptyView).equals("No Beneficiary found ..!"));
    }

    @Test
    public void addBeneficiaryFillsTheBanksIfscValidatesTheAccountAndAdds() throws Exception {
        loginAs("retailer1", "pass123");
        PrefUtils.saveToPrefs(context, "eco_mobile", SENDER);
        MoneyAddBeneficiaryEko screen = Robolectric.buildActivity(MoneyAddBeneficiaryEko.class).setup().visible().get();
        AutoCompleteTextView banks = screen.findViewById(R.id.spinnerMasterBankList);
        // The bank list loads asynchronously; Axis Bank is its first entry.
        waitUntil(() -> banks.getAdapter() != null);
        assertEquals("Axis Bank", banks.getAdapter().getItem(0).toString());

        int[] fields = {R.id.edBeneficiaryName, R.id.edBenMobile, R.id.edBankAccountNumber, R.id.edIfscCode};
        String[] errors = {"Enter Beneficary Name", "Enter Mobile", "Enter Acount Number", "Enter IFSC Code"};
        // All four fields are cleared first; each click in the next loop then reports the first
        // field still empty and fills it with "1", so the errors appear in field order: name,
        // mobile, account, IFSC.
        for (int id : fields) {
            type(screen, id, "");
        }
        for (int i = 0; i < fields.length; i++) {
            screen.findViewById(R.id.btnAddBeneficary).performClick();
            assertEquals(errors[i], ((EditText) screen.findViewById(fields[i])).getError().toString());
            type(screen, fields[i], "1");
        }
        // The IFSC is emptied again so the bank pick below can fill it.
        type(screen, R.id.edIfscCode, "");

        // Typing "Axis" filters the suggestions down to one, and performCompletion picks it, which
        // fills the bank's IFSC UTIB0000001.
        banks.setText("Axis");
        waitUntil(() -> banks.getAdapter().getCount() == 1);
        banks.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        banks.setListSelection(0);
        banks.performCompletion();
        assertEquals("UTIB0000001", text(screen, R.id.edIfscCode));

        type(screen, R.id.edBankAccountNumber, "55500011122");
        // Validation checks the account against the IFSC on the form; an unknown account is
        // answered in a dialog that is dismissed before the next try.
        screen.findViewById(R.id.txtValidate).performClick();
        assertEquals("Account 55500011122 not found at IFSC UTIB0000001", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        type(screen, R.id.edBankAccountNumber, "91702003004");
        screen.findViewById(R.id.txtValidate).performClick();
        // A known account fills the beneficiary name with the holder's name from the bank.
        waitUntil(() -> text(screen, R.id.edBeneficiaryName).equals("Rahul Nair"));

        type(screen, R.id.edBenMobile, "9811100009");
        screen.findViewById(R.id.btnAddBeneficary).performClick();
        assertEquals("Beneficiary Rahul Nair added", dialogMessage());
        // The stored recipient carries the sender from eco_mobile and the bank name picked above.
        com.google.gson.JsonObject added = server.find("ekoRecipients", "recipient_mobile", "9811100009");
        assertEquals(SENDER, added.get("Sender").getAsString());
        assertEquals("Axis Bank", added.get("bank").getAsString());
    }

    @Test
    public void addBeneficiaryWithoutABankPickGoesByTheTypedIfsc() throws Exception {
        loginAs("retailer1", "pass123");
        PrefUtils.saveToPrefs(context, "eco_mobile", SENDER);
        MoneyAddBeneficiaryEko screen = Robolectric.buildActivity(MoneyAddBeneficiaryEko.class).setup().visible().get();
        type(screen, R.id.edBeneficiaryName, "Rahul Nair");
        type(screen, R.id.edBankAccountNumber, "91702003004");
        type(screen, R.id.edIfscCode, "UTIB0000001");
        // The mobile field is never typed here; with no bank picked, the bank stored for the
        // recipient comes from the typed IFSC.
        screen.findViewById(R.id.btnAddBeneficary).performClick();
        assertEquals("Beneficiary Rahul Nair added", dialogMessage());
        assertEquals("Axis Bank", server.find("ekoRecipients", "account", "91702003004").get("bank").getAsString());
    }

    /** Confirms the open sheet, then closes it while its call runs, and waits for the answer. */
    private static void closeWhileCalling(ViewBeneficaryListActivityEko list, int button) throws Exception {
        DialogFragment sheet = (DialogFragment) list.getSupportFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(button).performClick();
        // The latest dialog right after the click is the call's progress dialog; it is captured
        // before the sheet closes so the wait below follows that call.
        Dialog progress = ShadowDialog.getLatestDialog();
        sheet.dismiss();
        // Makes the dismiss take effect at once, while the call is still running.
        list.getSupportFragmentManager().executePendingTransactions();
        waitUntil(() -> !progress.isShowing());
    }

    @Test
    public void aSheetClosedWhileItsCallRunsTakesTheAnswerRightly() throws Exception {
        ViewBeneficaryListActivityEko list = beneficiaryList();
        clickRow(list, 1, R.id.txtTransfer);
        type(sheet(list), R.id.editAmount, "500");
        closeWhileCalling(list, R.id.btnTransfer);
        // The 500 transfer still went through after its sheet closed: 5000 less 500 leaves 4500.
        assertEquals(4500.0, server.balance(server.find("users", "UserName", "retailer1")), 0.001);
        assertNull(ShadowToast.getTextOfLatestToast()); // no word of a failure
        clickRow(list, 0, R.id.txtDelete);
        closeWhileCalling(list, R.id.btnConfirm);
        // The delete's answer is still shown although its sheet was gone when the answer arrived.
        assertEquals("Beneficiary Suresh Patil deleted", dialogMessage());
    }

    @Test
    public void validateShowsTheAccountHolder() throws Exception {
        ViewBeneficaryListActivityEko list = beneficiaryList();
        clickRow(list, 0, R.id.txtValidate);
        // Validate asks for confirmation in the sheet before the bank is called.
        sheet(list).findViewById(R.id.btnConfirm).performClick();
        assertEquals("Account holder: Suresh Patil", dialogMessage());
    }

    @Test
    public void deleteShowsTheResultAndTheListReloads() throws Exception {
        ViewBeneficaryListActivityEko list = beneficiaryList();
        clickRow(list, 0, R.id.txtDelete);
        sheet(list).findViewById(R.id.btnConfirm).performClick();
        assertEquals("Beneficiary Suresh Patil deleted", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 1);
        // After Suresh Patil is deleted, Anita Verma moves up to row 0.
        TextView name = ((ListView) list.findViewById(R.id.listView)).getAdapter().getView(0, null, null).findViewById(R.id.txtName);
        assertEquals("Anita Verma", name.getText().toString());

        clickRow(list, 0, R.id.txtDelete); // the last one: the list empties
        sheet(list).findViewById(R.id.btnConfirm).performClick();
        assertEquals("Beneficiary Anita Verma deleted", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(list, R.id.txtEmptyView).equals("No Beneficiary found ..!"));
        assertEquals(0, rows(list));
    }

    @Test
    public void transferFromTheListIsRecordedAndDebitsTheBalance() throws Exception {
        ViewBeneficaryListActivityEko list = beneficiaryList();
        clickRow(list, 1, R.id.txtTransfer);
        Dialog form = sheet(list);
        assertEquals("50100200300", ((EditText) form.findViewById(R.id.editAcountNumber)).getText().toString());
        // 30000 is more than the sender's remaining 25000.00, so the transfer is refused and the
        // sheet stays open.
        type(form, R.id.editAmount, "30000");
        form.findViewById(R.id.btnTransfer).performClick();
        assertEquals("The sender's limit left is 25000.00", dialogMessage());
        assertTrue(form.isShowing());

        type(form, R.id.editAmount, "1200");
        form.findViewById(R.id.btnTransfer).performClick();
        waitUntil(() -> !form.isShowing());
        // Row 1 is Anita Verma, and the mode IMPS is named in the message.
        assertTrue(dialogMessage().startsWith("Rs 1200.00 sent to Anita Verma by IMPS"));
        // 5000 less 1200 leaves 3800 for the retailer, and the sender's remaining limit goes from
        // 25000 to 23800.
        assertEquals(3800.0, server.balance(server.find("users", "UserName", "retailer1")), 0.001);
        // Two transfers already exist for this sender (the history tests show them), so the new
        // one is at index 2.
        assertEquals("1200.00", server.list("ekoTransfers").get(2).getAsJsonObject().get("Amount").getAsString());
        assertEquals(23800.0, server.find("ekoSenders", "Mobile", SENDER).get("Remaining").getAsDouble(), 0.001);

        clickRow(list, 1, R.id.txtTransfer);
        Dialog again = sheet(list);
        type(again, R.id.editAmount, "100");
        server.stop(); // the network fails
        // Counting toasts rather than matching text detects the failure message whatever it says.
        int toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.btnTransfer).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty()); // the network's own words
        // A failed call leaves the sheet open so the transfer can be retried.
        assertTrue(again.isShowing());
    }

    @Test
    public void historyChecksAStatusAndRefundsAFailedTransferWithOtp() throws Exception {
        ViewBeneficaryListActivityEko list = beneficiaryList();
        shadowOf(list).clickMenuItem(R.id.action_history);
        // The menu item starts the history through an intent, which is consumed and used to build
        // the screen.
        MoneyHistoryEko history = Robolectric.buildActivity(MoneyHistoryEko.class, started(list)).setup().visible().get();
        RecyclerView rows = history.findViewById(R.id.my_recycler_view);
        // Row 1 exists only after the history has loaded; row 0 is T9001, which failed, and row 1
        // is T9002, which is pending.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View failed = rows.findViewHolderForAdapterPosition(0).itemView;
        View pending = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("failure", ((TextView) failed.findViewById(R.id.txtStatus)).getText().toString());
        // A failed transfer offers no status check, only reinitiation.
        assertEquals(View.GONE, failed.findViewById(R.id.txtCheckStatus).getVisibility());

        pending.findViewById(R.id.txtCheckStatus).performClick();
        assertEquals("Transaction T9002 is Pending: Awaiting bank", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        failed.findViewById(R.id.txtReIniate).performClick();
        Dialog otp = otpDialog();
        // A wrong OTP here is answered in a dialog, not a toast, and the OTP dialog stays open.
        type(otp, R.id.otpET, "000000x");
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Invalid OTP", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        type(otp, R.id.otpET, server.lastOtp(SENDER));
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        waitForToast("Rs 700.00 refunded for T9001");
        assertFalse(otp.isShowing());
        // The refund returns 700 to the retailer: 5000 plus 700 is 5700.
        assertEquals(5700.0, server.balance(server.find("users", "UserName", "retailer1")), 0.001);
    }
}
