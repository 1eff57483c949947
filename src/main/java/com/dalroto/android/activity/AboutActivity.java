/*
 * Shows an About screen: on create it fills the version text, wires the row click handlers, shows
 * a loading dialog and asks the user manager for the About data. The reply listener stores the
 * About object in mAbout and fills the contact text views, or passes a failed response to the
 * shared error handler, and dismisses the dialog in both cases. Each row handler returns early
 * while mAbout is null, so taps before a successful load do nothing. The QQ and telephone rows
 * open other apps through ACTION_VIEW URIs, while the weibo and introduction rows open the in-app
 * web view with a "url" extra.
 */
package com.dalroto.android.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalroto.android.R;
import com.dalroto.android.api.About;
import com.dalroto.android.api.Response;
import com.dalroto.android.base.DdApplication;
import com.dalroto.android.manager.UserManager;
import com.dalroto.android.util.AppUtils;
import com.dalroto.android.webview.BaseJsBridgeWebViewActivity;

public class AboutActivity extends BaseActivity {

    private TextView mTxtVersion;
    private TextView mTxtCompanyUrl;
    private TextView mTxtServiceQQ;
    private TextView mTxtServiceTel;
    private TextView mTxtServiceTime;
    private TextView mTxtServiceEmail;
    private TextView mTxtWechat;
    private RelativeLayout mLayoutCompanyIntroduction;
    private RelativeLayout mLayoutServiceQQ;
    private RelativeLayout mLayoutServiceTel;
    private RelativeLayout mLayoutWeibo;

    /**
     * Created in onCreate, shown by getAbout, and dismissed by the reply listener and again in
     * onDestroy.
     */
    private Dialog mProgressDialog;

    /**
     * Stays null until a successful response arrives; every row click handler checks it before
     * reading any field.
     */
    private About mAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Button btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(mBtnBackOnClickListener);

        mTxtVersion = findViewById(R.id.txt_version);
        mTxtVersion.setText(getString(R.string.version, AppUtils.getApplicationVersion()));

        mTxtCompanyUrl = findViewById(R.id.txt_company_url);
        mTxtServiceQQ = findViewById(R.id.txt_service_qq);
        mTxtServiceTel = findViewById(R.id.txt_service_tel);
        mTxtServiceTime = findViewById(R.id.txt_service_time);
        mTxtServiceEmail = findViewById(R.id.txt_service_email);
        mTxtWechat = findViewById(R.id.txt_wechat);

        mLayoutCompanyIntroduction = findViewById(R.id.layout_company_introduction);
        mLayoutCompanyIntroduction.setOnClickListener(mLayoutCompanyIntroductionOnClickListener);

        mLayoutServiceQQ = findViewById(R.id.layout_service_qq);
        mLayoutServiceQQ.setOnClickListener(mLayoutServiceQQOnClickListener);

        mLayoutServiceTel = findViewById(R.id.layout_service_tel);
        mLayoutServiceTel.setOnClickListener(mLayoutServiceTelOnClickListener);

        mLayoutWeibo = findViewById(R.id.layout_weibo);
        mLayoutWeibo.setOnClickListener(mLayoutWeiboOnClickListener);

        // The dialog must exist before getAbout runs, because getAbout calls show on it.
        mProgressDialog = AppUtils.createLoadingDialog(this);

        // Runs last so that every text view and the dialog are assigned before the reply listener
        // can touch them.
        getAbout();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog here in case the activity is destroyed while the request is still
        // showing it.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    private View.OnClickListener mBtnBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private View.OnClickListener mLayoutServiceQQOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 信息尚未加载成功
            if (mAbout == null) {
                return;
            }
            try {
                // 跳转到qq并开始聊天
                Uri uri =
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + mAbout.getServiceQQ());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // 如果qq没安装会出异常，进行捕获
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener mLayoutServiceTelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same guard as the QQ row: no number is known before a successful load.
            if (mAbout == null) {
                return;
            }
            try {
                // 跳转到拨打电话界面，并显示拨打的号码
                Uri uri = Uri.parse("tel://" + mAbout.getServiceTel());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // 会出异常，进行捕获
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener mLayoutWeiboOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAbout == null) {
                return;
            }
            Intent intent = new Intent(AboutActivity.this, BaseJsBridgeWebViewActivity.class);
            // Hands the weibo address to the web view activity under the "url" key.
            intent.putExtra("url", mAbout.getWeibo());
            startActivity(intent);
        }
    };

    private View.OnClickListener mLayoutCompanyIntroductionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAbout == null) {
                return;
            }
            Intent intent = new Intent(AboutActivity.this, BaseJsBridgeWebViewActivity.class);
            intent.putExtra("url", mAbout.getIntroduction());
            startActivity(intent);
        }
    };

    private UserManager.OnGetAboutFinishedListener mOnGetAboutFinishedListener = new UserManager.OnGetAboutFinishedListener() {
        @Override
        public void onGetAboutFinished(Response response, About about) {
            // On failure mAbout keeps its previous value, which is null on the first load, so the
            // row handlers stay inert.
            if (response.isSuccess()) {

                mAbout = about;
                mTxtCompanyUrl.setText(about.getCompanyUrl());
                mTxtServiceQQ.setText(about.getServiceQQ());
                mTxtServiceTel.setText(about.getServiceTel());
                mTxtServiceTime.setText(about.getServiceTime());
                mTxtServiceEmail.setText(about.getServiceEmail());
                mTxtWechat.setText(about.getWechat());

            } else {
                AppUtils.handleErrorResponse(AboutActivity.this, response);
            }
            // Dismissed in both branches, so the loading dialog closes whether the request
            // succeeded or failed.
            mProgressDialog.dismiss();
        }
    };

    private void getAbout() {
        mProgressDialog.show();
        DdApplication.getUserManager().getAbout(mOnGetAboutFinishedListener);
    }

}
