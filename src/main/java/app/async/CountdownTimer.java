/*
 * Drives three countdown displays that update once per second; the mode decides which one. Mode 0
 * shows the OTP resend countdown on AuthActivity's resendText and re-enables it when the time runs
 * out. Mode 1 writes the remaining time as HH:MM:SS to both timer labels of DishawarappActivity.
 * Any other mode writes hours, minutes and seconds to a GameViewHolder's timeOutView, and "Time
 * Out" when the countdown ends. As with any CountDownTimer, nothing happens until start() is
 * called.
 */
package app.async;

import android.os.CountDownTimer;

import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.DishawarappActivity;
import app.adapters.GameViewHolder;

// mode 0: OTP resend countdown, mode 1: Disawar time left, otherwise a game's time left
public final class CountdownTimer extends CountDownTimer {
    /**
     * Cast to AuthActivity, DishawarappActivity or GameViewHolder according to the mode, so the
     * target has to match the mode.
     */
    public final Object target;
    public final int mode;

    public CountdownTimer(Object target, long millisInFuture, int mode) {
        super(millisInFuture, 1000L);
        this.mode=mode;
        this.target=target;
    }
    /**
     * Fixed at 30 000 ms with 1 000 ms ticks, always in mode 0.
     */
    public CountdownTimer(AuthActivity authActivity) {
        super(30000, 1000);
        this.mode=0;
        this.target = authActivity;
    }

    @Override
    public final void onFinish() {
        int mode=this.mode;
        if(mode!=0) {
            if(mode!=1) {
                ((GameViewHolder) this.target).timeOutView.setText("Time Out");
                return;
            }
            DishawarappActivity dishawarappActivity = (DishawarappActivity) this.target;
            dishawarappActivity.timerTop.setText("Time Left: 00:00:00");
            dishawarappActivity.timerBottom.setText("Time Left: 00:00:00");
            return;
        }
        AuthActivity authActivity = (AuthActivity) this.target;
        authActivity.resendText.setText("Resend OTP");
        authActivity.resendText.setEnabled(true);
        authActivity.resendText.setAlpha(1.0f);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int mode=this.mode;
        if(mode!=0) {
            if(mode!=1) {
                // Example: 3 725 000 ms is 3725 s, which shows "1h 2m 5sec left".
                long hours = millisUntilFinished / 1000 / 3600;
                long minutes = (millisUntilFinished / 1000 % 3600) / 60;
                long secs = (millisUntilFinished / 1000) % 60;
                ((GameViewHolder) this.target).timeOutView.setText(hours + "h " + minutes + "m " + secs + "sec left");
                return;
            }
            long totalSeconds = millisUntilFinished / 1000;
            // The hours field is not capped at 24, so 90 000 seconds shows Time Left: 25:00:00.
            String s = String.format("Time Left: %02d:%02d:%02d", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
            DishawarappActivity dishawarappActivity = (DishawarappActivity) this.target;
            dishawarappActivity.timerTop.setText(s);
            dishawarappActivity.timerBottom.setText(s);
            return;
        }
        // Integer division rounds down, so 29 999 ms shows 29s.
        long seconds = millisUntilFinished / 1000;
        AuthActivity authActivity = (AuthActivity) this.target;
        authActivity.resendText.setText("Resend OTP in " + seconds + "s");
        // The dimmed alpha stays until onFinish sets it back to 1.0.
        authActivity.resendText.setAlpha(0.5f);
    }
}
