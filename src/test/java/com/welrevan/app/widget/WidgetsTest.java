/*
 * Draws the day/night switch into a bitmap and samples its colours, then checks the saved
 * preference and the home tab's nightMode. A second test sends a full swipe to the pager, then
 * clicks a tab.
 */
package com.welrevan.app.widget;

import static org.junit.Assert.*;

import android.graphics.*;
import android.os.SystemClock;
import android.view.*;

import app.ui.HomeFragment;

import com.welrevan.app.AppTestBase;
import com.welrevan.app.R;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.adapterclass.NonSwipeableViewPager;

import org.junit.*;
import org.robolectric.annotation.GraphicsMode;

/** The dashboard's day/night switch and its pager that only code may turn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestBase {
    /**
     * Lays the view out at exactly 200 by 80, draws it and reads the pixel at fractions of width
     * and height. For example, 0.75 and 0.5 read pixel (150, 40).
     */
    static int pixel(View view, float x, float y) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 80);
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (x * 200), (int) (y * 80));
    }

    @Test public void switchShowsNightThenDayAndTheHomeTabFollows() {
        logIn(500);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        DayNightSwitch toggle = dashboard.findViewById(R.id.dayNightSwitch);
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and
        // position, so position 0 finds the home tab.
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        waitFor(() -> home.getView() != null);
        assertTrue(toggle.night);
        // Night: dark track with a gold moon on the left; day: blue track with a white sun on the right.
        assertEquals(Color.rgb(20, 16, 8), pixel(toggle, 0.75f, 0.5f));
        assertEquals(Color.rgb(255, 215, 0), pixel(toggle, 0.05f, 0.5f));

        toggle.performClick();
        assertFalse(toggle.night);
        // In day mode the track is sampled at pixel 50 and the sun at pixel 190 on the right.
        assertEquals(Color.rgb(45, 99, 220), pixel(toggle, 0.25f, 0.5f));
        assertEquals(Color.WHITE, pixel(toggle, 0.95f, 0.5f));
        // The read defaults to true, so false shows that the preference was written.
        assertFalse(dashboard.getSharedPreferences("theme_preferences", 0).getBoolean("is_night", true));
        assertFalse(home.nightMode);

        toggle.performClick();
        assertTrue(toggle.night);
        assertTrue(home.nightMode);
    }

    @Test public void pagerIgnoresSwipesButTurnsFromCode() {
        logIn(500);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        NonSwipeableViewPager pager = dashboard.findViewById(R.id.viewPager);
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A drag from 10 px inside the right edge to 10 px from the left, over 120 ms, which a
        // plain ViewPager would turn into a page change.
        MotionEvent[] swipe = {
                MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pager.getWidth() / 2f, y, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y, 0),
                MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0)};
        for (MotionEvent event : swipe) {
            assertFalse(pager.onInterceptTouchEvent(event));
            assertFalse(pager.onTouchEvent(event));
            // Each event is also dispatched, so the whole touch path is shown to leave the page
            // unchanged.
            pager.dispatchTouchEvent(event);
        }
        assertEquals(0, pager.getCurrentItem());
        dashboard.findViewById(R.id.tabWallet).performClick();
        // The wallet tab sets item 2 from code, and the pager still follows it.
        assertEquals(2, pager.getCurrentItem());
    }
}
