package com.welrevan.app.activityclass;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ResultListAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.ArrayList;

import listeners.ConformClickListener;

/**
 * The bid list shared by the market, Desawar and Starline bid screens: a bid is built from the
 * inputs, its points must lie within the stored minimum and maximum and within the remaining
 * points, and the confirmed list goes to the server as JSON. The toolbar title shows the remaining
 * points, which the place-bid replies store as the user's coins.
 */
public abstract class BidScreenActivity extends base.ActivityBase {
    public ArrayList bidList = new ArrayList();
    /** The same list as bidList, under the name the market reply reads. */
    public ArrayList bidItems = bidList;
    public ResultListAdapter bidAdapter;
    public int totalPoints;
    public int availablePoints;
    public TextView totalPointsText;
    public LinearLayout bidSummaryLayout;
    /** The same view as bidSummaryLayout. */
    public View bidSummaryView;
    public MaterialToolbar titleBar;
    public ProgressBar progressBar;
    /** The same view as progressBar. */
    public ProgressBar loadingView;
    public TextView gameNameText;
    public Spinner typeSpinner;
    public RadioGroup sessionGroup;
    public EditText firstInput;
    public EditText secondInput;
    public EditText pointsInput;
    public String gameId;

    /**
     * Sets up the screen; rowTarget and rowKind go to ResultListAdapter, whose remove buttons reach
     * this screen through rowTarget.
     */
    protected void setUpBidScreen(String[] types, Object rowTarget, int rowKind) {
        // Subclasses call this from onCreate before any field below is used. The alias fields stay
        // null until then.
        setContentView(R.layout.activity_bid_place);
        titleBar = findViewById(R.id.bid_toolbar);
        gameNameText = findViewById(R.id.bid_game_name);
        typeSpinner = findViewById(R.id.bid_type_spinner);
        sessionGroup = findViewById(R.id.bid_session_group);
        firstInput = findViewById(R.id.bid_first_input);
        secondInput = findViewById(R.id.bid_second_input);
        pointsInput = findViewById(R.id.bid_points_input);
        totalPointsText = findViewById(R.id.bid_total_points);
        bidSummaryLayout = findViewById(R.id.bid_summary);
        bidSummaryView = bidSummaryLayout;
        progressBar = findViewById(R.id.bid_progress);
        loadingView = progressBar;
        gameId = getIntent().getStringExtra(getString(R.string.key_games_id));
        gameNameText.setText(getIntent().getStringExtra("game_name"));
        titleBar.setNavigationOnClickListener(view -> finish());
        // The remaining points start from the coins stored when the screen opens.
        availablePoints = storedCoins();
        updateRemainingPoints(availablePoints);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        bidAdapter = new ResultListAdapter(bidList, rowTarget, rowKind);
        RecyclerView recyclerView = findViewById(R.id.bid_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bidAdapter);
        findViewById(R.id.bid_add_button).setOnClickListener(view -> addBid());
        findViewById(R.id.bid_submit_button).setOnClickListener(view -> confirmBids());
    }

    /** The remaining points, shown as the toolbar title. */
    public void updateRemainingPoints(int points) {
        titleBar.setTitle(String.valueOf(points));
    }

    /**
     * The stored coins are parsed as a double and truncated. For example, "150.75" gives 150.
     * Empty or non-numeric text gives 0.
     */
    public final int storedCoins() {
        try {
            return (int) Double.parseDouble(AppPreferences.getStringOrEmpty(this, "customercoins"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when text is exactly length digits long. */
    public static boolean isDigits(String text, int length) {
        // The length is checked first and the text is not trimmed. "0123" with length 4 passes, "
        // 123" does not.
        return text.length() == length && text.matches("[0-9]+");
    }

    /** The bid for the inputs and points, or null after a toast when the inputs do not fit. */
    protected abstract Object buildBid(String points);

    /** Sends bidData, the JSON array of the bids, once the user confirms. */
    protected abstract ConformClickListener confirmListener(String bidData);

    public final void addBid() {
        // A list emptied by a placed bid starts a new total from the coins now stored.
        if (bidList.isEmpty()) {
            totalPoints = 0;
            availablePoints = storedCoins();
        }
        String pointsText = pointsInput.getText().toString().trim();
        // One to nine digits keeps parseInt within int range.
        if (!pointsText.matches("[0-9]{1,9}")) {
            Toast.makeText(this, "Enter the points", Toast.LENGTH_SHORT).show();
            return;
        }
        int points = Integer.parseInt(pointsText);
        // The checks run in order: limits, then balance, then the subclass's input check. A
        // rejected bid changes no state.
        if (!pointsAllowed(this, points)) {
            return;
        }
        // For example, with 500 available and 450 already listed, a bid of 60 gives 510, which is
        // refused.
        if (totalPoints + points > availablePoints) {
            Toast.makeText(this, "Insufficient points", Toast.LENGTH_SHORT).show();
            return;
        }
        Object bid = buildBid(pointsText);
        if (bid == null) {
            return;
        }
        bidList.add(bid);
        totalPoints += points;
        totalPointsText.setText("Total Points : " + totalPoints);
        bidSummaryLayout.setVisibility(View.VISIBLE);
        bidAdapter.notifyItemInserted(bidList.size() - 1);
        // The title shows what is left. For example, 500 − 450 shows "50".
        updateRemainingPoints(availablePoints - totalPoints);
        firstInput.setText("");
        secondInput.setText("");
        pointsInput.setText("");
    }

    /** False, after a toast, for points outside the stored minimum and maximum bid amounts. */
    public static boolean pointsAllowed(Context context, int points) {
        // An unset or unparsable limit means no bound on that side. For example, with "10" and
        // "5000" stored, a bid of 7 is refused.
        int min = storedLimit(context, "minoffersumAmount", 0);
        int max = storedLimit(context, "maxoffersumAmount", Integer.MAX_VALUE);
        if (points < min || points > max) {
            Toast.makeText(context, "Points must be between " + min + " and " + max, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static int storedLimit(Context context, String key, int fallback) {
        String value = AppPreferences.getString(context, key);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public final void confirmBids() {
        // With an empty list no dialog opens.
        if (bidList.isEmpty()) {
            return;
        }
        // The JSON is built when the dialog opens. The list at that moment is what Confirm sends.
        ConformClickListener listener = confirmListener(new Gson().toJson(bidList));
        // Cancel sends nothing and keeps the list.
        new AlertDialog.Builder(this)
                .setTitle(gameNameText.getText())
                .setMessage("Place " + bidList.size() + " bids for " + totalPoints + " points?")
                .setPositiveButton("Confirm", (dialog, which) -> listener.onConformClick())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
