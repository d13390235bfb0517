/*
 * Holds the views of one starline game row, found once by resource id when the holder is created,
 * for StarlineAdapter to fill in.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class StarlineViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView iconImage;
    public final MaterialTextView nameText;
    public final View rowView;
    public final MaterialTextView resultText;
    public final MaterialTextView statusText;

    public StarlineViewHolder(View view) {
        super(view);
        this.nameText = (MaterialTextView) view.findViewById(2131296697);
        this.resultText = (MaterialTextView) view.findViewById(2131296701);
        this.iconImage = (ShapeableImageView) view.findViewById(2131296700);
        // The row view is held as a plain View because StarlineAdapter only changes its alpha,
        // enabled state and click listener, separately from the holder's itemView.
        this.rowView = view.findViewById(2131297083);
        this.statusText = (MaterialTextView) view.findViewById(2131296705);
    }
}
