/*
 * Builds the shared frame every screen subclasses: toolbar, content frame, navigation drawer with
 * the owner and firm names and logo from preferences, and a balance item in the options menu. A
 * drawer item first closes the drawer, then openNavigationItem either starts the matching screen
 * or runs the change-password or logout action. The balance is loaded inside onCreateOptionsMenu,
 * and onRestart invalidates the menu so it is built again. Changing the password stores the new
 * one in preferences when the server accepts it, so later calls that read "password" keep logging
 * in; logout removes only the session keys and restarts at the login screen with a fresh task.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.activities.giftcard.GiftCardList;
import com.lanbefen.portal_paymentbird.activities.report.EarningReportFragment;
import com.lanbefen.portal_paymentbird.fragments.WaterFragment;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;
import com.lanbefen.portal_paymentbird.money_transfer_eko.MoneyLoginActivityEko;
import com.lanbefen.portal_paymentbird.pojo.balance.GetBalance;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;
import com.lanbefen.portal_paymentbird.utils.ApplicationConstant;
import com.lanbefen.portal_paymentbird.utils.RestCallback;
import com.lanbefen.portal_paymentbird.utils.RestService;

/**
 * The shell of the app's screens: a toolbar with the wallet balance over the frame that each
 * screen inflates its own layout into, and the navigation drawer.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The keys logoutUser removes; keys not listed here, such as "HeaderImage" and "AppName",
     * survive a logout.
     */
    private static final String[] SESSION_KEYS = {"userName", "password", "userId", "userType", "apiKey", "ownername", "farmName", "supportNumber"};
    /**
     * Subclasses inflate their own layout into this frame after calling super.onCreate, as
     * RechargePlansActivity and SettingsActivity do.
     */
    protected FrameLayout frameLayout;
    protected RestService restService = new RestService();
    protected AlertDialog alertDialog;
    /**
     * Not assigned in this class; subclasses call the static getFromPrefs through it, which needs
     * no instance.
     */
    protected PrefUtils prefs;
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        frameLayout = (FrameLayout) findViewById(R.id.main_content_frame);
        alertDialog = new AlertDialog.Builder(this).create();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // Brings the toolbar's drawer icon in line with whether the drawer is open.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.main_nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                openNavigationItem(item.getItemId());
                // Returning true marks the item as handled.
                return true;
            }
        });
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.nav_header_name)).setText(PrefUtils.getFromPrefs(this, "ownername", ""));
        ((TextView) header.findViewById(R.id.nav_header_firm)).setText(PrefUtils.getFromPrefs(this, "farmName", ""));
        // Loads the image address stored under "HeaderImage"; app_logo_nav is shown when it is
        // missing or fails to load.
        Glide.with(this).load(PrefUtils.getFromPrefs(this, "HeaderImage", "")).error(R.drawable.app_logo_nav)
                .into((ImageView) header.findViewById(R.id.nav_header_logo));
    }

    /**
     * Only screen items set screen; change password and logout run their own action and leave it
     * null, as does an unknown id, so nothing is started for them.
     */
    private void openNavigationItem(int id) {
        Class<?> screen = null;
        if (id == R.id.nav_home) {
            // Only the exact type "Retailer" opens DashBoardFragment; any other value, including
            // the empty default when the key is missing, opens DistributerDashBoard.
            screen = PrefUtils.getFromPrefs(this, "userType", "").equals("Retailer") ? DashBoardFragment.class : DistributerDashBoard.class;
        } else if (id == R.id.nav_profile) {
            screen = ProfileActivity.class;
        } else if (id == R.id.nav_reports) {
            screen = HistoryActivity.class;
        } else if (id == R.id.nav_my_earning) {
            screen = EarningReportFragment.class;
        } else if (id == R.id.nav_money_transfer) {
            screen = MoneyTransferMainActivity.class;
        } else if (id == R.id.nav_eko_money_transfer) {
            screen = MoneyLoginActivityEko.class;
        } else if (id == R.id.nav_utility) {
            screen = UtilityActivity.class;
        } else if (id == R.id.nav_water) {
            screen = WaterFragment.class;
        } else if (id == R.id.nav_bill_collection) {
            screen = UtilityOfflineActivity.class;
        } else if (id == R.id.nav_gift_cards) {
            screen = GiftCardList.class;
        } else if (id == R.id.nav_contact_us) {
            screen = ContactUs.class;
        } else if (id == R.id.nav_settings) {
            screen = SettingsActivity.class;
        } else if (id == R.id.nav_change_password) {
            showChangePasswordDialog();
        } else if (id == R.id.nav_logout) {
            logoutUser();
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
    }

    /** A screen that comes back to the front shows the balance as it is now. */
    @Override
    protected void onRestart() {
        super.onRestart();
        supportInvalidateOptionsMenu();
    }

    /** The balance is fetched each time the menu is built, so invalidating the menu refreshes it. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        final MenuItem balanceItem = menu.findItem(R.id.action_balance);
        // The title only changes on a "Success" status, so on any other status, invalid or failure
        // it keeps the text from main_menu.
        restService.getUserBalance(PrefUtils.getFromPrefs(this, "userName", ""), PrefUtils.getFromPrefs(this, "password", ""), new RestCallback<GetBalance>() {
            @Override
            public void success(GetBalance balance) {
                if ("Success".equals(balance.getStatus())) {
                    // A balance of 150.5 from getData() shows as "Rs. 150.5".
                    balanceItem.setTitle("Rs. " + balance.getData());
                }
            }

            @Override
            public void invalid() {
            }

            @Override
            public void failure(String errorMessage) {
            }
        });
        // True lets the menu be shown; the balance title is only set later from the callback.
        return true;
    }

    private void showChangePasswordDialog() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Change Password").setView(view)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Change", null).show();
        // set after show(), so that a refused field keeps the dialog open with its error
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old password is checked first, so when both are empty only the old field
                // shows an error; no other check is made on the new password.
                EditText oldField = (EditText) view.findViewById(R.id.editOldPassword);
                EditText newField = (EditText) view.findViewById(R.id.editNewPassword);
                final String newPassword = newField.getText().toString().trim();
                String oldPassword = oldField.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword)) {
                    oldField.setError("Enter Old Password");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    newField.setError("Enter New Password");
                    return;
                }
                // The dialog closes before the request, so the result appears in a separate
                // message dialog.
                dialog.dismiss();
                // Sends the typed old password, not the one stored in preferences.
                restService.changePassword(PrefUtils.getFromPrefs(MainActivity.this, "userName", ""), oldPassword, newPassword, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {
                        // A nonzero status stores the new password; with status 0 the stored one
                        // stays, and the server's status and remarks are shown either way.
                        if (response.getResponseStatus() != 0) {
                            PrefUtils.saveToPrefs(MainActivity.this, "password", newPassword);
                        }
                        ApplicationConstant.DisplayMessageDialog(MainActivity.this, response.getStatus(), response.getRemarks());
                    }

                    @Override
                    public void invalid() {
                    }

                    @Override
                    public void failure(String errorMessage) {
                        ApplicationConstant.DisplayMessageDialog(MainActivity.this, "Error", errorMessage);
                    }
                });
            }
        });
    }

    /** Clears the login, but not the site details, which only the first start sets up. */
    private void logoutUser() {
        // Removes each of the eight session keys one by one.
        for (String key : SESSION_KEYS) {
            PrefUtils.removeFromPrefs(this, key);
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // Starting the login screen in a cleared new task leaves no logged-in screen to go back
        // to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
