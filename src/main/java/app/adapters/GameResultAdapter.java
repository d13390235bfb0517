package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.welrevan.appm.appm.responseclass.DataGameList;

import java.util.List;

/**
 * Market games, one GameResultViewHolder row each: name, result, open and close times and whether
 * bids are open. A tap on the row goes to onRowClick.
 */
public class GameResultAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * A raw list whose elements are cast to DataGameList.Data in onBindViewHolder. A null list
     * shows no rows.
     */
    public final List games;

    public GameResultAdapter(Context context, List games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return this.games == null ? 0 : this.games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameResultViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GameResultViewHolder holder = (GameResultViewHolder) viewHolder;
        DataGameList.Data game = (DataGameList.Data) this.games.get(position);
        holder.titleText.setText(game.getName());
        // The result is shown as the server sends it, with no placeholder when it is missing.
        holder.amountText.setText(game.getResult());
        holder.openText.setText("Open: " + game.getOpen_time());
        holder.closeText.setText("Close: " + game.getClose_time());
        holder.statusText.setText(game.isPlay() ? "Running now" : "Closed for Today");
        // Each bind sets a new listener, replacing the old one, so a recycled row reports the game
        // it now shows.
        holder.detailsLayout.setOnClickListener(view -> onRowClick(game, view));
    }

    /** Does nothing here; TurnamentListAdapter passes the tap on to its listener. */
    public void onRowClick(DataGameList.Data game, View view) {
    }
}
