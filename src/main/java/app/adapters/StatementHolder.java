/*
 * Keeps one statement row's text views, its cancel view and the adapter that created it, all found
 * when the row is inflated.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;

/** One wallet statement row of StatementAdapter. */
public final class StatementHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference to the owning adapter, set once and never changed.
     */
    public final StatementAdapter adapter;
    public final View rowView;
    public final TextView gameNameText;
    public final TextView transMsgText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView balanceText;
    public final View cancelView;

    public StatementHolder(StatementAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The whole inflated row, the same view passed to super as itemView.
        this.rowView = view;
        this.gameNameText = view.findViewById(R.id.statement_game_name);
        this.transMsgText = view.findViewById(R.id.statement_message);
        this.dateText = view.findViewById(R.id.statement_date);
        this.amountText = view.findViewById(R.id.statement_amount);
        this.balanceText = view.findViewById(R.id.statement_balance);
        // A plain View, so anything clickable in the layout can serve as the cancel control.
        this.cancelView = view.findViewById(R.id.statement_cancel);
    }
}
