/*
 * Binds a list of String arrays to ten-cell rows: each array fills one inflated row, cell by cell,
 * with every value passed through NumberViewHolder.cleanResult before it is shown.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;

import java.util.List;

/**
 * Result table: each row is a String[] of up to ten results shown in one NumberViewHolder; a
 * missing or undeclared result shows "--".
 */
public final class NumberRowAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List rows;

    public NumberRowAdapter(Context context, List rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty table instead of failing.
        return this.rows == null ? 0 : this.rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_number_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        // Every element must be a String[]; any other type throws ClassCastException here.
        String[] row = (String[]) this.rows.get(position);
        // Cells in column order, so entry i of the row always lands in cell i.
        TextView[] cells = {holder.firstNumber, holder.secondNumber, holder.thirdNumber, holder.fourthNumber,
                holder.fifthNumber, holder.sixthNumber, holder.seventhNumber, holder.eighthNumber,
                holder.ninthNumber, holder.tenthNumber};
        for (int i = 0; i < cells.length; i++) {
            // Past the row's end null is passed, so a three-entry row fills cells one to three and
            // sends null to the other seven; entries after the tenth are never shown.
            cells[i].setText(NumberViewHolder.cleanResult(i < row.length ? row[i] : null));
        }
    }
}
