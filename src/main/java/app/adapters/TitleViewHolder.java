/*
 * Header row holder; its title view is not looked up here, and GameAdapter assigns titleView right
 * after creating it.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the creator assigns it.
     */
    public TextView titleView;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
