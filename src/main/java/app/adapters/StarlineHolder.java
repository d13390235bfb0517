package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** One Starline bid row, in the same layout as BidRowHolder's Desawar rows. */
public final class StarlineHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView valueText;
    public final MaterialTextView pointsText;
    public final MaterialTextView typeText;
    public final ShapeableImageView removeButton;

    public StarlineHolder(View view) {
        super(view);
        this.valueText = view.findViewById(2131296588);
        this.pointsText = view.findViewById(2131297085);
        this.typeText = view.findViewById(2131296589);
        this.removeButton = view.findViewById(2131296547);
    }
}
