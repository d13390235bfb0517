/*
 * Holds the views of one bid history row. BidHistoryAdapter.onCreateViewHolder fills these fields
 * after construction, and onBindViewHolder reads them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BidHistoryHolder extends RecyclerView.ViewHolder {
    public LinearLayout rowBackground;
    public ImageView deleteButton;
    public TextView title;
    public TextView txnIdText;
    public TextView dateText;
    public TextView amountText;
    public BidHistoryHolder(View itemView) {
        super(itemView);
    }
}
