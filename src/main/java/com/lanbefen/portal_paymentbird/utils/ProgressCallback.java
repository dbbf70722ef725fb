/*
 * Wraps a RestCallback so that a progress dialog opens as soon as the callback is built and closes
 * on success, invalid or failure. Subclasses supply answer(), which runs only after a success and
 * only after the dialog has closed; a failure instead toasts its message. The two factories build
 * common answers: filling puts a list reply into a spinner, and showing reports the outcome of an
 * action in a message dialog.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanbefen.portal_paymentbird.helper.CustomProgressDialog;
import com.lanbefen.portal_paymentbird.pojo.Reply;
import com.lanbefen.portal_paymentbird.pojo.recharge_response.RechargeResponse;

import java.util.List;

/**
 * A RestCallback that shows a progress dialog until the answer comes; success hands the answer to
 * answer(), failure shows its message.
 */
public abstract class ProgressCallback<T> implements RestCallback<T> {
    private final Context context;
    private final ProgressDialog pDialog;

    /**
     * The dialog shows inside the constructor, so create this callback right when the request is
     * sent, since only the three callback methods close it.
     */
    public ProgressCallback(Context context) {
        this.context = context;
        pDialog = CustomProgressDialog.ctor(context);
        pDialog.show();
    }

    protected abstract void answer(T data);

    @Override
    public void success(T data) {
        // The dialog closes before answer() runs, so whatever answer() shows is not covered by it.
        pDialog.dismiss();
        answer(data);
    }

    @Override
    public void invalid() {
        // An invalid answer only closes the dialog; nothing is shown to the user here.
        pDialog.dismiss();
    }

    @Override
    public void failure(String errorMessage) {
        pDialog.dismiss();
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    /** Lists the answer's data in the spinner, or shows its remarks. */
    public static <D, R extends Reply<List<D>>> ProgressCallback<R> filling(final Spinner spinner) {
        return new ProgressCallback<R>(spinner.getContext()) {
            @Override
            protected void answer(R reply) {
                // Only the exact status "Success" fills the spinner; any other status, even one
                // differing only in case, leaves the spinner's adapter as it was and toasts the
                // remarks.
                if (reply.getStatus().equals("Success")) {
                    // ArrayAdapter labels each entry with its toString(), which is why row models
                    // such as Datum return their name from it.
                    ArrayAdapter<D> adapter = new ArrayAdapter<D>(spinner.getContext(), android.R.layout.simple_spinner_item, reply.getData());
                    adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                    spinner.setAdapter(adapter);
                } else {
                    Toast.makeText(spinner.getContext(), reply.getRemarks(), Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /** Shows an action's answer; done runs first when the server took the action. */
    public static ProgressCallback<RechargeResponse> showing(final Activity activity, final Runnable done) {
        return new ProgressCallback<RechargeResponse>(activity) {
            @Override
            protected void answer(RechargeResponse response) {
                // A responseStatus of 0 skips done; for example status 1 runs done first and then
                // shows a dialog titled with the reply's status and holding its remarks.
                if (response.getResponseStatus() != 0) {
                    done.run();
                }
                ApplicationConstant.DisplayMessageDialog(activity, response.getStatus(), response.getRemarks());
            }
        };
    }
}
