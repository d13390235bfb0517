/*
 * Runs the Dishawar bid screen for one game. onCreate reads the game id and name, fills the pager
 * and starts a CountdownTimer from the remaining_seconds extra. Submit calls collectBids, which
 * reads only the fragment of the page shown: pages 1 and 2 build their own lists, while page 0's
 * grid is turned into bids here. A non-empty list disables the button and is sent as JSON. The
 * static bidAmountView points at this screen's total view while the screen lives, and onDestroy
 * releases it.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.adapters.DishawarPagerAdapter;
import app.api.ApiClient;
import app.async.ApiResponseCallback;
import app.async.CountdownTimer;
import app.ui.BidEntryFragment;
import app.ui.BidFragment;
import app.ui.NumberGridFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.welrevan.app.R;
import com.welrevan.app.responseclass.DataDesawarBid;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The Dishawar game: three pages (number grid, one bid, typed jodis) in a ViewPager2. Submit
 * places the bids of the page shown through galiDesawarPlaceBid; ApiResponseCallback kind 0 takes
 * the reply. The time left, from the remaining_seconds extra, runs on both timer labels.
 */
public class DishawarappActivity extends base.ActivityBase {
    /** The grid's running total; InputWatcher mode 0 writes it. */
    public static TextView bidAmountView;
    public ViewPager2 viewPager;
    public MaterialButton submitButton;
    public TextView totalAmountView;
    public TextView timerTop;
    public TextView timerBottom;
    public CountdownTimer countdownTimer;
    public String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishawarapp);
        // This may be null if the extra is absent; it is copied into every bid that collectBids
        // builds.
        gameId = getIntent().getStringExtra(getString(R.string.key_games_id));
        MaterialToolbar toolbar = findViewById(R.id.dishawar_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("game_name"));
        toolbar.setNavigationOnClickListener(view -> finish());
        viewPager = findViewById(R.id.dishawar_pager);
        submitButton = findViewById(R.id.dishawar_submit);
        totalAmountView = findViewById(R.id.dishawar_total);
        // Publishes this screen's total view through the static field so that code outside this
        // class can write the running total.
        bidAmountView = totalAmountView;
        timerTop = findViewById(R.id.dishawar_timer_top);
        timerBottom = findViewById(R.id.dishawar_timer_bottom);
        viewPager.setAdapter(new DishawarPagerAdapter(this));
        // The extra is in seconds and defaults to 0; for example 90 becomes a 90000 ms countdown.
        long seconds = getIntent().getLongExtra("remaining_seconds", 0L);
        countdownTimer = new CountdownTimer(this, seconds * 1000L, 1);
        countdownTimer.start();
        submitButton.setOnClickListener(view -> submitBids());
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks for a screen that is gone.
        countdownTimer.cancel();
        // The field is cleared only if it still points at this screen's view, so a newer screen
        // that has taken it over keeps its own.
        if (bidAmountView == totalAmountView) {
            bidAmountView = null;
        }
        super.onDestroy();
    }

    /** The bids of the page shown; the grid takes each amount within the stored limits. */
    public final ArrayList collectBids() {
        // The page index selects which fragment supplies the bids.
        int page = viewPager.getCurrentItem();
        if (page == 1) {
            // ViewPager2's fragment adapter tags each page "f" plus its item id, so "f1" is page
            // 1. A page not yet created returns null, which yields an empty list.
            BidFragment fragment = (BidFragment) getSupportFragmentManager().findFragmentByTag("f1");
            return fragment == null ? new ArrayList() : fragment.collectBids(gameId);
        }
        if (page == 2) {
            BidEntryFragment fragment = (BidEntryFragment) getSupportFragmentManager().findFragmentByTag("f2");
            return fragment == null ? new ArrayList() : fragment.collectBids(gameId);
        }
        ArrayList bids = new ArrayList();
        NumberGridFragment grid = (NumberGridFragment) getSupportFragmentManager().findFragmentByTag("f0");
        if (grid == null) {
            return bids;
        }
        // Both limits are passed fallbacks, 0 and Integer.MAX_VALUE, so that missing stored limits
        // put no bound on an amount.
        int min = BidScreenActivity.storedLimit(this, "minoffersumAmount", 0);
        int max = BidScreenActivity.storedLimit(this, "maxoffersumAmount", Integer.MAX_VALUE);
        // Cells 0-99 are the jodis 00-99, then ten left digits and ten right digits.
        for (int i = 0; i < grid.amountFields.size(); i++) {
            String amount = ((EditText) grid.amountFields.get(i)).getText().toString().trim();
            // At most nine digits keeps parseInt under Integer.MAX_VALUE. Blank, non-numeric or
            // out-of-range cells are skipped without a message.
            if (!amount.matches("[0-9]{1,9}") || Integer.parseInt(amount) < min || Integer.parseInt(amount) > max) {
                continue;
            }
            if (i < 100) {
                // Pads the cell index to two digits; for example cell 7 becomes "07", giving left
                // "0" and right "7".
                String jodi = String.format(Locale.US, "%02d", i);
                bids.add(new DataDesawarBid(gameId, "jodi_digit", jodi.substring(0, 1), jodi.substring(1), amount));
            } else if (i < 110) {
                // Cells 100-109 are left digits; for example cell 103 is left digit "3".
                bids.add(new DataDesawarBid(gameId, "left_digit", String.valueOf(i - 100), null, amount));
            } else {
                // Cells from 110 onward are right digits; for example cell 115 is right digit "5".
                bids.add(new DataDesawarBid(gameId, "right_digit", null, String.valueOf(i - 110), amount));
            }
        }
        return bids;
    }

    public final void submitBids() {
        ArrayList bids = collectBids();
        if (bids.isEmpty()) {
            // Pages 1 and 2 have already said what they refused
            if (viewPager.getCurrentItem() == 0) {
                Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Disabled before the request so that a second tap cannot send the same bids again while
        // the reply is pending.
        submitButton.setEnabled(false);
        // Gson sends the whole list as one JSON array in a single call.
        ApiClient.getApiService().galiDesawarPlaceBid(AppPreferences.getToken(this), new Gson().toJson(bids))
                .enqueue(new ApiResponseCallback(this, 0));
    }
}
