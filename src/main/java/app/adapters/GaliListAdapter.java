package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDesawarList.Data.GaliDesawarGame;

import java.util.List;

/**
 * Gali Desawar games, one GaliGameViewHolder row each: name, today's result, times and whether bids
 * are open. A tap on the row goes to onRowClick.
 */
public class GaliListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * A raw list whose elements are cast to GaliDesawarGame in onBindViewHolder. Any other type
     * throws there. A null list shows no rows.
     */
    public final List games;

    public GaliListAdapter(Context context, List games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return this.games == null ? 0 : this.games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached (false); RecyclerView adds it
        // itself.
        return new GaliGameViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GaliGameViewHolder holder = (GaliGameViewHolder) viewHolder;
        GaliDesawarGame game = (GaliDesawarGame) this.games.get(position);
        holder.titleText.setText(game.getName());
        // Today's result goes through cleanResult, the same as a NumberRowAdapter cell, instead of
        // being shown raw.
        holder.amountText.setText(NumberViewHolder.cleanResult(game.getResultToday()));
        holder.timeText.setText(game.getOpen_time() + " - " + game.getClose_time());
        holder.payoutText.setText(game.isPlay() ? "Running now" : "Closed for Today");
        // Each bind sets a new listener, replacing the old one, so a recycled row reports the game
        // it now shows.
        holder.container.setOnClickListener(view -> onRowClick(game, view));
    }

    /** Does nothing here; GaliDesawarListAdapter passes the tap on to its listener. */
    public void onRowClick(GaliDesawarGame game, View view) {
    }
}
