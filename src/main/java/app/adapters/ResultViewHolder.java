/*
 * Caches the views of one result card, looked up once from the item layout, so ResultAdapter can
 * bind the name, initials, winning jodi or waiting time without searching again. The two panel
 * layouts let the adapter show one and hide the other, and the container is recoloured for each
 * theme.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;

public final class ResultViewHolder extends RecyclerView.ViewHolder {

    public final TextView initialsView;
    public final TextView nameView;
    public final LinearLayout winLayout;
    public final TextView winLabelView;
    public final LinearLayout waitLayout;
    public final RelativeLayout containerLayout;
    /**
     * Only its text colour is changed by the adapter; its text comes from the layout.
     */
    public final TextView labelView;
    public final TextView jodiView;
    public final TextView numberView;
    public final TextView waitTextView;

    public ResultViewHolder(@NonNull View itemView) {
        super(itemView);

        initialsView = itemView.findViewById(R.id.tvInitials);
        nameView = itemView.findViewById(R.id.tvGameName);
        winLabelView = itemView.findViewById(R.id.tvWinningLabel);
        containerLayout = itemView.findViewById(R.id.rLayoutResult);
        labelView = itemView.findViewById(R.id.tvResultLabel);
        jodiView = itemView.findViewById(R.id.tvJodi);
        numberView = itemView.findViewById(R.id.tvNumber);
        winLayout = itemView.findViewById(R.id.winLayout);
        waitLayout = itemView.findViewById(R.id.waitLayout);
        waitTextView = itemView.findViewById(R.id.waitTextView);

    }
}
