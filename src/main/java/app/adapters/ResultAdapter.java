/*
 * Shows one result card per game in a RecyclerView, with a single row type built from the result
 * layout. Each bind first applies the light or dark colours chosen by lightTheme. It then fills in
 * the name and the derived initials. Last, it shows either today's winning jodi or a waiting panel
 * with the close time, switching between the two by visibility.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDesawarList;

import util.InputValidator;

import java.util.ArrayList;

public final class ResultAdapter extends RecyclerView.Adapter {

    /**
     * Every element must be a game object, because binding casts each one without checking.
     */
    public final ArrayList games = new ArrayList();
    /**
     * Read on every bind, so a change only shows on rows bound again afterwards.
     */
    public boolean lightTheme=true;

    public ResultAdapter(ArrayList games) {
        // Entries are copied into this adapter's own list, so later adds or removes on the
        // caller's list do not show here.
        this.games.addAll(games);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {

        View view = InputValidator.inflate(
                parent,
                R.layout.result_layout,
                parent,
                false
        );

        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {

        // onCreateViewHolder only ever makes ResultViewHolder, so this cast holds for every row.
        ResultViewHolder viewHolder =
                (ResultViewHolder) holder;

        DataDesawarList.Data.GaliDesawarGame game =
                (DataDesawarList.Data.GaliDesawarGame) games.get(position);

        // ================= THEME LOGIC =================

        if (lightTheme) {

            // Background
            viewHolder.containerLayout.setBackgroundResource(R.drawable.background_card_light);

            // Initials
            viewHolder.initialsView.setBackgroundResource(R.drawable.small_card_light);
            viewHolder.initialsView.setTextColor(Color.WHITE);

            // Game Name
            viewHolder.nameView.setTextColor(Color.BLACK);

            // JODI Text
            viewHolder.jodiView.setTextColor(Color.parseColor("#D6A900"));

            // Winning Number
            viewHolder.numberView.setBackgroundResource(R.drawable.small_background_card_light);
            viewHolder.numberView.setTextColor(Color.parseColor("#080808"));

            // In the light theme the wait panel uses small_background_card; the dark theme uses
            // small_background_card_dark.
            viewHolder.waitLayout.setBackgroundResource(R.drawable.small_background_card);
            // Labels
            viewHolder.labelView.setTextColor(Color.parseColor("#6b17a3"));

            viewHolder.waitTextView.setTextColor(Color.parseColor("#6b17a3"));

        } else {

            viewHolder.containerLayout.setBackgroundResource(R.drawable.background_card);

            viewHolder.initialsView.setBackgroundResource(R.drawable.small_card);
            viewHolder.initialsView.setTextColor(Color.WHITE);

            viewHolder.nameView.setTextColor(Color.BLACK);

            viewHolder.jodiView.setTextColor(Color.parseColor("#9c77e8"));

            viewHolder.numberView.setBackgroundResource(R.drawable.small_number_card);
            viewHolder.numberView.setTextColor(Color.WHITE);

            viewHolder.waitLayout.setBackgroundResource(R.drawable.small_background_card_dark);

            viewHolder.labelView.setTextColor(Color.parseColor("#9c77e8"));

            viewHolder.waitTextView.setTextColor(Color.parseColor("#9c77e8"));
        }
        // ================= GAME NAME =================

        String gameName = game.getName();

        // A null or blank name shows as "GAME", and the initials below are taken from that text.
        if (gameName == null || gameName.trim().isEmpty()) {
            gameName = "GAME";
        }

        viewHolder.nameView.setText(gameName);

        // ================= INITIALS =================

        String initials;

        String name = gameName.trim();

        if (name.isEmpty()) {

            initials = "GM";

        } else {

            // Examples: "Disawar Night" gives "DN", "Gali" gives "GA" and a single letter "x"
            // gives "X".
            String[] parts = name.split("\\s+");

            if (parts.length >= 2) {

                initials = (
                        parts[0].substring(0, 1) +
                                parts[1].substring(0, 1)
                ).toUpperCase();

            } else if (name.length() >= 2) {

                initials = name.substring(0, 2).toUpperCase();

            } else {

                initials = name.toUpperCase();

            }
        }

        viewHolder.initialsView.setText(initials);

        // ================= RESULT =================

        String resultToday = game.getResultToday();

        if (resultToday != null) {
            // Dashes and outer spaces are removed before the check, so " 4-5 " becomes "45".
            resultToday = resultToday
                    .replace("-", "")
                    .trim();
        }

        // "**", "--" and the literal text "null" all count as no result, the same as null or
        // empty.
        boolean hasResult =
                resultToday != null &&
                        !resultToday.isEmpty() &&
                        !resultToday.equals("**") &&
                        !resultToday.equals("--") &&
                        !resultToday.equals("null");

        if (hasResult) {
            // Winning Label
            viewHolder.winLabelView.setText("🎉 Aaj ka Winning Number");

            // The label colour follows the theme: bright yellow in light, purple in dark.
            viewHolder.winLabelView.setTextColor(
                    Color.parseColor(lightTheme ? "#FFD000" : "#9c77e8")
            );

            viewHolder.winLayout.setVisibility(View.VISIBLE);
            viewHolder.waitLayout.setVisibility(View.GONE);

            viewHolder.jodiView.setText("JODI");

            // Only the last two characters are shown as the jodi: "123" gives "23", while "7"
            // stays "7".
            String jodi =
                    resultToday.length() > 2
                            ? resultToday.substring(
                            resultToday.length() - 2
                    )
                            : resultToday;

            viewHolder.numberView.setText(jodi);

        } else {

            viewHolder.winLabelView.setText("Result nahi aya • Waiting");

            viewHolder.winLabelView.setTextColor(
                    Color.parseColor(lightTheme ? "#AFAFAF" : "#7a7d98")
            );

            viewHolder.winLayout.setVisibility(View.GONE);
            // The wait panel replaces the win panel and shows the close time, or "--" when that is
            // null or blank.
            viewHolder.waitLayout.setVisibility(View.VISIBLE);

            String closeTime = game.getClose_time();

            if (closeTime == null || closeTime.trim().isEmpty()) {

                closeTime = "--";
            }

            viewHolder.waitTextView.setText(closeTime);
        }

    }
}
