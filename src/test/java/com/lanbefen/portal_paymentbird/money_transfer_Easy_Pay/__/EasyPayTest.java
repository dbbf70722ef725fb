/*
 * Exercises the money transfer screens under Robolectric against the test server: finding or
 * registering a sender, adding and deleting beneficiaries, single and split transfers, and the
 * transfer history with its status check and OTP refund. Each test logs in, reaches the
 * beneficiary list of SENDER or of a new sender, and works through rows built straight from the
 * ListView's adapter. Results are read both from the message dialogs the screens show, matched by
 * text, and from the records and balances the server keeps under "ezTransfers" and
 * "ezBeneficiaries". Activities started by a click are rebuilt from the recorded intent, so extras
 * pass as in the app.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.dialog_fragment.BottomSheetDeleteConfirmDialogEasy_Pay;
import com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recepient_list.RecipientList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EasyPayTest extends AppTest {
    /**
     * A sender the server knows with three beneficiaries: one added gives four rows, and three
     * deletions empty the list.
     */
    private static final String SENDER = "9811100001";

    @Test
    public void senderSearchOpensTheListOfAKnownSenderAndRegistrationForAnUnknownOne() throws Exception {
        loginAs("retailer1", "pass123");
        MoneyLoginActivityEkoEasy_Pay screen = Robolectric.setupActivity(MoneyLoginActivityEkoEasy_Pay.class);
        screen.findViewById(R.id.verifyOtpBtn).performClick();
        // The mobile number field has the id otpET; an empty search fails on it before any
        // request.
        assertEquals("Enter userName", error(screen.findViewById(R.id.otpET)));

        Intent found = search(screen, SENDER);
        ViewBeneficaryListActivityEkoEasy_Pay list = beneficiaryList(found);
        // The limits come from the found sender's record, shown with their labels.
        assertEquals("Available Limit :25000.00", text(list, R.id.txtAvailableLimit));
        assertEquals("Non-KYC-Limit :25000", text(list, R.id.txtRemitanceLimit));
        assertEquals("Meena Patel", rowText(list, 0, R.id.txtName));

        // A number the server does not know leads to registration instead of the list.
        Intent register = search(screen, "9811100009");
        assertEquals(MoneyRegisterEkoEasy_Pay.class.getName(), register.getComponent().getClassName());
        assertEquals("", register.getStringExtra("AvailableLimit")); // not the sender looked up before
    }

    @Test
    public void registrationRefusesAWrongOtpResendsAndOpensTheNewSendersList() throws Exception {
        loginAs("retailer1", "pass123");
        MoneyRegisterEkoEasy_Pay screen = Robolectric.buildActivity(MoneyRegisterEkoEasy_Pay.class,
                new Intent().putExtra("mobileNumber", "9811100009")).setup().get();
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals("Enter First Name", error(screen.findViewById(R.id.editFirstName)));
        // With a first name typed, register goes on to the OTP dialog.
        type(screen.findViewById(R.id.editFirstName), "Nisha Rao");
        screen.findViewById(R.id.btnRegister).performClick();
        waitUntil(() -> otpDialog() != null);
        Dialog otp = otpDialog();
        assertFalse(otp.findViewById(R.id.resendOtpBtn).isEnabled());
        // A code that differs from the server's is refused with a message and leaves the dialog
        // open for another try.
        type(otp.findViewById(R.id.otpET), "000000");
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        message("Wrong OTP");

        otp.findViewById(R.id.resendOtpBtn).performClick(); // as after the 60 s countdown
        message("OTP sent again to 9811100009");
        // The server keeps the last OTP it sent per number, so the test types the one the resend
        // issued.
        type(otp.findViewById(R.id.otpET), server.lastOtp("9811100009"));
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        // Verifying opens the new sender's list, passing the number as Ezmobile_no.
        Intent list = started(screen);
        assertEquals("9811100009", list.getStringExtra("Ezmobile_no"));
        message("Sender 9811100009 registered");
        Activity empty = Robolectric.buildActivity(ViewBeneficaryListActivityEkoEasy_Pay.class, list).setup().get();
        // The load is over once the progress bar is gone.
        waitUntil(() -> empty.findViewById(R.id.progressabr).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rows(empty).getVisibility()); // the sender's list came, empty
        assertEquals("No Beneficiary found ..!", text(empty, R.id.txtEmptyView));
    }

    @Test
    public void addBeneficiaryValidatesTheAccountAndListsTheNewOne() throws Exception {
        loginAs("retailer1", "pass123");
        MoneyAddBeneficiaryEkoEasy_Pay screen = Robolectric.buildActivity(MoneyAddBeneficiaryEkoEasy_Pay.class,
                new Intent().putExtra("Ezmobile_no", SENDER)).setup().get();
        AutoCompleteTextView banks = screen.findViewById(R.id.spinnerMasterBankList);
        // The bank list is loaded from the server and attached as the adapter when it arrives.
        waitUntil(() -> banks.getAdapter() != null);
        assertEquals("Axis Bank", banks.getAdapter().getItem(0).toString());
        banks.setText("Axis Bank");
        // The pick is made by calling the item click listener for position 0 as the dropdown
        // would, and it fills that bank's IFSC code.
        banks.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("UTIB0000789", text(screen, R.id.edIfscCode));

        screen.findViewById(R.id.btnAddBeneficary).performClick();
        assertEquals("Enter Beneficary Name", error(screen.findViewById(R.id.edBeneficiaryName)));
        type(screen.findViewById(R.id.edBankAccountNumber), "91702003004");
        // Validating the account number asks the server for the holder's name and writes it into
        // the beneficiary name field.
        screen.findViewById(R.id.txtValidate).performClick();
        waitUntil(() -> text(screen, R.id.edBeneficiaryName).equals("Farida Khan"));
        // The name is now filled, so the next missing field the check reports is the IFSC code.
        type(screen.findViewById(R.id.edIfscCode), "");
        screen.findViewById(R.id.btnAddBeneficary).performClick();
        assertEquals("Enter IFSC Code", error(screen.findViewById(R.id.edIfscCode)));
        type(screen.findViewById(R.id.edIfscCode), "UTIB0000789");
        screen.findViewById(R.id.btnAddBeneficary).performClick();
        message("Beneficairy Registered successfully");

        // A new list screen reads the server again: the added beneficiary is the fourth row, after
        // the three SENDER started with.
        ViewBeneficaryListActivityEkoEasy_Pay list = senderList();
        assertEquals(4, rows(list).getAdapter().getCount());
        assertEquals("Farida Khan", rowText(list, 3, R.id.txtName));
        assertEquals("Axis Bank", rowText(list, 3, R.id.txtBankName));

        type(screen.findViewById(R.id.edBeneficiaryName), "Lata Rao"); // a second one from the same screen
        type(screen.findViewById(R.id.edBankAccountNumber), "91702003005");
        type(screen.findViewById(R.id.edIfscCode), "UTIB0000789");
        screen.findViewById(R.id.btnAddBeneficary).performClick();
        // The beneficiary mobile field is optional: leaving it empty raises no error, and the
        // store grows to 5 entries.
        assertNull(((EditText) screen.findViewById(R.id.edBenMobile)).getError());
        waitUntil(() -> server.list("ezBeneficiaries").size() == 5);
    }

    @Test
    public void deletedBeneficiaryLeavesTheList() throws Exception {
        loginAs("retailer1", "pass123");
        ViewBeneficaryListActivityEkoEasy_Pay list = senderList();
        // Deletion asks for confirmation and then reports the result; both dialogs must be
        // accepted before the list reloads with two rows.
        row(list, 0).findViewById(R.id.txtDelete).performClick();
        button("Do you want to delete This ?");
        button("Beneficiary Meena Patel deleted");
        waitUntil(() -> rows(list).getVisibility() == View.VISIBLE && rows(list).getAdapter().getCount() == 2);
        assertEquals("Rohit Patel", rowText(list, 0, R.id.txtName));

        for (String name : new String[]{"Rohit Patel", "Sunil Das"}) { // down to none
            row(list, 0).findViewById(R.id.txtDelete).performClick();
            button("Do you want to delete This ?");
            button("Beneficiary " + name + " deleted");
            // Each deletion reloads the list; waiting for the progress bar keeps the next tap off
            // a list still being reloaded.
            waitUntil(() -> list.findViewById(R.id.progressabr).getVisibility() == View.GONE);
        }
        // After the last deletion the adapter holds no rows and the empty text shows.
        assertEquals(0, rows(list).getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtEmptyView).getVisibility());
        assertEquals("No Beneficiary found ..!", text(list, R.id.txtEmptyView));
    }

    @Test
    public void sheetsOpenedTogetherEachActOnTheirOwnBeneficiary() throws Exception {
        // Amounts above 5000 go through SplitTransfer in parts of at most 5000, so each 6000 sheet
        // starts one rather than sending.
        loginAs("distributor1", "dist123");
        ViewBeneficaryListActivityEkoEasy_Pay list = senderList();
        row(list, 0).findViewById(R.id.txtTransfer).performClick(); // quick taps on two rows
        row(list, 1).findViewById(R.id.txtTransfer).performClick();
        // Two taps before either sheet shows must yield two sheets, one per row.
        waitUntil(() -> list.getSupportFragmentManager().getFragments().size() == 2);
        SplitTransfer[] splits = new SplitTransfer[2];
        for (int i = 0; i < 2; i++) {
            // Each round fills the sheet that sheet() finds first and rebuilds the SplitTransfer
            // its send started.
            Dialog sheet = sheet(list);
            type(sheet.findViewById(R.id.editAmount), "6000");
            sheet.findViewById(R.id.btnTransfer).performClick();
            splits[i] = Robolectric.buildActivity(SplitTransfer.class, started(list)).setup().get();
        }
        RecyclerView parts = splits[0].findViewById(R.id.RVsplitAmount);
        waitUntil(() -> parts.getAdapter() != null && ((RecyclerView) splits[1].findViewById(R.id.RVsplitAmount)).getAdapter() != null);
        // Only the first split is sent: 6000 goes as parts 5000 and 1000, so part 1 is the last,
        // and both stored transfers must carry row 0's code 7001 though a sheet for another row
        // was open meanwhile.
        splits[0].findViewById(R.id.proceedTotransfer).performClick();
        waitUntil(() -> part(parts, 1, R.id.txtStatus).equals("Success"));
        assertEquals("7001", transfer(0, "BeneficiaryCode"));
        assertEquals("7001", transfer(1, "BeneficiaryCode"));

        // The delete sheets below are built outside the list with only a recipient id, after the
        // sender number is saved under eco_mobile.
        PrefUtils.saveToPrefs(context, "eco_mobile", SENDER);
        for (String code : new String[]{"7001", "7002"}) {
            RecipientList recipient = new RecipientList();
            recipient.setRecipientId(code);
            // Each sheet is shown with its recipient code as tag, so the confirm below reaches the
            // 7001 sheet while the 7002 one is open too.
            BottomSheetDeleteConfirmDialogEasy_Pay.newInstance(recipient).show(list.getSupportFragmentManager(), code);
        }
        waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("7002") != null);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("7001")).getDialog().findViewById(R.id.btnConfirm).performClick();
        message("Beneficiary Meena Patel deleted");
        // The first stored beneficiary is now the former second row, so only code 7001 was
        // removed.
        assertEquals("Rohit Patel", server.list("ezBeneficiaries").get(0).getAsJsonObject().get("BeneficiaryName").getAsString());
    }

    @Test
    public void transferByImpsAndNeftDebitsTheBalanceAndIsRecorded() throws Exception {
        loginAs("retailer1", "pass123");
        ViewBeneficaryListActivityEkoEasy_Pay list = senderList();
        // An empty amount fails on the amount field and leaves the sheet open, so the same sheet
        // is reused to send 1000 by IMPS.
        Dialog sheet = transfer(list, 0, 0, "");
        assertEquals("Enter Amount", error(sheet.findViewById(R.id.editAmount)));
        type(sheet.findViewById(R.id.editAmount), "1000");
        sheet.findViewById(R.id.btnTransfer).performClick();
        message("Rs 1000 sent to Meena Patel by IMPS");
        // After 1000 by IMPS, 5000 is refused; the 4000 by NEFT then leaves the asserted 0, so
        // 4000 was all that remained.
        transfer(list, 1, 1, "5000");
        message("Insufficient balance");
        transfer(list, 1, 1, "4000");
        message("Rs 4000 sent to Rohit Patel by NEFT");
        assertEquals(0, balance("retailer1"), 0.001);
        // Only the two sent transfers are recorded; the refused one is not.
        assertEquals(2, server.list("ezTransfers").size());
        assertEquals("NEFT", transfer(1, "Type"));
    }

    @Test
    public void splitTransferSendsEachPartWithItsSurchargeAndId() throws Exception {
        loginAs("distributor1", "dist123");
        SplitTransfer split = splitOf("12345");
        RecyclerView parts = split.findViewById(R.id.RVsplitAmount);
        // 12345 goes as 5000 + 5000 + 2345; the 5000 parts carry a 0.8% surcharge, 40 each, and
        // the 2345 part 1.0%, 23.45, for 12448.45 in all. The expected text is the Java rendering
        // of that same double sum.
        assertEquals("Total Transfer Amount:" + (12345 + 0.8 / 100 * 5000 * 2 + 1.0 / 100 * 2345), text(split, R.id.totalAmountTransfer));
        assertEquals("Surcharge:0.8", part(parts, 1, R.id.txtsurcharge1));
        assertEquals("Surcharge:1.0", part(parts, 2, R.id.txtsurcharge1));
        // The last part's total is its amount plus its own surcharge, 2345 + 23.45 = 2368.45.
        assertEquals("Total:" + (2345 + 1.0 / 100 * 2345), part(parts, 2, R.id.txtTotal1));
        split.findViewById(R.id.proceedTotransfer).performClick();
        waitUntil(() -> part(parts, 2, R.id.txtStatus).equals("Success"));
        String[] amounts = {"5000.00", "5000.00", "2345.00"};
        for (int i = 0; i < 3; i++) {
            assertEquals(amounts[i], transfer(i, "Amount"));
            assertEquals("Success", part(parts, i, R.id.txtStatus));
            // Each part shows the reference number the server stored for it.
            assertEquals("TransID " + transfer(i, "TranRefNo"), part(parts, i, R.id.txtTransactionID));
        }
        // The balance loses only the 12345 sent, no surcharge: 20000 − 12345 = 7655; proceed is
        // enabled again once all parts have gone.
        assertEquals(20000 - 12345, balance("distributor1"), 0.001);
        assertTrue(split.findViewById(R.id.proceedTotransfer).isEnabled());
    }

    @Test
    public void splitTransferCutOffAtALaterPartGoesOnFromThatPart() throws Exception {
        loginAs("distributor1", "dist123");
        SplitTransfer split = splitOf("12345");
        RecyclerView parts = split.findViewById(R.id.RVsplitAmount);
        View proceed = split.findViewById(R.id.proceedTotransfer);
        proceed.performClick();
        // Polls up to 1500 times at 20 ms, about 30 s, until the server has stored the first part.
        for (int i = 0; i < 1500 && server.list("ezTransfers").size() == 0; i++) {
            Thread.sleep(20); // the main looper is not run, so the first part's answer waits on it
        }
        Thread.sleep(500);
        server.stop(); // the network drops before the second part
        // Proceed is enabled again once the run stops at the failed part, which shows "error", and
        // no progress dialog may be left showing.
        waitUntil(proceed::isEnabled);
        assertEquals("error", part(parts, 1, R.id.txtStatus));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
        // A second run starts from the failed part: part 0 keeps its Success, and with the server
        // still down part 1 fails again.
        proceed.performClick();
        waitUntil(proceed::isEnabled);
        assertEquals("Success", part(parts, 0, R.id.txtStatus)); // not sent again
        assertEquals("error", part(parts, 1, R.id.txtStatus));
    }

    @Test
    public void historyChecksATransferAndRefundsAFailedOneByOtp() throws Exception {
        loginAs("retailer1", "pass123");
        ViewBeneficaryListActivityEkoEasy_Pay list = senderList();
        transfer(list, 0, 0, "1000");
        message("Rs 1000 sent to Meena Patel by IMPS");
        // Row 2's 800 by IMPS is refused by the bank; the message names its reference number and a
        // pending refund.
        transfer(list, 2, 0, "800");
        waitUntil(() -> server.list("ezTransfers").size() == 2);
        message("The bank refused the transfer " + transfer(1, "TranRefNo") + "; refund pending");
        // The refused 800 stays debited until refunded: 5000 − 1000 − 800 = 3200.
        assertEquals(3200, balance("retailer1"), 0.001);

        shadowOf(list).clickMenuItem(R.id.action_history);
        // The history screen is rebuilt from the intent the menu item started.
        RecyclerView rows = Robolectric.buildActivity(MoneyHistoryEkoEasy_Pay.class, started(list)).setup().get().findViewById(R.id.my_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Receiver :Meena Patel", part(rows, 0, R.id.txtAcNo));
        // A successful transfer offers no re-initiate action.
        assertEquals(View.GONE, holder(rows, 0).findViewById(R.id.txtReIniate).getVisibility());
        holder(rows, 0).findViewById(R.id.txtCheckStatus).performClick();
        // Checking status reports the transfer's reference, amount, receiver and state in a
        // message.
        message("Transfer " + transfer(0, "TranRefNo") + " of Rs 1000.00 to Meena Patel: Success");

        assertEquals("Refund Pending", part(rows, 1, R.id.txtStatus));
        // Re-initiating a pending refund asks for the OTP the server sent to SENDER.
        holder(rows, 1).findViewById(R.id.txtReIniate).performClick();
        waitUntil(() -> otpDialog() != null);
        Dialog otp = otpDialog();
        type(otp.findViewById(R.id.otpET), server.lastOtp(SENDER));
        server.stop(); // the network drops
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        // With the server down the error text comes as a toast, and the OTP dialog stays open for
        // a second try.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
        server.start();
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        waitUntil(() -> "Rs 800.00 refunded".equals(ShadowToast.getTextOfLatestToast()));
        // A successful refund closes the dialog and returns the 800: 3200 + 800 = 4000.
        assertFalse(otp.isShowing());
        assertEquals(4000, balance("retailer1"), 0.001);
    }

    // ---- helpers ----

    private String transfer(int i, String key) {
        // Field key of the i-th transfer the server stored, as a string; callers index by the
        // order the transfers were sent.
        return server.list("ezTransfers").get(i).getAsJsonObject().get(key).getAsString();
    }

    private double balance(String user) {
        return server.balance(server.find("users", "UserName", user));
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static String error(View field) {
        // getError is null on a field without an error, and toString then throws, so this suits
        // only fields expected to carry one.
        return ((EditText) field).getError().toString();
    }

    private static Intent search(MoneyLoginActivityEkoEasy_Pay screen, String mobile) throws Exception {
        // The sender's mobile goes into otpET and verifyOtpBtn sends the search; the result is the
        // intent of the screen it starts.
        type(screen.findViewById(R.id.otpET), mobile);
        screen.findViewById(R.id.verifyOtpBtn).performClick();
        return started(screen);
    }

    private static Intent started(Activity activity) throws Exception {
        // Peeking waits without consuming; getNextStartedActivity then removes the intent, so each
        // call returns the next activity started.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ViewBeneficaryListActivityEkoEasy_Pay senderList() throws Exception {
        return beneficiaryList(new Intent().putExtra("Ezmobile_no", SENDER));
    }

    private static ViewBeneficaryListActivityEkoEasy_Pay beneficiaryList(Intent intent) throws Exception {
        ViewBeneficaryListActivityEkoEasy_Pay list = Robolectric.buildActivity(ViewBeneficaryListActivityEkoEasy_Pay.class, intent).setup().get();
        // The list shows and gets its adapter only once the sender's beneficiaries have loaded.
        waitUntil(() -> rows(list).getVisibility() == View.VISIBLE && rows(list).getAdapter() != null);
        return list;
    }

    private static ListView rows(Activity list) {
        return list.findViewById(R.id.listView);
    }

    private static View row(Activity list, int position) {
        // Each call builds a new row view with nothing to reuse, bound from the adapter's current
        // data rather than the row on screen.
        return rows(list).getAdapter().getView(position, null, rows(list));
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Opens the transfer sheet of a row, picks the type (0 IMPS, 1 NEFT), types the amount and sends it. */
    private static Dialog transfer(ViewBeneficaryListActivityEkoEasy_Pay list, int position, int type, String amount) throws Exception {
        // Opens the sheet from a fresh row view and waits for it to attach; the amount may be
        // empty to test validation.
        row(list, position).findViewById(R.id.txtTransfer).performClick();
        waitUntil(() -> sheet(list) != null);
        Dialog sheet = sheet(list);
        ((Spinner) sheet.findViewById(R.id.spinnerTransferType)).setSelection(type);
        type(sheet.findViewById(R.id.editAmount), amount);
        sheet.findViewById(R.id.btnTransfer).performClick();
        return sheet;
    }

    private static Dialog sheet(ViewBeneficaryListActivityEkoEasy_Pay list) {
        List<Fragment> shown = list.getSupportFragmentManager().getFragments();
        // Treats the first fragment in the manager as the sheet; null when no fragment is
        // attached.
        return shown.isEmpty() ? null : ((DialogFragment) shown.get(0)).getDialog();
    }

    private static SplitTransfer splitOf(String amount) throws Exception {
        ViewBeneficaryListActivityEkoEasy_Pay list = senderList();
        transfer(list, 0, 0, amount);
        // The amount makes the sheet start SplitTransfer, built from that intent and returned once
        // its parts are bound.
        SplitTransfer split = Robolectric.buildActivity(SplitTransfer.class, started(list)).setup().get();
        waitUntil(() -> ((RecyclerView) split.findViewById(R.id.RVsplitAmount)).getAdapter() != null);
        return split;
    }

    /** A row of a RecyclerView, bound as the list binds it. */
    private static View holder(RecyclerView list, int position) {
        // Always asks for view type 0, so every row must share one layout; each call binds a new
        // holder.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String part(RecyclerView list, int position, int id) {
        return ((TextView) holder(list, position).findViewById(id)).getText().toString();
    }

    /** The showing OTP dialog (a framework AlertDialog), or null. */
    private static Dialog otpDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog subclasses the framework AlertDialog, so it is excluded explicitly;
            // support AlertDialogs are a different class and never match.
            if (d instanceof android.app.AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Waits for a showing message dialog with the text. */
    private static AlertDialog message(String text) throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView view = d.findViewById(android.R.id.message);
                // Matches support AlertDialogs only, comparing the message view's CharSequence by
                // content; when several match, the last in shown order wins.
                if (d instanceof AlertDialog && d.isShowing() && view != null && text.contentEquals(view.getText())) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void button(String text) throws Exception {
        // Waits for the dialog with this message to show, then presses its positive button.
        message(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
