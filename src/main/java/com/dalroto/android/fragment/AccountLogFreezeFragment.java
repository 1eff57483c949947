/*
 * Fund log page variant that requests the freeze log type.
 */
package com.dalroto.android.fragment;

public class AccountLogFreezeFragment extends AccountLogFundFragment {

    @Override
    protected String getLogType() {
        return "freeze";
    }

}
