package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One recent-winner row; ResultListAdapter looks its views up when it creates the holder. */
public final class WinnerHolder extends RecyclerView.ViewHolder {
    public TextView medalText;
    public TextView nameText;
    public TextView amountText;
    public TextView rankText;
    public TextView gameText;
    public TextView firstDetailText;
    public TextView secondDetailText;

    /**
     * All fields start null. A holder built without the lookups in ResultListAdapter has no views.
     */
    public WinnerHolder(View view) {
        super(view);
    }
}
