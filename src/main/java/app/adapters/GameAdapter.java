/*
 * Turns a list of games into a RecyclerView of game cards, with room for header rows. The
 * constructor copies only games whose isPlay() is true into items. The row type then follows from
 * each entry's class: String entries become headers, all others game cards. Binding a card fills
 * in the times, icon, initials and cleaned results. It then sets a RUNNING or WAITING state, which
 * may start a countdown stored on the holder, and finally applies the light or dark colours picked
 * by useLightTheme.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.async.CountdownTimer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDesawarList;
import androidx.core.content.ContextCompat;
import app.util.Errors;
import app.ui.ClickDispatcher;
import androidx.core.view.ViewCompat;
import util.InputValidator;

import java.util.ArrayList;
import java.util.List;

public final class GameAdapter extends RecyclerView.Adapter {

    /**
     * Used while binding to load icons with Glide and to resolve drawables, colours and the result
     * animation.
     */
    public final Context context;
    /**
     * Supplied by the caller at construction; the binding code here attaches GameClickListener and
     * ClickDispatcher instances rather than calling it.
     */
    public final OnGameClickListener clickListener;
    /**
     * Read on every bind, so changing it only recolours rows that are bound again afterwards.
     */
    public boolean useLightTheme=true;
    /**
     * Mixed list: a String entry is a header title and any other entry is cast to a game when
     * bound.
     */
    public final ArrayList items = new ArrayList();

    public GameAdapter(Context context, List games,OnGameClickListener clickListener) {

        this.context = context;
        this.clickListener = clickListener;

        ArrayList playGames = new ArrayList();
        ArrayList closedGames = new ArrayList();
        ArrayList run = new ArrayList();

        // Each game goes into exactly one of playGames or closedGames by isPlay(); one with a real
        // result today also goes into run.
        for (DataDesawarList.Data.GaliDesawarGame galiDesawarGame : (List<DataDesawarList.Data.GaliDesawarGame>) games) {

            if (galiDesawarGame.isPlay()) {
                playGames.add(galiDesawarGame);
            } else {
                closedGames.add(galiDesawarGame);
            }

            String result = galiDesawarGame.getResultToday();

            // A result counts as real when it is non-null, not blank and not "**"; for example
            // "45" qualifies while "  " and "**" do not.
            if (result != null && !result.trim().isEmpty() && !result.equals("**")) {
                run.add(galiDesawarGame);
            }

        }

        // Only running games reach items, so with none running the list stays empty and
        // getItemCount returns 0.
        if (!playGames.isEmpty()) {
            items.addAll(playGames);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means header and type 2 means game card; onCreateViewHolder and onBindViewHolder
        // depend on this split.
        return items.get(position) instanceof String ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {

        if (viewType == 1) {

            View view = InputValidator.inflate(
                    parent,
                    R.layout.item_header_section,
                    parent,
                    false
            );

            // TitleViewHolder's constructor does not look up its title, so it is set here; binding
            // a header needs it to be non-null.
            TitleViewHolder holder = new TitleViewHolder(view);
            holder.titleView = view.findViewById(R.id.tvTitle);

            return holder;

        }

        // View type 3 builds an EmptyViewHolder on the result layout, and binding one of those
        // throws.
        if(viewType == 3){

            View view = InputValidator.inflate(
                    parent,
                    R.layout.result_layout,
                    parent,
                    false
            );

            EmptyViewHolder holder =
                    new EmptyViewHolder(view);

            view.findViewById(R.id.tvGameName);
            view.findViewById(R.id.tvNumber);
            view.findViewById(R.id.viewDivider);
            view.findViewById(R.id.viewDivider2);

            return holder;
        }
        // Every other type, including 2, gets the game card layout and a GameViewHolder that keeps
        // a reference to this adapter.
        View view = InputValidator.inflate(
                parent,
                R.layout.item_game,
                parent,
                false
        );

        return new GameViewHolder(this,view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {

        if (holder instanceof TitleViewHolder) {

            TitleViewHolder viewHolder =
                    (TitleViewHolder) holder;

            String title =
                    (String) items.get(position);

            viewHolder.titleView.setText(title);
            return;
        }

        if(holder instanceof EmptyViewHolder){
            // An EmptyViewHolder has nothing to bind, so reaching it raises the error built by
            // Errors.unexpectedItem from the position and list.
            throw Errors.unexpectedItem(position,items);
        }

        if (holder instanceof GameViewHolder) {

            // Any non-String entry is cast to a game, so an entry of another type throws
            // ClassCastException here.
            DataDesawarList.Data.GaliDesawarGame game =
                    (DataDesawarList.Data.GaliDesawarGame) items.get(position);

            GameViewHolder viewHolder =
                    (GameViewHolder) holder;

            // Times are set before the position check, so they appear even when the rest of the
            // card is skipped.
            viewHolder.openTimeView.setText(game.getOpen_time());
            viewHolder.closeTimeView.setText(game.getClose_time());

            // This is NO_POSITION when the holder's place in the adapter is not yet known, for
            // example while updates are pending. In that case everything up to the theme block is
            // skipped.
            int adapterPosition = viewHolder.getBindingAdapterPosition();
            Context context = viewHolder.adapter.context;

            if (adapterPosition != RecyclerView.NO_POSITION) {

                // One gradient per row, cycling through five colour pairs
                int[][] gradients = {
                        {Color.parseColor("#3B0A9A"), Color.parseColor("#7B2CFF")},
                        {Color.parseColor("#006064"), Color.parseColor("#00A6A6")},
                        {Color.parseColor("#7A4A00"), Color.parseColor("#F2A900")},
                        {Color.parseColor("#AD1457"), Color.parseColor("#E91E63")},
                        {Color.parseColor("#1A237E"), Color.parseColor("#3949AB")}
                };
                // The pair is picked by row index modulo 5; for example, row 7 gives 7 % 5 = 2,
                // the third pair.
                int[] colors = gradients[adapterPosition % 5];

                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                        .setCornerRadii(new float[]{8.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F});

                // The theme block at the end sets gradientLayout's background again, so the
                // drawable set here does not last past this bind.
                viewHolder.gradientLayout.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.game_top_light)
                );
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.game_gradient_bg);

                // A recycled holder may still run the previous row's countdown
                if (viewHolder.timer != null) {
                    viewHolder.timer.cancel();
                    // Cleared so that a WAITING or timed-out row leaves no timer on the holder for
                    // the next bind to cancel.
                    viewHolder.timer = null;
                }

                // The top strip gets its own ClickDispatcher, separate from the GameClickListener
                // put on the row and background below.
                viewHolder.gradientLayout.setOnClickListener(new ClickDispatcher(viewHolder, 21));

                // ================= ICON =================

                String gameIcon = game.getGameIcon();

                // A non-null, non-empty URL goes to Glide (center crop, automatic disk cache); a
                // blank string such as " " still goes to Glide.
                if (gameIcon != null && !game.getGameIcon().isEmpty()) {

                    com.bumptech.glide.RequestManager requestManager =
                            com.bumptech.glide.Glide.with(context);

                    requestManager.load(game.getGameIcon()).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(viewHolder.iconView);

                } else {

                    // The placeholder also replaces an icon left by a recycled holder's earlier
                    // row.
                    viewHolder.iconView.setImageResource(R.drawable.ic_game_placeholder);

                }

                // ================= NAME =================

                viewHolder.gameNameView.setText(game.getName());

                String name = game.getName();

                if (name != null && !name.trim().isEmpty()) {

                    // Splitting the trimmed name on whitespace runs gives initials: "Gali Desawar"
                    // gives "GD", "Faridabad" gives "FA" and "X" gives "X".
                    String[] parts = name.trim().split("\\s+");
                    String initials;

                    if (parts.length >= 2) {

                        // Each part of a trimmed, non-blank name split on whitespace has at least
                        // one character, so substring(0, 1) cannot fail.
                        initials = parts[0].substring(0, 1) + parts[1].substring(0, 1);

                    } else {

                        String word = parts[0];
                        // Math.min keeps a one-letter word from going out of range.
                        initials = word.substring(0, Math.min(2, word.length()));

                    }

                    viewHolder.initialsView.setText(initials.toUpperCase());

                } else {

                    // A null or blank name shows "NA".
                    viewHolder.initialsView.setText("NA");

                }

                // ================= RESULTS =================

                String resultToday = game.getResultToday();

                if (resultToday != null) {
                    // Dashes are removed before the check, so "4-5" shows "45" while "--" becomes
                    // empty and falls through to "XX".
                    resultToday = resultToday.replace("-", "");
                }

                if (resultToday != null && !resultToday.trim().isEmpty() && !resultToday.equals("**")) {
                    viewHolder.todayResultView.setText(resultToday);
                } else {
                    viewHolder.todayResultView.setText("XX");
                }

                String oldResult = game.getOld_result();

                if (oldResult != null) {
                    // Cleaned the same way as today's result, but the fallback here is "--".
                    oldResult = oldResult.replace("-", "");
                }

                if (oldResult != null && !oldResult.trim().isEmpty() && !oldResult.equals("**")) {
                    viewHolder.oldResultView.setText(oldResult);
                } else {
                    viewHolder.oldResultView.setText("--");
                }

                // ================= STATUS =================

                View animatedView;

                // Running games show today's result and the time-out label; waiting games hide
                // both.
                if (game.isPlay()) {

                    viewHolder.todayResultView.setVisibility(View.VISIBLE);
                    viewHolder.timeOutView.setVisibility(View.VISIBLE);

                    long remainingSeconds = game.getRemainingSeconds();

                    // With no time left the label reads "Time Out" and no countdown is started.
                    if (remainingSeconds <= 0L) {

                        viewHolder.timeOutView.setText("Time Out");
                        viewHolder.timeOutView.setVisibility(View.VISIBLE);
                        animatedView = viewHolder.todayResultView;

                    } else {

                        viewHolder.timeOutView.setVisibility(View.VISIBLE);
                        animatedView = viewHolder.todayResultView;
                        // Seconds are turned into milliseconds (90 s becomes 90000 ms). The timer
                        // is kept on the holder so the next bind can cancel it.
                        viewHolder.timer =
                                new CountdownTimer(viewHolder, remainingSeconds * 1000L, 2).start();

                    }

                    viewHolder.statusView.setText("RUNNING");
                    viewHolder.statusView.setTextColor(Color.parseColor("#1A7A50"));
                    viewHolder.playStatusView.setText("Play");
                    viewHolder.statusIcon.setImageResource(R.drawable.ic_play);
                    viewHolder.statusIcon.setColorFilter(
                            ContextCompat.getColor(context, android.R.color.white)
                    );
                    // This reads oldResultView's text, which is set just above, so the results
                    // section must run first; with no old result it shows "Last Result : --".
                    viewHolder.lastResultView.setText(
                            "Last Result : " + viewHolder.oldResultView.getText().toString()
                    );
                    viewHolder.resultTimeView.setText("Result Time : " + game.getClose_time());
                    // Dividers and the old result view are hidden in both states, with the old
                    // result shown only through lastResultView here.
                    viewHolder.topDivider.setVisibility(View.GONE);
                    viewHolder.bottomDivider.setVisibility(View.GONE);
                    viewHolder.oldResultView.setVisibility(View.GONE);

                    // The row and its background share one listener, built with 0 for running
                    // games and 1 for waiting ones.
                    GameClickListener listener = new GameClickListener(viewHolder, game, 0);
                    viewHolder.itemView.setOnClickListener(listener);
                    viewHolder.backgroundLayout.setOnClickListener(listener);

                } else {

                    animatedView = viewHolder.todayResultView;
                    viewHolder.timeOutView.setVisibility(View.GONE);
                    viewHolder.statusView.setText("WAITING");
                    viewHolder.statusView.setTextColor(Color.parseColor("#1A7A50"));
                    // animatedView is todayResultView in both states, so the result animation is
                    // set on it here too, though it is hidden.
                    animatedView.setVisibility(View.GONE);
                    viewHolder.playStatusView.setText("Wait");
                    viewHolder.statusIcon.setImageResource(R.drawable.ic_wait);
                    viewHolder.lastResultView.setText("Open Time : " + game.getOpen_time());
                    viewHolder.resultTimeView.setText("Close Time : " + game.getClose_time());
                    viewHolder.topDivider.setVisibility(View.GONE);
                    viewHolder.bottomDivider.setVisibility(View.GONE);
                    viewHolder.oldResultView.setVisibility(View.GONE);

                    GameClickListener listener = new GameClickListener(viewHolder, game, 1);
                    viewHolder.itemView.setOnClickListener(listener);
                    viewHolder.backgroundLayout.setOnClickListener(listener);

                }

                viewHolder.playStatusView.setTextColor(
                        ContextCompat.getColor(context, R.color.play_status_text)
                );
                // Set after both branches because each one points animatedView at todayResultView.
                animatedView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.result_animation));
            }

            // ================= THEME LOGIC =================

            if (viewHolder.adapter.useLightTheme) {

                // Light colour set: card, body, top strip and initials drawables use their light
                // variants, with purple text for the name and times.
                viewHolder.cardView.setBackgroundResource(R.drawable.game_card_light);
                viewHolder.bgLayout.setBackgroundResource(R.drawable.game_body_light);
                viewHolder.footerLayout.setBackgroundColor(Color.WHITE);
                viewHolder.gradientLayout.setBackgroundResource(R.drawable.game_top_light);
                viewHolder.initialsView.setBackgroundResource(R.drawable.game_initials_light);
                // A null tint removes the purple tint a holder may carry from an earlier
                // dark-theme bind.
                ViewCompat.setBackgroundTintList(viewHolder.backgroundLayout, null);
                viewHolder.initialsView.setTextColor(Color.WHITE);
                viewHolder.gameNameView.setTextColor(Color.parseColor("#8023B0"));
                viewHolder.openTimeView.setTextColor(Color.parseColor("#8023B0"));
                viewHolder.closeTimeView.setTextColor(Color.parseColor("#8023B0"));

            } else {

                // Dark colour set: plain card drawables, black name text, and the times plus
                // background tint in a lighter purple.
                viewHolder.cardView.setBackgroundResource(R.drawable.game_card);
                viewHolder.bgLayout.setBackgroundResource(R.drawable.game_body);
                viewHolder.footerLayout.setBackgroundColor(Color.WHITE);
                viewHolder.gradientLayout.setBackgroundResource(R.drawable.game_top);
                viewHolder.initialsView.setBackgroundResource(R.drawable.game_initials);
                ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#a27dea"));
                // The tint is applied to the view held in backgroundLayout, which is cleared again
                // in the light branch.
                ViewCompat.setBackgroundTintList(viewHolder.backgroundLayout, tint);
                viewHolder.initialsView.setTextColor(Color.WHITE);
                viewHolder.gameNameView.setTextColor(Color.BLACK);
                viewHolder.openTimeView.setTextColor(Color.parseColor("#a27dea"));
                viewHolder.closeTimeView.setTextColor(Color.parseColor("#a27dea"));

            }
        }
    }
}
