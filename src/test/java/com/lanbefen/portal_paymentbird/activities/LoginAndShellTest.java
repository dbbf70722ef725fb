/*
 * Drives the login screen and the screens behind it in Robolectric: the first-start host dialog,
 * the checks on user name, password and OTP, the choice of dashboard by account type, the
 * dashboard tiles, the navigation drawer, changing the password and logging out. Each test starts
 * with the phone permissions and device id that phone() sets. Most tests then either sign in
 * through the form with startLogin and login, or start already signed in through loginAs. The
 * outcome is usually read as the next activity the screen started, through nextStarted, and
 * checked against values saved in the preferences.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.support.v4.view.ViewPager;

import com.lanbefen.portal_paymentbird.AppTest;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.helper.OtherPrefUtils;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAndShellTest extends AppTest {
    /**
     * Runs before every test. It grants READ_PHONE_STATE and READ_CONTACTS and gives the shadowed
     * telephony service a device id, so each login screen a test starts sees both;
     * loginNeedsNeitherADeviceIdNorTheContactsPermission undoes each one to show that login works
     * without it.
     */
    @Before
    public void phone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    /**
     * With host and urldemo already saved, the screen opens on its login form.
     * firstStartAsksForTheHostAndSavesTheSite starts the activity without them and gets the host
     * dialog instead.
     */
    private LoginActivity startLogin() {
        OtherPrefUtils.saveToPrefs(context, "host", "http://shop.example");
        OtherPrefUtils.saveToPrefs(context, "urldemo", "shop.example");
        return Robolectric.setupActivity(LoginActivity.class);
    }

    private static void login(LoginActivity screen, String user, String password) {
        ((EditText) screen.findViewById(R.id.editText_username)).setText(user);
        ((EditText) screen.findViewById(R.id.editText_password)).setText(password);
        // The click is synchronous, so the caller can read a field error or a message dialog
        // straight after it. Passing empty strings clears any text left by an earlier call.
        screen.findViewById(R.id.btnLogIn).performClick();
    }

    /**
     * Polls because the next screen starts only after the server answers. getNextStartedActivity
     * consumes the intent it returns, so the lambda keeps it in the one-element array and does not
     * call it a second time. Class.forName turns the component's class name into a class, which
     * callers compare with a class literal.
     */
    private static Class<?> nextStarted(Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return Class.forName(next[0].getComponent().getClassName());
    }

    @Test
    public void firstStartAsksForTheHostAndSavesTheSite() throws Exception {
        Robolectric.setupActivity(LoginActivity.class);
        // With no saved host, the first start shows a dialog instead of the form, and this is the
        // latest dialog shown.
        Dialog setup = ShadowDialog.getLatestDialog();
        EditText host = (EditText) setup.findViewById(R.id.editDomainName);
        // Clicking Set with an empty host only puts an error on the field.
        setup.findViewById(R.id.btnSet).performClick();
        assertEquals("Enter Host Name", host.getError());
        host.setText("nowhere.example");
        setup.findViewById(R.id.btnSet).performClick();
        assertEquals("Unknown host name nowhere.example", dialogMessage());
        // An unknown host shows a message dialog and then opens a new host dialog before it.
        // Because the message is the last dialog shown, the second-to-last one is the new host
        // dialog, and it must be a different, showing instance.
        Dialog again = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertTrue(again != setup && again.isShowing());
        ((EditText) again.findViewById(R.id.editDomainName)).setText("shop.example");
        again.findViewById(R.id.btnSet).performClick();
        // A known host makes the screen load the site settings in the background, so the test
        // waits for AppName before reading it. The trailing space in "Demo Portal " belongs to the
        // saved value.
        waitUntil(() -> !PrefUtils.getFromPrefs(context, "AppName", "").isEmpty());
        assertEquals("Demo Portal ", PrefUtils.getFromPrefs(context, "AppName", ""));
        assertEquals("<b>Welcome to Demo Portal</b>", PrefUtils.getFromPrefs(context, "MyNews", ""));
        assertEquals("http://shop.example/images/logo.png", PrefUtils.getFromPrefs(context, "HeaderImage", ""));
    }

    @Test
    public void loginChecksTheFieldsAndOpensTheUsersDashboard() throws Exception {
        LoginActivity screen = startLogin();
        login(screen, "", "");
        // With both fields empty, the error the test reads is on the user name. The password error
        // appears once a user name is given.
        assertEquals("Enter UserName", ((EditText) screen.findViewById(R.id.editText_username)).getError());
        login(screen, "retailer1", "");
        assertEquals("Enter Password", ((EditText) screen.findViewById(R.id.editText_password)).getError());
        login(screen, "retailer1", "wrong");
        // A wrong password shows the message dialog and also empties the user name field.
        assertEquals("you have entered a wrong username password..try again...! ", dialogMessage());
        assertEquals("", text(screen, R.id.editText_username));
        login(screen, "retailer1", "pass123");
        // The dashboard depends on the account. retailer1 opens DashBoardFragment, which is
        // started as an activity, while distributor1 opens DistributerDashBoard and also saves
        // userType "Distributor".
        assertEquals(DashBoardFragment.class, nextStarted(screen));
        login(screen, "distributor1", "dist123");
        assertEquals(DistributerDashBoard.class, nextStarted(screen));
        assertEquals("Distributor", PrefUtils.getFromPrefs(context, "userType", ""));
    }

    @Test
    public void loginWithOtpRefusesAWrongOneAndTakesTheRightOne() throws Exception {
        LoginActivity screen = startLogin();
        login(screen, "retailer2", "otp123");
        // This account answers with an OTP step, so the test waits until the latest dialog is the
        // one that holds otpET.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otpET) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Enter OTP", ((EditText) otp.findViewById(R.id.otpET)).getError());
        // lastOtp returns the code sent to that mobile number. The wrong attempt is chosen so it
        // can never equal that code: if the code is "000000" the test types "111111", otherwise
        // "000000".
        String sent = server.lastOtp("9876500003");
        ((EditText) otp.findViewById(R.id.otpET)).setText(sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("you have entered a wrong OTP..try again...! ", dialogMessage());
        ((EditText) otp.findViewById(R.id.otpET)).setText(sent);
        otp.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals(DashBoardFragment.class, nextStarted(screen));
        // A successful OTP login saves the same userName and password that a password login saves.
        assertEquals("retailer2", PrefUtils.getFromPrefs(context, "userName", ""));
        assertEquals("otp123", PrefUtils.getFromPrefs(context, "password", ""));
    }

    @Test
    public void loginNeedsNeitherADeviceIdNorTheContactsPermission() throws Exception {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The login first runs with no device id at all.
        shadowOf(phone).setDeviceId(null);
        LoginActivity screen = startLogin();
        login(screen, "retailer1", "pass123");
        assertEquals(DashBoardFragment.class, nextStarted(screen));
        // Removing userName ends the saved session. Without this, the next login screen would go
        // straight to the dashboard, as aLoggedInUserGoesStraightToTheDashboard shows.
        PrefUtils.removeFromPrefs(context, "userName");
        shadowOf(phone).setDeviceId("356938035643809");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        LoginActivity again = startLogin();
        // Without READ_CONTACTS, the screen asks for it on start, and the shadow records the
        // request as an ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(again).getNextStartedActivity().getAction());
        // The request is answered as denied under request code 123, and the login after it still
        // opens the dashboard.
        again.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        login(again, "retailer1", "pass123");
        assertEquals(DashBoardFragment.class, nextStarted(again));
    }

    @Test
    public void aLoggedInUserGoesStraightToTheDashboard() throws Exception {
        loginAs("distributor1", "dist123");
        // With a distributor session already saved, a new login screen starts the distributor
        // dashboard without showing its form.
        assertEquals(DistributerDashBoard.class, nextStarted(startLogin()));
    }

    /**
     * Taps a grid item with real touch events rather than performClick, so the list's own touch
     * handling runs. Scrolling and idling the main looper lay the item out, which lets
     * findViewByPosition return it. DOWN and then UP are sent at the item's centre, for example x
     * = 0 + 300 / 2 = 150 for an item at left 0 that is 300 wide. The UP comes 10 ms after the
     * DOWN.
     */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tile = list.getLayoutManager().findViewByPosition(position);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void retailerDashboardShowsNewsTurnsBannersAndOpensEachTile() throws Exception {
        loginAs("retailer1", "pass123");
        OtherPrefUtils.saveToPrefs(context, "urldemo", "shop.example");
        DashBoardFragment home = Robolectric.setupActivity(DashBoardFragment.class);
        // The news text loads after start. The regex accepts either of two texts.
        waitUntil(() -> text(home, R.id.txtNews).length() > 0);
        assertTrue(text(home, R.id.txtNews).matches("Recharge cashback of 2% all this week|Welcome to Demo Portal"));
        ViewPager banner = (ViewPager) home.findViewById(R.id.view_pager);
        int page = banner.getCurrentItem();
        // Moving main-looper time forward by 2100 ms must advance the banner's timer at least
        // once, so the current page has to change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotEquals(page, banner.getCurrentItem());
        Class<?>[] tiles = {com.lanbefen.portal_paymentbird.activities.tabactivities.tab.MobileRechargeMainActivity.class,
                com.lanbefen.portal_paymentbird.activities.tabactivities.tab.DTHRechargeMainActivity.class,
                com.lanbefen.portal_paymentbird.activities.tabactivities.tab.DatacardRechargeMainActivity.class,
                com.lanbefen.portal_paymentbird.activities.tabactivities.tab.PostpaidRechargeMainActivity.class,
                HistoryActivity.class, ContactUs.class};
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerView);
        // tiles is in grid order, so tapping position i must start tiles[i].
        for (int i = 0; i < tiles.length; i++) {
            tap(grid, i);
            assertEquals(tiles[i], nextStarted(home));
        }
    }

    @Test
    public void distributorDashboardOpensEachTile() throws Exception {
        loginAs("distributor1", "dist123");
        DistributerDashBoard home = Robolectric.setupActivity(DistributerDashBoard.class);
        // Tiles are matched by the end of the class name. Three tiles open AddFun, and they are
        // told apart by the PaymentReq extra in tabs; -1 means there is no extra to check. For
        // example, position 5 expects AddFun with PaymentReq 2.
        String[] tiles = {"tabactivities.tab.AddFun", "tabactivities.tab.AddFun", "fragments.WalletSummaryFragment",
                "activities.report.LedgerSummaryFragment", "activities.SettingsActivity", "tabactivities.tab.AddFun", "activities.CreditReportActivity"};
        int[] tabs = {0, 1, -1, -1, -1, 2, -1};
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerView);
        for (int i = 0; i < tiles.length; i++) {
            tap(grid, i);
            final Intent[] next = new Intent[1];
            // This is the same polling as nextStarted, but it keeps the whole intent so the extra
            // can be read.
            waitUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertTrue(next[0].getComponent().getClassName().endsWith(tiles[i]));
            if (tabs[i] >= 0) {
                assertEquals(tabs[i], next[0].getIntExtra("PaymentReq", -1));
            }
        }
    }

    private static void choose(MainActivity screen, int item) {
        NavigationView drawer = (NavigationView) screen.findViewById(R.id.main_nav_view);
        // performIdentifierAction runs the item's action as a tap would, without opening the
        // drawer first.
        drawer.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void theDrawerOpensItsScreens() throws Exception {
        loginAs("retailer1", "pass123");
        ProfileActivity screen = Robolectric.setupActivity(ProfileActivity.class);
        // items and screens are parallel arrays: choosing items[i] must start screens[i].
        int[] items = {R.id.nav_home, R.id.nav_profile, R.id.nav_reports, R.id.nav_my_earning, R.id.nav_money_transfer,
                R.id.nav_eko_money_transfer, R.id.nav_utility, R.id.nav_water, R.id.nav_bill_collection, R.id.nav_gift_cards,
                R.id.nav_contact_us, R.id.nav_settings};
        Class<?>[] screens = {DashBoardFragment.class, ProfileActivity.class, HistoryActivity.class,
                com.lanbefen.portal_paymentbird.activities.report.EarningReportFragment.class, MoneyTransferMainActivity.class,
                com.lanbefen.portal_paymentbird.money_transfer_eko.MoneyLoginActivityEko.class, UtilityActivity.class,
                com.lanbefen.portal_paymentbird.fragments.WaterFragment.class, UtilityOfflineActivity.class,
                com.lanbefen.portal_paymentbird.activities.giftcard.GiftCardList.class, ContactUs.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            choose(screen, items[i]);
            assertEquals(screens[i], nextStarted(screen));
        }
    }

    @Test
    public void changePasswordRefusesAWrongOldOneAndTheNewOneWorksAtTheNextLogin() throws Exception {
        loginAs("retailer1", "pass123");
        ProfileActivity screen = Robolectric.setupActivity(ProfileActivity.class);
        choose(screen, R.id.nav_change_password);
        android.support.v7.app.AlertDialog empty = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button with the fields empty only sets an error on the old
        // password. Once the old password is filled in, the error moves to the new password, and
        // the dialog stays open both times.
        empty.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter Old Password", ((EditText) empty.findViewById(R.id.editOldPassword)).getError().toString());
        ((EditText) empty.findViewById(R.id.editOldPassword)).setText("pass123");
        empty.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter New Password", ((EditText) empty.findViewById(R.id.editNewPassword)).getError().toString());
        assertTrue(empty.isShowing());
        empty.dismiss();
        // The same new password is tried with a wrong old password first and then the right one.
        // This gives the refusal message and then the confirmation message.
        for (String old : new String[]{"wrong", "pass123"}) {
            choose(screen, R.id.nav_change_password);
            android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editOldPassword)).setText(old);
            ((EditText) dialog.findViewById(R.id.editNewPassword)).setText("new456");
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(old.equals("wrong") ? "The old password is wrong" : "Your password has been changed", dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The change is saved in the preferences and also applies on the server, since a fresh
        // login refuses pass123 and accepts new456.
        assertEquals("new456", PrefUtils.getFromPrefs(context, "password", ""));
        PrefUtils.removeFromPrefs(context, "userName");
        LoginActivity login = startLogin();
        login(login, "retailer1", "pass123");
        assertEquals("you have entered a wrong username password..try again...! ", dialogMessage());
        login(login, "retailer1", "new456");
        assertEquals(DashBoardFragment.class, nextStarted(login));
    }

    @Test
    public void logoutReturnsToTheLoginAndANewStartAsksForIt() throws Exception {
        loginAs("retailer1", "pass123");
        ProfileActivity screen = Robolectric.setupActivity(ProfileActivity.class);
        choose(screen, R.id.nav_logout);
        // Logging out starts the login screen and clears userName. A login screen started after
        // that starts nothing, so it stays on its form.
        assertEquals(LoginActivity.class, nextStarted(screen));
        assertEquals("", PrefUtils.getFromPrefs(context, "userName", ""));
        assertNull(shadowOf(startLogin()).getNextStartedActivity());
    }
}
