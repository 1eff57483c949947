/*
 * Fund log page variant that requests the charge log type.
 */
package com.dalroto.android.fragment;

public class AccountLogChargeFragment extends AccountLogFundFragment {

    @Override
    protected String getLogType() {
        return "charge";
    }

}
