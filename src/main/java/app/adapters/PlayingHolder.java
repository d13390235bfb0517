/*
 * Keeps direct references to the views of one bid row, found once when the row is inflated so
 * binding does not search the layout again.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.welrevan.app.R;

/** One market bid row; ResultListAdapter fills it and wires the remove click. */
public final class PlayingHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView firstLabelText;
    public final MaterialTextView firstValueText;
    public final MaterialTextView secondLabelText;
    public final MaterialTextView secondValueText;
    public final MaterialTextView sessionText;
    public final MaterialTextView pointsText;
    /**
     * These three are containers and a divider rather than text, held so the binder can act on
     * whole parts of the row.
     */
    public final View secondRow;
    public final View sessionRow;
    public final View sessionDivider;
    public final ShapeableImageView removeButton;

    public PlayingHolder(View view) {
        super(view);
        // findViewById returns null for an id the inflated layout lacks; none of these results is
        // checked.
        this.firstLabelText = view.findViewById(R.id.first_label);
        this.firstValueText = view.findViewById(R.id.first_value);
        this.secondLabelText = view.findViewById(R.id.second_label);
        this.secondValueText = view.findViewById(R.id.second_value);
        this.secondRow = view.findViewById(R.id.second_row);
        this.sessionText = view.findViewById(R.id.session_value);
        this.sessionRow = view.findViewById(R.id.session_row);
        this.sessionDivider = view.findViewById(R.id.session_divider);
        this.pointsText = view.findViewById(R.id.points_value);
        // An image view, not a button widget, holds the remove action.
        this.removeButton = view.findViewById(R.id.remove_bid);
    }
}
