/*
 * Shows one account-log page. When its view is created, it asks UserManager for the log of
 * getLogType(), then either lists the returned JSON records in a plain ListView or toasts the
 * error. Subclasses change only the type. A filter notification opens a dialog, and the picked
 * index goes into mFilter. showLogs then rebuilds the rows from the cached mLogs, so refiltering
 * needs no new request.
 */
package com.dalroto.android.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalroto.android.R;
import com.dalroto.android.activity.AccountLogActivity;
import com.dalroto.android.base.DdApplication;
import com.dalroto.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** The charge and freeze log pages differ only in their log type. */
public class AccountLogFundFragment extends BaseFragment {

    private ArrayAdapter<String> mAdapter;
    /**
     * Starts empty, so a filter picked before the answer arrives shows an empty list rather than
     * failing.
     */
    private JSONArray mLogs = new JSONArray();
    // The index of R.array.filters: all, income or expense.
    private int mFilter;

    protected String getLogType() {
        return "fund";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        // The listener runs on the main thread, so it may touch the adapter directly.
        DdApplication.getUserManager().getAccountLog(getLogType(), (response, logs) -> {
            if (response.isSuccess()) {
                mLogs = logs;
                showLogs();
            } else {
                AppUtils.handleErrorResponse(getActivity(), response);
            }
        });
        return listView;
    }

    @Override
    public void dispatchNotification(int notification) {
        if (notification == AccountLogActivity.NOTIFY_FILTER) {
            new AlertDialog.Builder(getActivity()).setItems(R.array.filters, (dialog, which) -> {
                mFilter = which;
                showLogs();
            }).show();
        }
    }

    private void showLogs() {
        mAdapter.clear();
        for (int i = 0; i < mLogs.length(); i++) {
            JSONObject log = mLogs.optJSONObject(i);
            boolean income = log.optDouble("amount") > 0;
            // Filter 0 keeps every row, 1 keeps positive amounts and 2 keeps zero or negative
            // ones; an amount of -200 passes only filters 0 and 2.
            if (mFilter == 0 || income == (mFilter == 1)) {
                mAdapter.add(log.optString("time") + "  " + log.optString("remark") + "  " + log.optString("amount"));
            }
        }
    }

}
