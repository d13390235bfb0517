package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GameViewHolder;

import com.welrevan.app.responseclass.DataDesawarList;
import com.welrevan.app.widget.DayNightSwitch;

/**
 * Click handler whose kind picks the action: 2 closes a dialog, 3 flips the day/night switch and
 * keeps the choice in "theme_preferences", 21 hands a game row's tap to its adapter's listener.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2 -> ((Dialog) target).dismiss();
            case 3 -> {
                DayNightSwitch toggle = (DayNightSwitch) target;
                // Flipped first so the value saved and applied is the new one.
                toggle.setNight(!toggle.night);
                Context context = toggle.getContext();
                // apply writes in the background; the switch already shows the new state.
                context.getSharedPreferences("theme_preferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_night", toggle.night).apply();
                // The home tab (page 0 of the dashboard pager) follows the switch at once.
                if (context instanceof FragmentActivity) {
                    Fragment home = ((FragmentActivity) context).getSupportFragmentManager()
                            .findFragmentByTag("android:switcher:2131297401:0");
                    // Only a home tab that exists and has a view is updated; otherwise nothing
                    // more is done here.
                    if (home instanceof HomeFragment && home.getView() != null) {
                        ((HomeFragment) home).applyTheme(toggle.night);
                    }
                }
            }
            // Kind 21 and any unlisted kind treat target as a GameViewHolder.
            default -> {
                GameViewHolder holder = (GameViewHolder) target;
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or not yet laid out, so such taps are
                // dropped.
                if (position != RecyclerView.NO_POSITION) {
                    holder.adapter.clickListener.onGameClick(
                            (DataDesawarList.Data.GaliDesawarGame) holder.adapter.items.get(position), holder.itemView);
                }
            }
        }
    }
}
