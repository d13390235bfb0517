/*
 * Holds the views of one game-result row, found by resource id when the holder is built, along
 * with the adapter that created it.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class GameResultViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView amountText;
    public final GameResultAdapter adapter;
    public final LinearLayout detailsLayout;
    public final MaterialTextView openText;
    public final MaterialTextView hiddenText;
    public final MaterialTextView closeText;
    public final MaterialTextView titleText;
    public final MaterialTextView extraText;
    public final MaterialTextView statusText;

    public GameResultViewHolder(GameResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Most of these ids are also looked up by StarlineDrawViewHolder, so the two row layouts
        // share view ids but map some of them to different fields.
        this.titleText = (MaterialTextView) view.findViewById(2131296697);
        this.statusText = (MaterialTextView) view.findViewById(2131296703);
        this.openText = (MaterialTextView) view.findViewById(2131296699);
        this.amountText = (MaterialTextView) view.findViewById(2131296693);
        this.closeText = (MaterialTextView) view.findViewById(2131296404);
        this.extraText = (MaterialTextView) view.findViewById(2131297433);
        this.hiddenText = (MaterialTextView) view.findViewById(2131296698);
        this.detailsLayout = (LinearLayout) view.findViewById(2131296864);
        // The extra and hidden texts start out gone. Because RecyclerView reuses holders, any bind
        // that shows them must also hide them again for rows that should not show them.
        this.extraText.setVisibility(View.GONE);
        this.hiddenText.setVisibility(View.GONE);
    }
}
