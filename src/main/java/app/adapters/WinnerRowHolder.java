package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one winner row for GaliListAdapter. The rank and two extra text views are set to GONE
 * here. The two extra views are not kept as fields, so nothing else reaches them through this
 * holder.
 */
public final class WinnerRowHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final MaterialTextView nameText;
    public final MaterialTextView medalText;
    public final MaterialTextView rankText;
    public final MaterialTextView amountText;
    public final MaterialTextView gameText;
    public final GaliListAdapter owner;
    public WinnerRowHolder(GaliListAdapter galiListAdapter, View itemView) {
        super(itemView);
        this.owner = galiListAdapter;
        this.medalText = itemView.findViewById(2131296697);
        this.nameText = itemView.findViewById(2131296693);
        this.amountText = itemView.findViewById(2131296404);
        this.rankText = itemView.findViewById(2131297433);
        MaterialTextView firstHiddenText = itemView.findViewById(2131296703);
        this.gameText = itemView.findViewById(2131296699);
        MaterialTextView secondHiddenText = itemView.findViewById(2131296698);
        this.container = itemView.findViewById(2131296864);
        this.rankText.setVisibility(8);
        secondHiddenText.setVisibility(8);
        firstHiddenText.setVisibility(8);
    }
}
