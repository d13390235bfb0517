/*
 * Listens for radio button changes on two kinds of host screen chosen by mode: mode 0 ignores the
 * change, and any other mode casts the host to PlayingActivity and calls onOptionChanged only
 * while its gameMode is 6.
 */
package app.async;

import android.widget.RadioGroup;

import com.welrevan.app.activityclass.PlayingActivity;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final base.ActivityBase host;

    public RadioGroupListener(base.ActivityBase host, int mode) { this.mode = mode; this.host = host; }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        base.ActivityBase activityBase = this.host;
        switch (mode) {
            default: {
                // Any non-zero mode needs a PlayingActivity host, or this cast throws
                // ClassCastException.
                PlayingActivity playingActivity = (PlayingActivity) activityBase;
                if (playingActivity.gameMode == 6) playingActivity.onOptionChanged();
                return;
            }
            case 0: {
                // Picking a payment option needs no immediate action
                return;
            }
        }
    }
}
