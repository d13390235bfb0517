/*
 * A ViewPager whose pages change only from code. Touch handling refuses every event, and the
 * constructor uses reflection to replace the pager's private scroller with a ViewPagerScroller.
 */
package com.welrevan.app.adapterclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import scroller.ViewPagerScroller;

import java.lang.reflect.Field;

/**
 * ViewPager that ignores all touch input, so pages cannot be swiped,
 * and swaps in a decelerating scroller for page transitions.
 */
public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Reflection reaches ViewPager's private mScroller field. If the field is missing or
            // not writable, the exception is printed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new ViewPagerScroller(getContext(), new DecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false from both touch hooks means a drag never reaches the paging logic.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
