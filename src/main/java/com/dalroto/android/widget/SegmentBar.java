/*
 * Horizontal tab strip whose tabs are its inflated child views. After inflation, each child gets a
 * click listener that selects it and reports its index to the registered listener. setCurrentTab
 * marks exactly one child selected and tints it cyan, with the rest light gray; an out-of-range
 * index clears them all.
 */
package com.dalroto.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SegmentBar extends LinearLayout {

    public interface OnTabSelectionChanged {
        void onTabSelectionChanged(int index);
    }

    private OnTabSelectionChanged mTabSelectionListener;

    public SegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Copy of i, since the lambda needs an effectively final index.
            int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setCurrentTab(index);
                mTabSelectionListener.onTabSelectionChanged(index);
            });
        }
    }

    public void setTabSelectionListener(OnTabSelectionChanged listener) {
        mTabSelectionListener = listener;
    }

    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setBackgroundColor(i == index ? Color.CYAN : Color.LTGRAY);
        }
    }

}
