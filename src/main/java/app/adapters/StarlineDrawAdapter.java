package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataStarlineGameList.Data.StarlineGame;

import java.util.List;

/**
 * Starline draws, one StarlineDrawViewHolder row each: name, draw time, result and whether bids
 * are open. A tap on the row goes to onRowClick.
 */
public class StarlineDrawAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * A raw list whose elements are cast to StarlineGame in onBindViewHolder. A null list shows no
     * rows.
     */
    public final List games;

    public StarlineDrawAdapter(Context context, List games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return this.games == null ? 0 : this.games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same item_game_row layout as the Gali and market adapters.
        return new StarlineDrawViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StarlineDrawViewHolder holder = (StarlineDrawViewHolder) viewHolder;
        StarlineGame game = (StarlineGame) this.games.get(position);
        holder.titleText.setText(game.getName());
        // The result is shown as the server sends it, with no placeholder when it is missing.
        holder.amountText.setText(game.getResult());
        holder.timeText.setText(game.getTime());
        holder.payoutText.setText(game.isPlay() ? "Running now" : "Closed for Today");
        // Each bind sets a new listener, replacing the old one, so a recycled row reports the draw
        // it now shows.
        holder.detailsLayout.setOnClickListener(view -> onRowClick(game, view));
    }

    /** Does nothing here; SLListAdapter passes the tap on to its listener. */
    public void onRowClick(StarlineGame game, View view) {
    }
}
