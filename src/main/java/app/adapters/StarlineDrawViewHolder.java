/*
 * Holds the views of one starline draw row, looked up by resource id when the holder is built,
 * together with the adapter that created it.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class StarlineDrawViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView amountText;
    public final StarlineDrawAdapter adapter;
    public final LinearLayout detailsLayout;
    public final MaterialTextView payoutText;
    public final MaterialTextView resultText;
    public final MaterialTextView statusText;
    public final MaterialTextView timeText;
    public final MaterialTextView titleText;

    public StarlineDrawViewHolder(StarlineDrawAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleText = (MaterialTextView) view.findViewById(2131296697);
        this.amountText = (MaterialTextView) view.findViewById(2131296693);
        this.timeText = (MaterialTextView) view.findViewById(2131296404);
        this.resultText = (MaterialTextView) view.findViewById(2131297433);
        this.statusText = (MaterialTextView) view.findViewById(2131296703);
        this.payoutText = (MaterialTextView) view.findViewById(2131296699);
        // The date text is looked up only to hide it and is not kept in a field, so binding code
        // cannot show it again through this holder.
        MaterialTextView dateText = (MaterialTextView) view.findViewById(2131296698);
        this.detailsLayout = (LinearLayout) view.findViewById(2131296864);
        // Result, date and status texts start out gone. Because holders are reused, any bind that
        // reveals one of them must set its visibility for every row.
        this.resultText.setVisibility(View.GONE);
        dateText.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
    }
}
