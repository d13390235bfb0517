/*
 * Holds the views of one bid-history row, looking each one up once by resource id in the
 * constructor so an adapter can bind rows without repeating the lookups.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class BidHistoryViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView iconView;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView detailText;

    public BidHistoryViewHolder(View view) {
        super(view);
        // Each cast assumes the inflated layout has a view of that type at that id; a different
        // type throws ClassCastException, and a missing id leaves the field null.
        this.titleText = (MaterialTextView) view.findViewById(2131296588);
        this.subtitleText = (MaterialTextView) view.findViewById(2131297085);
        this.detailText = (MaterialTextView) view.findViewById(2131296589);
        this.iconView = (ShapeableImageView) view.findViewById(2131296547);
    }
}
