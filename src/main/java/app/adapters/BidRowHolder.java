/*
 * Caches the digit, points, type and delete views of one Desawar bid row, looking each up once in
 * the constructor. ResultListAdapter creates this holder for viewType 0 and sets the texts and the
 * delete listener on each bind.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class BidRowHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView digitText;
    public final MaterialTextView pointsText;
    public final MaterialTextView typeText;
    public final ShapeableImageView deleteButton;
    public BidRowHolder(View view) {
        super(view);
        this.digitText = view.findViewById(2131296588);
        this.pointsText = view.findViewById(2131297085);
        this.typeText = view.findViewById(2131296589);
        this.deleteButton = view.findViewById(2131296547);
    }
}
