/*
 * Hosts three account-log fragments in a ViewPager kept in step with a SegmentBar. Selecting a tab
 * moves the pager, and each pager update pushes the pager's current item back to the bar through
 * setCurrentTab. mFragmentList is shared by the activity and the adapter. The adapter replaces
 * each entry with the fragment it actually attaches, so the filter button sends NOTIFY_FILTER to
 * the fragment shown on screen. Tab indices, pager positions and list indices must therefore keep
 * the same order.
 */
package com.dalroto.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalroto.android.R;
import com.dalroto.android.fragment.AccountLogChargeFragment;
import com.dalroto.android.fragment.AccountLogFreezeFragment;
import com.dalroto.android.fragment.AccountLogFundFragment;
import com.dalroto.android.fragment.BaseFragment;
import com.dalroto.android.widget.SegmentBar;

import java.util.ArrayList;
import java.util.List;

public class AccountLogActivity extends BaseActivity {

    /**
     * Notification code passed to the current fragment's dispatchNotification when the filter
     * button is tapped.
     */
    public final static int NOTIFY_FILTER = 0;

    private SegmentBar mSegmentBar;
    private ViewPager mViewPager;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_log);

        Button btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(mBtnBackOnClickListener);

        TextView btnFilter = findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(mBtnFilterOnClickListener);

        mSegmentBar = findViewById(R.id.segment_bar);
        mSegmentBar.setTabSelectionListener(mOnTabSelectionChanged);

        mViewPager = findViewById(R.id.viewpager);

        // The add order sets positions fund 0, charge 1 and freeze 2, which the segment bar's tab
        // indices must match.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new AccountLogFundFragment());
        mFragmentList.add(new AccountLogChargeFragment());
        mFragmentList.add(new AccountLogFreezeFragment());

        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Moves the segment bar's selection; startUpdate calls it on each pager update.
     */
    public void setCurrentTab(int currentTab) {
        mSegmentBar.setCurrentTab(currentTab);
    }

    private View.OnClickListener mBtnBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private View.OnClickListener mBtnFilterOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The pager position indexes mFragmentList directly; for example, position 2 reaches
            // the freeze fragment.
            int currentItem = mViewPager.getCurrentItem();
            ((BaseFragment) mFragmentList.get(currentItem)).dispatchNotification(NOTIFY_FILTER);
        }
    };

    private SegmentBar.OnTabSelectionChanged mOnTabSelectionChanged = new SegmentBar.OnTabSelectionChanged() {
        @Override
        public void onTabSelectionChanged(int index) {
            mViewPager.setCurrentItem(index);
        }
    };

    /**
     * Takes its page count and fresh fragments from mFragmentList, writing back whatever instance
     * the FragmentManager attaches.
     */
    private class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * super.instantiateItem can return a fragment the FragmentManager restored instead of the
         * one getItem built, so the list entry is overwritten to keep it pointing at the attached
         * instance.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreate, the restored fragment.
            mFragmentList.set(position, (Fragment) super.instantiateItem(container, position));
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            // Runs at the start of each pager update, so swipes as well as tab taps leave the bar
            // showing the pager's current item.
            setCurrentTab(mViewPager.getCurrentItem());
        }

    }

}
