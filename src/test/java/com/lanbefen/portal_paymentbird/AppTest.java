package com.lanbefen.portal_paymentbird;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lanbefen.portal_paymentbird.helper.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Iterator;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: a fresh stand-in server per test and helpers to wait for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Leaves the preferences a login leaves. */
    protected void loginAs(String userName, String password) {
        com.google.gson.JsonObject user = server.find("users", "UserName", userName);
        PrefUtils.saveToPrefs(context, "userName", userName);
        PrefUtils.saveToPrefs(context, "password", password);
        PrefUtils.saveToPrefs(context, "userId", user.get("Id").getAsString());
        PrefUtils.saveToPrefs(context, "userType", user.get("UserType").getAsString());
        PrefUtils.saveToPrefs(context, "AppName", "Demo Portal");
    }

    /** Takes the rows whose field has this value out of a list of the server, as a server without them. */
    protected void remove(String list, String field, String value) {
        for (Iterator<JsonElement> rows = server.list(list).iterator(); rows.hasNext(); ) {
            if (rows.next().getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.remove();
            }
        }
    }

    /** Waits until no wait spinner is showing, i.e. the server has answered. */
    protected static void waitForAnswers() throws Exception {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the screen");
    }

    /**
     * Picks a spinner entry and waits until what the pick loads has come. A late answer to an
     * earlier pick can replace the spinner's list and selection, so the pick is made again.
     */
    protected static void choose(Spinner spinner, int position, Callable<Boolean> loaded) throws Exception {
        waitUntil(() -> {
            if (spinner.getSelectedItemPosition() != position) {
                spinner.setSelection(position);
            }
            return loaded.call();
        });
    }

    /** Waits for an AlertDialog to show and returns its message. */
    protected static String dialogMessage() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
