/*
 * Static helpers: the version name from BuildConfig, a bare ProgressDialog as the loading dialog,
 * and a short toast showing a failed Response's message.
 */
package com.dalroto.android.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalroto.android.BuildConfig;
import com.dalroto.android.api.Response;

public class AppUtils {

    public static String getApplicationVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static Dialog createLoadingDialog(Context context) {
        return new ProgressDialog(context);
    }

    public static void handleErrorResponse(Context context, Response response) {
        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
