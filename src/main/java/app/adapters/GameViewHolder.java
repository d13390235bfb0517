/*
 * Holds the views of one game card, looked up once from the item layout so that GameAdapter can
 * bind rows without searching again. It also keeps the adapter that created it, giving binding
 * code the adapter's context and theme flag. The timer field holds the row's running countdown,
 * which the adapter cancels and replaces on each bind.
 */
package app.adapters;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.google.android.material.textview.MaterialTextView;
import com.romainpiel.shimmer.ShimmerTextView;

import callbacks.BidHistoryCallback;

public final class GameViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout bgLayout;
    public final LinearLayout footerLayout;
    public final CardView cardView;
    public final TextView initialsView;
    public final ShimmerTextView gameNameView;
    public final TextView openTimeView;
    public final TextView closeTimeView;
    public final MaterialTextView todayResultView;
    public final MaterialTextView oldResultView;
    public final ShimmerTextView playStatusView;
    public final MaterialTextView statusView;
    public final MaterialTextView lastResultView;
    public final MaterialTextView resultTimeView;
    public final MaterialTextView timeOutView;
    public final MaterialTextView topDivider;
    public final MaterialTextView bottomDivider;
    public final ImageView iconView;
    public final FrameLayout gradientLayout;
    public final FrameLayout backgroundLayout;
    public final ImageView statusIcon;
    /**
     * Null unless the adapter started a countdown for a running game with time left; the next bind
     * cancels it and sets it back to null.
     */
    public CountDownTimer timer;
    /**
     * Gives binding code the creating adapter's context and useLightTheme flag.
     */
    public final GameAdapter adapter;

    public GameViewHolder(GameAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        openTimeView = itemView.findViewById(R.id.tvOpen);
        closeTimeView = itemView.findViewById(R.id.tvClose);

        cardView = itemView.findViewById(R.id.cardRoot);
        bgLayout = itemView.findViewById(R.id.llBackground);
        footerLayout = itemView.findViewById(R.id.footerLayout);

        initialsView = itemView.findViewById(R.id.tvGameInitials);
        gameNameView = itemView.findViewById(R.id.tvGameName);
        todayResultView = itemView.findViewById(R.id.tvTodayResult);
        oldResultView = itemView.findViewById(R.id.tvOldResult);
        // The backgroundLayout field holds R.id.gradientLayout, while gradientLayout below holds
        // R.id.topLayout. The adapter works through the field names, not the ids.
        backgroundLayout = itemView.findViewById(R.id.gradientLayout);

        topDivider = itemView.findViewById(R.id.viewDivider);
        bottomDivider = itemView.findViewById(R.id.viewDivider2);

        playStatusView = itemView.findViewById(R.id.tvPlayStatus);
        gradientLayout = itemView.findViewById(R.id.topLayout);
        iconView = itemView.findViewById(R.id.ivGameIcon);
        statusView = itemView.findViewById(R.id.tvStatus);
        lastResultView = itemView.findViewById(R.id.tvLast);
        resultTimeView = itemView.findViewById(R.id.tvTime);
        statusIcon = itemView.findViewById(R.id.ivPlay);
        timeOutView = itemView.findViewById(R.id.tvTimeOut);

        // A single BidHistoryCallback built with 25 and false is attached to both shimmer text
        // views, the game name and the play status.
        BidHistoryCallback shimmer = new BidHistoryCallback(25,false);
        shimmer.attach(gameNameView);
        shimmer.attach(playStatusView);

    }
}
