/*
 * Binds a list of starline games to rows that show name, result and an open or closed status, and
 * routes row clicks to a GameClickHandler. Each bind sets text, color, icon, opacity and enabled
 * state from the game's play flag, and starts an animation on the result text. It also attaches
 * two StarlineClickListener instances. The one on the inner row view forwards clicks only while
 * the game is open, and the one on the item view always forwards.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GameClickHandler;
import util.InputValidator;

import com.welrevan.app.responseclass.DataStarlineGameList.Data.StarlineGame;

import java.util.List;

public final class StarlineAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List games;
    public final GameClickHandler listener;

    public StarlineAdapter(Context context, List games, GameClickHandler handler) {
        this.context = context;
        this.games = games;
        this.listener = handler;
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StarlineViewHolder holder = (StarlineViewHolder) viewHolder;
        // The list is unparameterised, so each element is cast to StarlineGame; an element of
        // another type throws ClassCastException.
        StarlineGame game = (StarlineGame) this.games.get(position);

        String name = game.getName();
        holder.nameText.setText(name);

        String result  = game.getResult();
        holder.resultText.setText(result);


        boolean isPlay = game.isPlay();
        Context context = this.context;
        AppCompatImageView iconImage = holder.iconImage;
        TextView statusText = holder.statusText;
        View rowView = holder.rowView;

        // Both branches set the same five properties, so a recycled holder never keeps the look of
        // the other state.
        if (isPlay) {
            statusText.setText("Running now");
            statusText.setTextColor(context.getResources().getColor(2131034259));
            iconImage.setImageResource(2131165917);
            rowView.setAlpha(1.0f);
            rowView.setEnabled(true);

        } else {
            statusText.setText("Closed for Today");
            statusText.setTextColor(context.getResources().getColor(2131035135));
            iconImage.setImageResource(2131165369);
            rowView.setAlpha(0.6f);
            rowView.setEnabled(false);
        }


        // The animation is loaded and started on every bind, so it replays whenever a row is bound
        // or rebound.
        Animation fadeAnim = AnimationUtils.loadAnimation(context, 2130772011);
        holder.resultText.startAnimation(fadeAnim);
        StarlineClickListener clickListener = new StarlineClickListener(game, this.listener);
        holder.rowView.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(new StarlineClickListener(this.listener, game));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InputValidator.inflate(parent, 2131493063, parent, false);
        return new StarlineViewHolder(view);
    }
}
