/*
 * Binds wallet statement entries to rows showing a message, an optional game name, the date, a
 * signed amount, the balance after the transaction and, for some entries, a cancel control. The
 * constructor sorts the given list in place with ItemComparator, so the caller's list is reordered
 * too. Each bind resets the cancel view, chooses the message and game-name text, and reformats the
 * timestamp. It then parses the amounts, keeping the raw date or showing 0.00 when parsing fails.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sorting.ItemComparator;
import app.ui.ActionClickListener;
import util.InputValidator;

import com.welrevan.app.responseclass.DataWalletHistory;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StatementAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List statements;
    /**
     * Selects the row background: true gives "#0B0803" and false gives "#416615". It is read on
     * every bind, so a change shows once rows are rebound.
     */
    public boolean useAltColor = true;

    public StatementAdapter(Context context, List statements) {
        this.context = context;
        this.statements = statements;
        // Sorting happens only here, so entries added to the list later are not re-sorted by this
        // adapter.
        Collections.sort(statements, new ItemComparator(this, 1));
    }

    @Override
    public int getItemCount() {
        return this.statements.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        StatementHolder holder = (StatementHolder) viewHolder;
        DataWalletHistory.Data.Statement obj = (DataWalletHistory.Data.Statement) this.statements.get(position);

        String displayMsg = obj.getTransMsg();

        // Clearing the cancel view before the check keeps a recycled holder from carrying a
        // listener over from an earlier row.
        holder.cancelView.setVisibility(View.GONE);
        holder.cancelView.setOnClickListener(null);

        String canCancel = obj.getCanCancel();
        String transType = obj.getTransTypeId();
        String transStatus = obj.getTransStatus();

        // Only a cancellable pending withdrawal shows the cancel view with its handler.
        if (("1".equals(canCancel)) && ("6".equals(transType)) && (transStatus != null && transStatus.equalsIgnoreCase("PENDING"))) {

            holder.cancelView.setVisibility(View.VISIBLE);

            // The listener is given this row's holder and statement, so it acts on the entry bound
            // at this moment.
            holder.cancelView.setOnClickListener(new ActionClickListener(10, holder, obj));
        } else {

            holder.cancelView.setVisibility(View.GONE);
            holder.cancelView.setOnClickListener(null);
        }

        // A null or empty game name hides the game-name text. Otherwise a message containing "won"
        // in any case is replaced, and the text shows the bid number. For example, game "day" with
        // message "You Won" gives "DAY Bid Won".
        if (obj.getGameName() == null || obj.getGameName().isEmpty()) {
            holder.gameNameText.setVisibility(View.GONE);
        } else {
            if (obj.getTransMsg() != null && obj.getTransMsg().toLowerCase().contains("won")) {
                displayMsg = obj.getGameName().toUpperCase() + " Bid Won";
                holder.gameNameText.setText(obj.getBidNumber());
            } else {
                holder.gameNameText.setText(obj.getGameName().toUpperCase());
            }

            holder.gameNameText.setVisibility(View.VISIBLE);
        }

        holder.transMsgText.setText(displayMsg);

        String dateStr = obj.getCreatedAt();
        StatementAdapter adapter = holder.adapter;

        // Reformats a stored "yyyy-MM-dd HH:mm:ss" timestamp into a month abbreviation, the day
        // and 12-hour time. On any parse failure, including a null string, the original value is
        // kept and shown.
        try {
            // Locale.US fixes the month names and AM/PM markers regardless of the device language.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM d, hh:mm a", Locale.US);
            Date date = inputFormat.parse(dateStr);
            dateStr = outputFormat.format(date);
        } catch (Exception ignored) {
        }

        holder.dateText.setText(dateStr);

        // A missing or malformed points value is shown as 0.00 instead of failing the bind.
        double parsedPoints = 0;
        try {
            parsedPoints = Double.parseDouble(obj.getPoints());
        } catch (Exception e) {
            parsedPoints = 0;
        }

        // Any transaction type other than "credit", compared ignoring case, is shown as a debit
        // with a minus sign and the other color.
        boolean isCredit = obj.getTransType().equalsIgnoreCase("credit");
        // Context and formatting come from the holder's adapter; for holders made by
        // onCreateViewHolder this is the same adapter.
        Context context = adapter.context;
        TextView amountText = holder.amountText;

        if (isCredit) {
            amountText.setText("+ ₹ " + formatAmount(adapter, parsedPoints));
            amountText.setTextColor(context.getResources().getColor(2131034259));
        } else {
            amountText.setText("- ₹ " + formatAmount(adapter, parsedPoints));
            amountText.setTextColor(context.getResources().getColor(2131035135));
        }

        // A failed balance parse leaves 0, so the row shows "₹ 0.00".
        double parsedBalance = 0;
        try {
            parsedBalance = Double.parseDouble(obj.getBalanceAfter());
        } catch (Exception e) {
        }

        String balanceStr = "₹ " + formatAmount(adapter, parsedBalance);
        holder.balanceText.setText(balanceStr);

        int bgColor = 0;
        String colorStr = "#0B0803";

        if (!useAltColor) {
            colorStr = "#416615";
        }

        bgColor = Color.parseColor(colorStr);
        holder.rowView.setBackgroundColor(bgColor);
    }

    /**
     * Formats with exactly two decimals under Locale.US, so the separator is always a dot and
     * there is no grouping; for example, 1234.5 becomes "1234.50". Calling getClass() throws if
     * the adapter is null.
     */
    public static String formatAmount(StatementAdapter adapter, double amount) {
        adapter.getClass();
        return String.format(Locale.US, "%.2f", amount);
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds, read in the device's default
     * time zone, and returns 0 for null or unparseable input.
     */
    public static long parseTimestamp(String timestamp) {
        long time = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = format.parse(timestamp);
            if (date != null) {
                time = date.getTime();
            }
        } catch (Exception e) {
            time = 0;
        }
        return time;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates StatementHolder instances, matching the cast in onBindViewHolder.
        View view = InputValidator.inflate(parent, 2131493059, parent, false);
        return new StatementHolder(this, view);
    }
}
