/*
 * Robolectric screen tests that run the real UserManager against a local ApiServer, which answers
 * each path with a JSON file from the given folder. start must come first: it binds a free port,
 * points api.host at it, then launches the screen. The screen's requests run on background threads
 * and post back to the main looper, so waitFor idles that looper until a condition holds. tearDown
 * stops the server after each test.
 */
package com.dalroto.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalroto.android.R;
import com.dalroto.android.webview.BaseJsBridgeWebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private HttpServer mServer;
    private Activity mActivity;

    private void start(Class<? extends Activity> screen, String folder) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server address.
        mServer = ApiServer.start(0, folder);
        // Must come before setupActivity, because the screen's first requests read api.host as
        // they start.
        System.setProperty("api.host", "http://127.0.0.1:" + mServer.getAddress().getPort());
        mActivity = Robolectric.setupActivity(screen);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, each one draining posted callbacks; the
        // final assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent click(int id) {
        mActivity.findViewById(id).performClick();
        // Null when the click started no activity.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsDetailsAndItsRowsOpenQQDialerAndWebPage() throws Exception {
        start(AboutActivity.class, "stubs/data");
        // Waits until the latest dialog is dismissed before reading the fields.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String shown = "";
        for (int id : new int[] {R.id.txt_version, R.id.txt_company_url, R.id.txt_service_qq,
                R.id.txt_service_tel, R.id.txt_service_time, R.id.txt_service_email, R.id.txt_wechat}) {
            shown += ((TextView) mActivity.findViewById(id)).getText() + " ";
        }
        // Every field is followed by one space, so the expected text ends with one.
        assertEquals("Version 1.0.7 http://dd.example 800012345 400-800-1234 9-18 "
                + "service@dd.example dd ", shown);

        // With activity checking on, an intent no installed app resolves cannot start, so the
        // layout_service_qq row must record nothing; once checking is off, the same click records
        // its intent.
        shadowOf(mActivity.getApplication()).checkActivities(true);
        assertNull(click(R.id.layout_service_qq));
        shadowOf(mActivity.getApplication()).checkActivities(false);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", click(R.id.layout_service_qq).getDataString());
        assertEquals("tel://400-800-1234", click(R.id.layout_service_tel).getDataString());

        Activity web = Robolectric.buildActivity(BaseJsBridgeWebViewActivity.class,
                click(R.id.layout_weibo)).setup().get();
        assertEquals("http://weibo.example/dd", shadowOf((WebView) shadowOf(web).getContentView()).getLastLoadedUrl());

        click(R.id.btn_back);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void failedAnswersAreToldAndAboutRowsStayInert() throws Exception {
        // A folder that does not exist makes every path answer 404.
        start(AboutActivity.class, "no-such-folder");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("404 Not Found", ShadowToast.getTextOfLatestToast());
        // With no data loaded, this row starts no activity.
        assertNull(click(R.id.layout_company_introduction));

        ShadowToast.reset();
        // The account log screen must report the same failure through its own toast.
        mActivity = Robolectric.setupActivity(AccountLogActivity.class);
        waitFor(() -> "404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds the ListView of the page at the given index, waits until it holds count rows, and
     * returns its first row.
     */
    private Object firstRecord(int page, int count) throws Exception {
        ViewPager pager = mActivity.findViewById(R.id.viewpager);
        ListView list = (ListView) ((ViewGroup) ((FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(page).getView()).getChildAt(0);
        waitFor(() -> list.getCount() == count);
        return list.getItemAtPosition(0);
    }

    @Test
    public void accountLogPagesFilterAndFollowTheSegmentBar() throws Exception {
        start(AccountLogActivity.class, "stubs/data");
        assertEquals("11-02  Deposit  500", firstRecord(0, 3));
        // Recreated, as on rotation:
        mActivity = Robolectric.buildActivity(AccountLogActivity.class).setup().recreate().get();
        mActivity.findViewById(R.id.btn_filter).performClick();
        // Item 2 is the expense filter, which leaves only the negative amount.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("11-05  Withdrawal  -200", firstRecord(0, 1));

        ViewGroup bar = mActivity.findViewById(R.id.segment_bar);
        // Tapping tab 2 must bring up page 2, whose two records start with the frozen entry.
        bar.getChildAt(2).performClick();
        assertEquals("11-04  Frozen  -300", firstRecord(2, 2));
        // As a swipe does:
        ((ViewPager) mActivity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // A page change must also move the bar's selection, the reverse of the tap above.
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());
        assertEquals("11-01  Charge  1000", firstRecord(1, 2));

        click(R.id.btn_back);
        assertTrue(mActivity.isFinishing());
    }

}
