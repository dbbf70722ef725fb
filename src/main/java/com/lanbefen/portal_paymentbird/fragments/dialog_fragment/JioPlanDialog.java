/*
 * Lists JIO plan offerings and writes the tapped plan's name and price into the host activity's
 * edittextPlan and EdittextAmount fields. newInstance stores the plans as a Serializable argument.
 * onCreateView reads them back into a JioPlanAdapter shown in a plain ListView, then dismisses the
 * dialog on a tap.
 */
package com.lanbefen.portal_paymentbird.fragments.dialog_fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lanbefen.portal_paymentbird.R;
import com.lanbefen.portal_paymentbird.pojo.check_jio_bill.PlanOffering;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the JIO plans on offer; a tapped plan fills the plan and amount fields of the form.
 */
public class JioPlanDialog extends DialogFragment {

    /**
     * Use this factory rather than the constructor, because the plans travel in the arguments,
     * which the framework keeps when the dialog is recreated.
     */
    public static JioPlanDialog newInstance(List<PlanOffering> planOffering) {
        JioPlanDialog dialog = new JioPlanDialog();
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable takes a Serializable and List is not
        // one; a null list throws here.
        bundle.putSerializable("planOffering", new ArrayList<>(planOffering));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast back to the list that newInstance stored.
        final List<PlanOffering> plans = (List<PlanOffering>) getArguments().getSerializable("planOffering");
        // Built in code rather than inflated, so the dialog has no layout of its own.
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new JioPlanAdapter(getActivity(), plans));
        // The tapped position indexes plans directly, so the adapter must show the plans in list
        // order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The form has no callback for the plan, so its fields are filled here.
                ((EditText) getActivity().findViewById(R.id.edittextPlan)).setText(plans.get(position).getName());
                ((EditText) getActivity().findViewById(R.id.EdittextAmount)).setText(plans.get(position).getPrice());
                // Closes only after both fields are filled.
                dismiss();
            }
        });
        return listView;
    }
}
