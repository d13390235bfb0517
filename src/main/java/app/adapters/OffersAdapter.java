/*
 * Shows game cards whose list is copied in once at construction. Each bind writes name, time span
 * and result, and the theme flag picks the card background and name colour on every bind, so
 * recycled holders never keep the other theme's look.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDesawarList;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's list of all games (HomeFragment.offersRecycler): name, open and close time and
 * today's result ("XX" while there is none), in the theme set by lightTheme.
 */
public final class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.Holder> {
    /**
     * A private copy, so later changes to the list handed to the constructor do not reach the
     * adapter.
     */
    public final List<DataDesawarList.Data.GaliDesawarGame> games = new ArrayList<>();
    public boolean lightTheme = true;

    public OffersAdapter(List<DataDesawarList.Data.GaliDesawarGame> games) {
        // addAll on an ArrayList throws NullPointerException if games is null.
        this.games.addAll(games);
    }

    public final void setLightTheme(boolean lightTheme) {
        // No notify call follows, so rows already on screen keep the old theme until they are
        // bound again.
        this.lightTheme = lightTheme;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DataDesawarList.Data.GaliDesawarGame game = games.get(position);
        String result = game.getResultToday();
        holder.nameView.setText(game.getName());
        holder.timeView.setText(game.getOpen_time() + " - " + game.getClose_time());
        // Null, blank (say "  ") or "**" all show "XX"; any other text, such as "45", is shown as
        // it is.
        holder.resultView.setText(result == null || result.trim().isEmpty() || result.equals("**") ? "XX" : result);
        holder.itemView.setBackgroundResource(lightTheme ? R.drawable.bg_menu_card_light : R.drawable.bg_menu_card_dark);
        // Set each time, since a holder bound in one theme may be reused after the flag changes.
        holder.nameView.setTextColor(lightTheme ? Color.parseColor("#8023B0") : Color.WHITE);
    }

    /**
     * Looks the three text views up once per inflated card.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameView, timeView, resultView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvLiveGameName);
            timeView = itemView.findViewById(R.id.tvLiveGameTime);
            resultView = itemView.findViewById(R.id.tvLiveGameResult);
        }
    }
}
