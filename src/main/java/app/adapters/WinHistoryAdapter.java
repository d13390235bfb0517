/*
 * Binds win or bid records into three text lines each, reusing BidHistoryViewHolder over the
 * win-history layout; optional parts are appended only when present.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDisawarWin;

import java.util.List;

/**
 * Rows of WonHistoryActivity: game and type, then the digits and session, then the date with the
 * bid points and, once won, the win points.
 */
public final class WinHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;

    public WinHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders created below are always BidHistoryViewHolder, so this cast holds for rows this
        // adapter inflates.
        BidHistoryViewHolder holder = (BidHistoryViewHolder) viewHolder;
        DataDisawarWin.Data item = (DataDisawarWin.Data) this.items.get(position);
        holder.titleText.setText(item.getGame_name() + " (" + item.getGame_type() + ")");
        // Null or empty session adds nothing; session "Open" with digits "123" gives "123 - Open".
        String session = item.getSession() == null || item.getSession().isEmpty() ? "" : " - " + item.getSession();
        holder.subtitleText.setText(item.getDigits() + session);
        // Null or empty win points drop the whole "Won" part, so a bid not yet won shows only date
        // and points.
        String win = item.getWin_points() == null || item.getWin_points().isEmpty() ? "" : "  Won: " + item.getWin_points();
        // The date goes through BidHistoryAdapter.formatDate; with 10 bid points and 90 won the
        // tail reads "  Points: 10  Won: 90".
        holder.detailText.setText(BidHistoryAdapter.formatDate(item.getBid_date()) + "  Points: " + item.getBid_points() + win);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BidHistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_win_history, parent, false));
    }
}
