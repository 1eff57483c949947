/*
 * Fragment base whose dispatchNotification does nothing unless a page overrides it.
 */
package com.dalroto.android.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public void dispatchNotification(int notification) {
    }

}
