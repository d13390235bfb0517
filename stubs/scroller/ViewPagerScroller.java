// Stands for the page scroller that NonSwipeableViewPager puts into ViewPager's private mScroller:
// a plain Scroller that animates page changes with the interpolator it is given.
package scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
