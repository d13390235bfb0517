/*
 * Shows a monthly chart as a table of days against games, themed for night or day from a stored
 * preference. onCreate fills the month and year spinners and selects the current month and year.
 * It then attaches a ChartSelectionListener to each of the three spinners and queues the first
 * galiChart request with a BidHistoryCallback. fetchChart repeats that request for whatever month
 * and year are selected. populateGameSpinner puts "All Games" at position 0 and one entry per game
 * after it, which is the numbering drawTable relies on when it filters columns by the selected
 * game; the create*Cell methods and dpToPx build each cell of that table.
 */
package com.welrevan.app.activityclass;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;
import app.async.ChartSelectionListener;
import base.ActivityBase;
import callbacks.BidHistoryCallback;

import com.welrevan.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its public fields are the state shared with the static fetchChart, drawTable and
 * populateGameSpinner, which receive the activity as a parameter instead of running on this.
 */
@SuppressLint({"ClickableViewAccessibility", "ResourceType"})
public class ChartActivity extends ActivityBase {

    // Their selections drive every request and redraw: month position 0–11, year item text, and
    // game position with 0 meaning all games.
    public Spinner monthSpinner, yearSpinner, gameSpinner;

    public ApiService apiService;

    // Read once in onCreate from theme_preferences and true when never saved; every cell builder
    // picks its colours from it.
    public boolean isNightMode;
    public LinearLayout rootLayout;
    // True from construction until the end of onCreate; it is cleared as soon as the first request
    // is queued, not when its reply arrives.
    public boolean isLoading = true;

    // Order matches Calendar.MONTH, so a spinner position equals the Calendar month (0 for
    // January) and position + 1 is the month number sent to the server.
    public final String[] months = {
            "January", "February", "March", "April",
            "May", "June", "July", "August",
            "September", "October", "November", "December"
    };

    // 2024 through 2027, and on through the current year once that is later.
    public final String[] years = java.util.stream.IntStream
            .rangeClosed(2024, Math.max(2027, Calendar.getInstance().get(Calendar.YEAR)))
            .mapToObj(String::valueOf).toArray(String[]::new);
    public TableLayout tableLayout;

    public JSONArray gamesArray;
    public JSONObject chartData;

    // Set true only while populateGameSpinner swaps the game adapter and resets its selection, and
    // cleared afterwards on both the success and the failure path.
    public boolean isGameSpinnerUpdating = false;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart);

        tableLayout = findViewById(R.id.tableLayout);
        monthSpinner =
                findViewById(R.id.monthSpinner);

        yearSpinner =
                findViewById(R.id.yearSpinner);

        gameSpinner =
                findViewById(R.id.gameSpinner);

        rootLayout =
                findViewById(
                        R.id.rootLayout
                );

        // Theme lives in its own preference file, separate from the appName file other screens
        // use.
        SharedPreferences sp =
                getSharedPreferences(
                        "theme_preferences",
                        MODE_PRIVATE
                );

        isNightMode =
                sp.getBoolean(
                        "is_night",
                        true
                );

        if (isNightMode) {

            rootLayout.setBackgroundColor(Color.parseColor("#1c0742"));

            monthSpinner.setBackgroundResource(R.drawable.spinner_bg_night);

            yearSpinner.setBackgroundResource(R.drawable.spinner_bg_night);

        } else {

            rootLayout.setBackgroundColor(Color.WHITE);

            monthSpinner.setBackgroundResource(R.drawable.spinner_bg);

            yearSpinner.setBackgroundResource(R.drawable.spinner_bg);

        }

        apiService = ApiClient.getApiService();

        ArrayAdapter<String>
                monthAdapter = new ArrayAdapter<>(
                ChartActivity.this,
                R.layout.spinner_item_center,
                months
        );

        monthAdapter.setDropDownViewResource(
                R.layout.spinner_dropdown_center
        );

        monthSpinner.setAdapter(monthAdapter);

        ArrayAdapter<String>
                yearAdapter = new ArrayAdapter<>(
                ChartActivity.this,
                R.layout.spinner_item_center,
                years
        );

        yearAdapter.setDropDownViewResource(
                R.layout.spinner_dropdown_center
        );

        yearSpinner.setAdapter(yearAdapter);
        // Index 2 is the fallback year. The loop below moves the selection to the current year,
        // which the years array always holds.
        yearSpinner.setSelection(2);
        // Only "All Games" until the chart reply fills the list (populateGameSpinner)
        String[] gamesList = {

                "All Games"

        };

        ArrayAdapter<String>
                gameAdapter = new ArrayAdapter<>(
                ChartActivity.this,
                R.layout.spinner_item_center,
                gamesList
        );

        gameAdapter.setDropDownViewResource(
                R.layout.spinner_dropdown_center
        );

        gameSpinner.setAdapter(gameAdapter);

        Calendar cal =
                Calendar.getInstance();

        int currentMonth =
                cal.get(Calendar.MONTH);

        int currentYear =
                cal.get(Calendar.YEAR);

// SELECT CURRENT MONTH
        monthSpinner.setSelection(currentMonth);

// SELECT CURRENT YEAR
        for (int i = 0; i < yearSpinner.getCount(); i++) {

            // Matches by comparing item text with the current year as a string, stopping at the
            // first hit.
            String yearItem =
                    yearSpinner.getItemAtPosition(i)
                            .toString();

            if (
                    yearItem.equals(
                            String.valueOf(currentYear)
                    )
            ) {
                yearSpinner.setSelection(i);
                break;
            }

        }
        // Listeners are attached only after the initial selections above are made; each gets this
        // activity and its own index, 0 for month, 1 for year, 2 for game.
        monthSpinner.setOnItemSelectedListener(

                new ChartSelectionListener(
                        this,
                        0
                )

        );
        yearSpinner.setOnItemSelectedListener(

                new ChartSelectionListener(
                        this,
                        1
                )

        );
        gameSpinner.setOnItemSelectedListener(

                new ChartSelectionListener(
                        this,
                        2
                )

        );
        // Calendar.MONTH is 0-based, so March (2) becomes "03"; Locale.US keeps the digits ASCII
        // whatever the device locale.
        String month =
                String.format(
                        Locale.US,
                        "%02d",
                        currentMonth + 1
                );

        String year =
                String.valueOf(currentYear);

        // The first request uses the real current month and year, which the spinners also show.
        apiService.galiChart(
                month,
                year
        ).enqueue(
                new
                        BidHistoryCallback(
                                ChartActivity.this,
                                28
                        )
        );

        isLoading = false;
    }

    // Re-issues galiChart for the month and year currently selected, with the same callback as
    // onCreate. It returns without a request if either spinner is still null, i.e. before onCreate
    // has bound them. The game selection is not sent; filtering by game happens only when the
    // table is drawn.
    public static void fetchChart(
            ChartActivity activity) {

        if (
                activity.monthSpinner == null
                        ||
                        activity.yearSpinner == null
        ) {
            return;
        }

        // Position 0–11 plus one, zero-padded, gives "01"–"12"; e.g. position 9 gives "10".
        String month =
                String.format(
                        Locale.US,
                        "%02d",
                        activity.monthSpinner
                                .getSelectedItemPosition() + 1
                );

        // The year is sent as the selected item's text, so it is always one of the years array
        // entries.
        String year =
                activity.yearSpinner
                        .getSelectedItem()
                        .toString();

        activity.apiService.galiChart(
                month,
                year
        ).enqueue(
                new
                        BidHistoryCallback(
                                activity,
                                28
                        )
        );

    }

    // Rebuilds the table from scratch: a header row, then one row per day 1–31 that has at least
    // one shown value, with columns in gamesArray order or just the one selected game. Any
    // exception, such as a JSON error reading gamesArray, is caught: the stack trace is printed
    // and a toast shows the message, and rows added before the failure stay on screen because the
    // old views were already removed.
    public static void drawTable(
            ChartActivity activity,
            JSONArray gamesArray,
            JSONObject chartData
    ) {

        try {

            activity.tableLayout.removeAllViews();

            // 0 means All Games; position k > 0 shows only gamesArray index k - 1, matching
            // populateGameSpinner's layout. E.g. selectedGame 2 keeps only i = 1.
            int selectedGame =
                    activity.gameSpinner.getSelectedItemPosition();

            // HEADER
            TableRow headerRow =
                    new TableRow(activity);

            headerRow.setGravity(
                    Gravity.CENTER_VERTICAL
            );

            TextView dateHeader =
                    activity.createHeaderCell(
                            "DATE",
                            true
                    );

            headerRow.addView(dateHeader);

            for (int i = 0; i < gamesArray.length(); i++) {

                // The same filter is used in both loops below, so each data row has exactly as
                // many cells as the header.
                if (
                        selectedGame > 0
                                &&
                                selectedGame != i + 1
                ) {
                    continue;
                }

                String gameName =
                        gamesArray.getJSONObject(i)
                                .optString(
                                        "name",
                                        ""
                                );

                // HEADER SHORT FORM (MAX 3 LETTERS)
                String shortName = "";

                if (gameName != null) {

                    // Remove spaces
                    gameName = gameName.trim();

                    if (!gameName.isEmpty()) {

                        // Trimmed names of three or fewer characters stay whole and longer ones
                        // keep their first three; a blank name gives an empty header cell.
                        shortName =
                                gameName.length() <= 3
                                        ? gameName
                                        : gameName.substring(
                                        0,
                                        3
                                );

                    }

                }

                TextView headerCell =
                        activity.createHeaderCell(
                                shortName,
                                false
                        );

                headerRow.addView(headerCell);

            }

            activity.tableLayout.addView(headerRow);

            // DAYS
            for (int day = 1; day <= 31; day++) {

                // Day keys are unpadded strings "1" to "31"; a key that is missing or whose value
                // is not a JSON object skips the day.
                String dateKey =
                        String.valueOf(day);

                if (
                        !chartData.has(dateKey)
                ) {
                    continue;
                }

                JSONObject dayData =
                        chartData.optJSONObject(
                                dateKey
                        );

                if (dayData == null) {
                    continue;
                }

                // Scans only the visible games; a day is drawn only when one of them holds
                // something other than empty, XX, -- or null (case-insensitive, after trimming). A
                // game absent from the day object reads as XX and so counts as empty.
                boolean hasValidBet =
                        false;

                for (int i = 0;
                     i < gamesArray.length();
                     i++) {

                    if (
                            selectedGame > 0
                                    &&
                                    selectedGame != i + 1
                    ) {
                        continue;
                    }

                    String gameName =
                            gamesArray.getJSONObject(i)
                                    .optString(
                                            "name",
                                            ""
                                    );

                    String betValue =
                            dayData.optString(
                                    gameName,
                                    "XX"
                            );

                    if (
                            betValue == null
                    ) {
                        continue;
                    }

                    betValue =
                            betValue.trim();

                    if (
                            !betValue.isEmpty()
                                    &&
                                    !betValue.equalsIgnoreCase(
                                            "XX"
                                    )
                                    &&
                                    !betValue.equalsIgnoreCase(
                                            "--"
                                    )
                                    &&
                                    !betValue.equalsIgnoreCase(
                                            "null"
                                    )
                    ) {
                        hasValidBet = true;
                        break;
                    }
                }

                // E.g. with one game selected, a day where only other games have values produces
                // no row.
                if (!hasValidBet) {
                    continue;
                }

                TableRow row =
                        new TableRow(activity);

                row.setGravity(
                        Gravity.CENTER_VERTICAL
                );

                // DATE CELL
                TextView dateCell =
                        activity.createDateCell(
                                day
                        );

                row.addView(dateCell);

                // BET VALUES
                for (int i = 0; i < gamesArray.length(); i++) {

                    if (
                            selectedGame > 0
                                    &&
                                    selectedGame != i + 1
                    ) {
                        continue;
                    }

                    String gameName =
                            gamesArray.getJSONObject(i)
                                    .optString(
                                            "name",
                                            ""
                                    );

                    String betValue =
                            dayData.optString(
                                    gameName,
                                    "XX"
                            );

                    // XX, blank and null are all displayed as --, so every visible game still gets
                    // a cell and the columns line up with the header.
                    if (
                            betValue.equalsIgnoreCase("XX")
                                    ||
                                    betValue.trim().isEmpty()
                                    ||
                                    betValue.equalsIgnoreCase("null")
                    ) {
                        betValue = "--";
                    }

                    TextView betCell =
                            activity.createBetCell(
                                    betValue
                            );

                    row.addView(betCell);

                }

                // Rows are added in day order, so the table reads top to bottom from the 1st.
                activity.tableLayout.addView(row);

            }

        } catch (Exception e) {

            e.printStackTrace();

            Toast.makeText(
                    activity,
                    "Draw Error: " + e.getMessage(),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    // Replaces the game adapter with All Games followed by each game's name (an empty string when
    // a game has none) and resets the selection to All Games. On an exception the flag is cleared
    // and the stack trace printed; if the failure comes while reading gamesArray, the previous
    // adapter stays in place.
    public static void populateGameSpinner(
            ChartActivity activity,
            JSONArray gamesArray
    ) {

        try {

            // One slot more than there are games, so position i + 1 holds gamesArray[i]; an empty
            // array yields only All Games.
            String[] games =
                    new String[gamesArray.length() + 1];

            games[0] = "All Games";

            for (int i = 0; i < gamesArray.length(); i++) {

                JSONObject g =
                        gamesArray.getJSONObject(i);

                games[i + 1] =
                        g.optString(
                                "name",
                                ""
                        );

            }

            activity.isGameSpinnerUpdating = true;

            ArrayAdapter<String>
                    adapter = new ArrayAdapter<>(
                    activity,
                    R.layout.spinner_item_center,
                    games
            );

            adapter.setDropDownViewResource(
                    R.layout.spinner_dropdown_center
            );

            activity.gameSpinner.setAdapter(
                    adapter
            );

            // Resetting to All Games means the next draw shows every column.
            activity.gameSpinner.setSelection(0);

            activity.isGameSpinnerUpdating = false;

        } catch (Exception e) {

            activity.isGameSpinnerUpdating = false;

            e.printStackTrace();

        }

    }

    // Builds a 45dp square cell with the two-digit day on top and its three-letter English weekday
    // below, for the month and year currently selected in the spinners. Any failure computing the
    // weekday, such as a year that does not parse, is swallowed and leaves the weekday blank.
    public final TextView createDateCell(
            int day
    ) {

        TextView tv = new TextView(this);

        // DATE
        String dateText =
                String.format(
                        Locale.US,
                        "%02d",
                        day
                );

        // WEEKDAY
        String weekdayText = "";

        try {

            // The spinner position is already 0-based like Calendar.MONTH, so it goes to
            // Calendar.set unchanged; e.g. position 1, year 2025, day 3 formats as "Mon".
            int month =
                    monthSpinner
                            .getSelectedItemPosition();

            int year =
                    Integer.parseInt(

                            yearSpinner
                                    .getSelectedItem()
                                    .toString()

                    );

            Calendar cal =
                    Calendar.getInstance();

            cal.set(
                    year,
                    month,
                    day
            );

            SimpleDateFormat sdf =
                    new SimpleDateFormat(
                            "EEE",
                            Locale.US
                    );

            weekdayText =
                    sdf.format(
                            cal.getTime()
                    );

        } catch (Exception ignored) {}

        // The day text is always two characters, so the date spans cover 0–2, index 2 is the
        // newline and the weekday runs from 3 to the end.
        String fullText =
                dateText + "\n" + weekdayText;

        // AbsoluteSizeSpan takes pixels here, so the 19 and 11 sizes are multiplied by
        // scaledDensity and rounded with + 0.5; e.g. scaledDensity 2.0 gives 38 px for the date
        // and 22 px for the weekday.
        SpannableString spannable =
                new SpannableString(
                        fullText
                );

        // DATE SIZE
        spannable.setSpan(

                new AbsoluteSizeSpan(

                        (int)(
                                19
                                        *
                                        getResources()
                                                .getDisplayMetrics()
                                                .scaledDensity
                                        + 0.5f
                        )

                ),

                0,
                2,

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        );

        // DATE COLOR
        spannable.setSpan(

                new ForegroundColorSpan(

                        Color.parseColor(
                                isNightMode
                                        ? "#F7F7F7"
                                        : "#243151"
                        )

                ),

                0,
                2,

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        );

        // WEEKDAY SIZE
        if (fullText.length() > 3) {

            // Skipped when the weekday is blank, because fullText is then only the day and newline
            // (length 3) and a span from 3 to 3 would cover nothing.
            spannable.setSpan(

                    new AbsoluteSizeSpan(

                            (int)(
                                    11
                                            *
                                            getResources()
                                                    .getDisplayMetrics()
                                                    .scaledDensity
                                            + 0.5f
                            )

                    ),

                    3,
                    fullText.length(),

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

            );

            // WEEKDAY COLOR
            spannable.setSpan(

                    new ForegroundColorSpan(

                            Color.parseColor(
                                    isNightMode
                                            ? "#E8C400"
                                            : "#7A7D98"
                            )

                    ),

                    3,
                    fullText.length(),

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

            );

        }

        tv.setText(spannable);

        tv.setGravity(
                Gravity.CENTER
        );

        // With no font or view padding, both lines sit inside the fixed 45dp box without extra
        // inset.
        tv.setIncludeFontPadding(false);
        tv.setPadding(0, 0, 0, 0);

        tv.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        // Same 45dp square and zero margins as header cells, so the date column lines up with the
        // DATE header.
        TableRow.LayoutParams params =
                new TableRow.LayoutParams(

                        dpToPx(45),
                        dpToPx(45)

                );

        params.setMargins(
                0,
                0,
                0,
                0
        );

        tv.setLayoutParams(
                params
        );

        return tv;
    }

    // Builds a bold 11sp single-line header cell in a 45dp square with zero margins. isDate picks
    // the colour of the DATE corner versus game columns, each with a night and a day variant.
    public final TextView createHeaderCell(
            String text,
            boolean isDate
    ) {

        TextView tv =
                new TextView(this);

        tv.setText(text);

        tv.setGravity(
                Gravity.CENTER
        );

        tv.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tv.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                11
        );

        tv.setTextColor(

                Color.parseColor(
                        isNightMode
                                ? (
                                isDate
                                        ? "#E8C400"
                                        : "#1764E8"
                        )
                                : (
                                isDate
                                        ? "#5F39A6"
                                        : "#243151"
                        )
                )

        );

        // Single line keeps a header to one row inside the fixed height.
        tv.setSingleLine(true);

        tv.setIncludeFontPadding(false);

        tv.setPadding(0, 0, 0, 0);

        TableRow.LayoutParams params =
                new TableRow.LayoutParams(
                        dpToPx(45),
                        dpToPx(45)

                );

        params.setMargins(
                0,
                0,
                0,
                0
        );

        tv.setLayoutParams(
                params
        );

        return tv;
    }
    // Builds a bold 13sp single-line cell on a rounded rectangle background with 9dp corners and a
    // 1dp border, all colours chosen by isNightMode. A new GradientDrawable is made for each cell,
    // so no two cells share a background object.
    public final TextView createBetCell(
            String text
    ) {

        TextView tv =
                new TextView(this);

        tv.setText(text);

        tv.setGravity(
                Gravity.CENTER
        );

        tv.setTypeface(
                Typeface.DEFAULT,
                Typeface.BOLD
        );

        tv.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                13
        );

        tv.setTextColor(

                Color.parseColor(
                        isNightMode
                                ? "#1764E8"
                                : "#5F39A6"
                )

        );

        tv.setSingleLine(true);

        tv.setIncludeFontPadding(false);

        GradientDrawable gd =
                new GradientDrawable();

        gd.setColor(

                Color.parseColor(
                        isNightMode
                                ? "#07112D"
                                : "#F5F3FC"
                )

        );

        gd.setCornerRadius(
                dpToPx(9)
        );

        gd.setStroke(

                dpToPx(1),

                Color.parseColor(
                        isNightMode
                                ? "#132D70"
                                : "#D9CCF3"
                )

        );

        tv.setBackground(gd);

        TableRow.LayoutParams params =
                new TableRow.LayoutParams(
                        dpToPx(45),
                        dpToPx(45)
                );

        // Only bet cells get margins, 2dp left and right and 3dp top and bottom; the 45dp cell
        // size itself matches header and date cells.
        params.setMargins(

                dpToPx(2),

                dpToPx(3),

                dpToPx(2),

                dpToPx(3)

        );

        tv.setLayoutParams(
                params
        );

        return tv;
    }
    // Converts dp to pixels with the display density, adding 0.5 before the int cast to round to
    // nearest for positive values; e.g. density 2.75 turns 45 into 124 (123.75 + 0.5 = 124.25).
    public final int dpToPx(int dp) {

        float density =

                getResources()
                        .getDisplayMetrics()
                        .density;

        return (int)(
                dp * density + 0.5f
        );

    }
}
