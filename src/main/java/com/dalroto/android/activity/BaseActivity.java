/*
 * Empty FragmentActivity subclass; the web view screen extends it.
 */
package com.dalroto.android.activity;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
