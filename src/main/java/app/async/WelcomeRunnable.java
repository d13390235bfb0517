/*
 * Calls WelcomeActivity.proceed for the activity stored as the owner callback's target. Both
 * switch branches do the same thing, so the mode does not change the result.
 */
package app.async;

import com.welrevan.app.activityclass.WelcomeActivity;

public final class WelcomeRunnable implements Runnable {
    /**
     * Only the target field of this callback is read; it is cast to WelcomeActivity, which throws
     * ClassCastException for any other type.
     */
    public final ApiResponseCallback owner;
    public final int mode;

    public WelcomeRunnable(ApiResponseCallback owner,int mode) {
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                WelcomeActivity activity = (WelcomeActivity)this.owner.target;
                WelcomeActivity.proceed(activity);
                break;
            default:
                WelcomeActivity activity2 = (WelcomeActivity)this.owner.target;
                WelcomeActivity.proceed(activity2);
        }
    }
}
