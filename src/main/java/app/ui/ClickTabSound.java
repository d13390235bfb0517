package app.ui;

import android.content.Context;
import android.media.AudioManager;

/**
 * The short click played when a home tab card is tapped: the system key-click sound, so it follows
 * the device's touch-sound setting and volume.
 */
public final class ClickTabSound {
    public final Context context;

    public ClickTabSound(Context context) {
        this.context = context;
    }

    public final void playClickTabSound() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // getSystemService may return null, and then no sound is played.
        if (audioManager != null) {
            // Silent when the user has turned touch sounds off.
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
