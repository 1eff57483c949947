/*
 * Creates the single UserManager in onCreate and hands it out statically, so getUserManager
 * returns null until that has run.
 */
package com.dalroto.android.base;

import android.app.Application;

import com.dalroto.android.manager.UserManager;

public class DdApplication extends Application {

    private static UserManager sUserManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sUserManager = new UserManager();
    }

    public static UserManager getUserManager() {
        return sUserManager;
    }

}
