package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one game row for GaliListAdapter. The result and two extra text views are set to GONE
 * here. The two extra views are not kept as fields, so nothing else reaches them through this
 * holder.
 */
public final class GaliGameViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final MaterialTextView amountText;
    public final MaterialTextView titleText;
    public final MaterialTextView resultText;
    public final MaterialTextView timeText;
    public final MaterialTextView payoutText;
    public final GaliListAdapter owner;
    public GaliGameViewHolder(GaliListAdapter galiListAdapter, View itemView) {
        super(itemView);
        this.owner = galiListAdapter;
        // Each view is looked up once per holder. If one of the three views hidden below is
        // missing from the layout, creating the holder throws.
        this.titleText = itemView.findViewById(2131296697);
        this.amountText = itemView.findViewById(2131296693);
        this.timeText = itemView.findViewById(2131296404);
        this.resultText = itemView.findViewById(2131297433);
        MaterialTextView firstHiddenText = itemView.findViewById(2131296703);
        this.payoutText = itemView.findViewById(2131296699);
        MaterialTextView secondHiddenText = itemView.findViewById(2131296698);
        this.container = itemView.findViewById(2131296864);
        // GaliListAdapter never makes these visible again, so recycled holders keep them GONE as
        // well.
        this.resultText.setVisibility(8);
        secondHiddenText.setVisibility(8);
        firstHiddenText.setVisibility(8);
    }
}
