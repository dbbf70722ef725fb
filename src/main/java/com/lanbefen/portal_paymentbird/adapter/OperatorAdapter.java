/*
 * Supplies operator rows to a list or spinner through BaseAdapter. Each row is the platform's
 * simple_list_item_1 showing the operator name. getItem returns the OperatorData itself, so
 * callers cast it.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbefen.portal_paymentbird.pojo.operator.OperatorData;

import java.util.List;

/**
 * One row per operator of a service, showing its name.
 */
public class OperatorAdapter extends BaseAdapter {
    private Context mContext;
    private List<OperatorData> data;

    public OperatorAdapter(Context context, List<OperatorData> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are unique only within the current list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as is and only its text is reset. A new row is inflated only
        // when there is none to reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(data.get(position).getOperatorName());
        return view;
    }
}
