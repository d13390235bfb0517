/*
 * Keeps references to the four views of one Starline bid row, looked up once per inflated view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.welrevan.app.R;

/** One Starline bid row, in the same layout as BidRowHolder's Desawar rows. */
public final class StarlineHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView valueText;
    public final MaterialTextView pointsText;
    public final MaterialTextView typeText;
    public final ShapeableImageView removeButton;

    public StarlineHolder(View view) {
        super(view);
        // The layout's ids carry win-item names; here they hold the bid's value, its points and
        // its type, and the icon acts as the remove control.
        this.valueText = view.findViewById(R.id.txtWinTitle);
        this.pointsText = view.findViewById(R.id.txtWinSubtitle);
        this.typeText = view.findViewById(R.id.txtWinDetail);
        this.removeButton = view.findViewById(R.id.imgWinIcon);
    }
}
