/*
 * Binds BidHistoryItem rows into BidHistoryHolder views for a RecyclerView. Its public fields are
 * set from outside before use. activity inflates the rows and hosts the toasts that
 * UpdateBidCallback shows, items supplies the rows, and onChanged is run by UpdateBidCallback
 * after a successful bid update. formatDate and bidDigits are static helpers that turn raw server
 * strings into display text.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;

import com.welrevan.app.activityclass.BidHistoryActivity;
import com.welrevan.app.responseclass.DataGaliBidHistory;

import listeners.HistoryItemListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class BidHistoryAdapter extends RecyclerView.Adapter {
    public BidHistoryActivity activity;
    public ArrayList items;
    public HistoryItemListener onChanged;
    public boolean alternateRows;
    /**
     * Parses a 24-hour timestamp and renders it as month, day and 12-hour time, so a time of
     * 14:07:00 shows as 02:07 PM. Any parse failure, including a null input, returns the input
     * unchanged.
     */
    public static String formatDate(String raw) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat output = new SimpleDateFormat("MMM d, hh:mm a", Locale.US);
            return output.format(input.parse(raw));
        } catch (Exception e) {
            return raw;
        }
    }

    /**
     * Picks the digits a bid shows from its game type, matched without regard to case. The left or
     * right digit type shows only that digit; any other type joins both, so left 4 and right 7
     * give 47.
     */
    public static String bidDigits(DataGaliBidHistory.Bid bid) {
        String type = bid.getGame_type();
        if ("left_digit".equalsIgnoreCase(type)) return bid.getLeft_digit();
        if ("right_digit".equalsIgnoreCase(type)) return bid.getRight_digit();
        return bid.getLeft_digit() + bid.getRight_digit();
    }
    @Override
    public int getItemCount() {
        // items must be assigned before the list is laid out.
        return this.items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BidHistoryHolder holder = (BidHistoryHolder) viewHolder;
        BidHistoryItem item = (BidHistoryItem)this.items.get(position);
        holder.title.setText(item.gameName.toUpperCase());
        holder.txnIdText.setText("TXN id: " + item.txnId);
        holder.dateText.setText(formatDate(item.date));
        // The whole-number amount is shown with two decimals in US format, so 50 becomes 50.00.
        holder.amountText.setText(String.format(Locale.US, "%.2f", (double) item.amount));
        holder.deleteButton.setOnClickListener(new ActionClickListener(9, this,item));
        holder.rowBackground.setBackgroundResource(this.alternateRows ? 2131165530 : 2131165531);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.activity).inflate(2131492978, parent, false);
        BidHistoryHolder holder = new BidHistoryHolder(v);
        holder.rowBackground = (LinearLayout)v.findViewById(2131296405);
        holder.title = (TextView)v.findViewById(2131297360);
        holder.txnIdText = (TextView)v.findViewById(2131297379);
        holder.dateText = (TextView)v.findViewById(2131297359);
        holder.amountText = (TextView)v.findViewById(2131297355);
        holder.deleteButton = (ImageView)v.findViewById(2131296461);
        return holder;
    }
}
