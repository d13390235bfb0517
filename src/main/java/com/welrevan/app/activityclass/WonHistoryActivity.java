/*
 * Shows a user's bid or win history for a chosen date range, for one of three game groups picked
 * by an int extra in the launching intent. onCreate reads that mode, sets both range ends to the
 * current moment and runs submitWinHistory, which calls the single fetch method that matches the
 * mode. Each fetch method widens the range to whole days, shows the refresh spinner, builds one
 * Retrofit call and enqueues it with a ComponentHelper. The date pickers cannot go past the day
 * the screen was created. A connectivity broadcast receiver is registered in onResume and
 * onRestart and unregistered in onPause.
 */
package com.welrevan.app.activityclass;

import connectivity.InternetStatusReceiver;

import listeners.ToolbarNavigationListener;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.async.WonHistoryDateListener;
import app.async.ApiResponseCallback;
import support.ReceiverCompat;
import app.dispatch.ComponentHelper;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.YourService;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import base.ActivityBase;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class WonHistoryActivity extends ActivityBase {
    /**
     * Pattern for the on-screen labels: day, month, then four-digit year, in the device's default
     * locale.
     */
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Pattern for request values. Locale.US keeps the digits ASCII whatever the device language
     * is, and the fetch methods append a time of day to it.
     */
    public final SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public MaterialToolbar toolbar;
    public MaterialTextView fromDateText, toDateText;
    public RecyclerView recyclerView;
    public ShapeableImageView bannerImage;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * These are the range ends sent to the server. onCreate sets both to the current moment, and
     * the date-set listeners replace them.
     */
    public java.util.Date startDate;
    public java.util.Date endDate;

    /**
     * fromCalendar and toCalendar seed each picker's starting day. todayCalendar is read once, at
     * construction, and becomes the pickers' maximum date.
     */
    public final Calendar fromCalendar = Calendar.getInstance();
    public final Calendar toCalendar = Calendar.getInstance();
    public final Calendar todayCalendar = Calendar.getInstance();


    // History type from the launching intent: 100/200 history, 300/400 star line history, 500/600 desawar history
    public int historyMode = 0;
    /**
     * Each fetch method assigns only the field for its own group, chosen by historyMode.
     */
    public Call historyCall, starLineHistoryCall, desawarHistoryCall;

    public List historyItems = new ArrayList<>();
    public List starLineItems = new ArrayList<>();
    public List desawarItems = new ArrayList<>();
    public List winItems = new ArrayList<>();

    // Broadcast
    public IntentFilter intentFilter;

    /**
     * Only year, month and day are changed, so the hour and minute from creation time are kept.
     * The picker's month is zero-based, like Calendar.MONTH, so it passes through unchanged.
     */
    public final DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            fromCalendar.set(Calendar.YEAR, year);
            fromCalendar.set(Calendar.MONTH, month);
            fromCalendar.set(Calendar.DAY_OF_MONTH, day);
            startDate = fromCalendar.getTime();
            fromDateText.setText(displayFormat.format(startDate));
        }

    };

    /**
     * This is the end-of-range twin of fromDateListener. The time of day is kept here too, but the
     * fetch methods replace it with 23:59:59.
     */
    public final DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            toCalendar.set(Calendar.YEAR, year);
            toCalendar.set(Calendar.MONTH, month);
            toCalendar.set(Calendar.DAY_OF_MONTH, day);
            endDate = toCalendar.getTime();
            toDateText.setText(displayFormat.format(endDate));
        }

    };

    /**
     * Binds the views, starts the connectivity wiring, loads the first range and sets the title
     * and refresh listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Window window = getWindow();
        // setStatusBarColor only has an effect when the window draws the system bar backgrounds,
        // so this flag is needed first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.blue_night));

        toolbar = findViewById(R.id.toolbar);
        fromDateText = findViewById(R.id.from_date);
        toDateText = findViewById(R.id.to_date);
        recyclerView = findViewById(R.id.recyclerView);
        bannerImage = findViewById(R.id.bannerImage);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        MaterialTextView noInternet = findViewById(R.id.noInternet);
        new InternetStatusReceiver(noInternet);
        // Add action to filter
        intentFilter = new IntentFilter();
        // The filter lets through only broadcasts whose action is exactly "checkingInternet".
        intentFilter.addAction("checkingInternet");
        // Start the service
        Intent serviceIntent = new Intent(this, YourService.class);
        startService(serviceIntent);
        // With both ends at today, the first fetch covers today only, from 00:00:00 to 23:59:59.
        startDate = Calendar.getInstance().getTime();
        endDate = Calendar.getInstance().getTime();
        fromDateText.setText(displayFormat.format(startDate));
        toDateText.setText(displayFormat.format(endDate));

        // A missing extra yields 0, which matches no branch of submitWinHistory, so nothing is fetched.
        historyMode = getIntent().getIntExtra(getString(R.string.historymode), 0);
        // This must come after historyMode is read. Otherwise the mode is still 0 and no fetch
        // runs.
        submitWinHistory(null);

        // Only mode 100 gets the bid-history title. Every other mode, including 300 and 500, shows
        // the win-panel title.
        if (historyMode == 100)
            toolbar.setTitle(getString(R.string.bid_history));
        else {
                toolbar.setTitle(getString(R.string.win_panel));
        }
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 17));

        swipeRefresh.setOnRefreshListener(new ApiResponseCallback(this, 12));
    }

    // ── Bid / win history ───────────────────────────────────────────────────

    public final void fetchHistory(WonHistoryActivity activity, Date from, Date to) {
        // Precondition: historyMode is 100 or 200, or historyCall is left unassigned before
        // enqueue. The suffixes turn the two dates into an inclusive whole-day span.
        final String fromDate = apiFormat.format(from) + " 00:00:00";
        final String toDate = apiFormat.format(to) + " 23:59:59";

        swipeRefresh.setRefreshing(true);
        if (historyMode == 100)
            historyCall = ApiClient.getApiService().HistoryOfBids(AppPreferences.getToken(activity), fromDate, toDate);
        else if (historyMode == 200)
            historyCall = ApiClient.getApiService().HistoryOfWins(AppPreferences.getToken(activity), fromDate, toDate);
        // All three fetch methods pass the same tag, 15, and false to ComponentHelper. Callers
        // always pass this as activity, so the desawar variant, which passes this twice, is
        // equivalent.
        historyCall.enqueue(new ComponentHelper(this, activity, 15, false));
    }

// ── Star Line bid / win history ─────────────────────────────────────────

    public final void fetchStarLineHistory(WonHistoryActivity activity, Date from, Date to) {
        // Precondition: historyMode is 300 or 400. Otherwise starLineHistoryCall is not assigned
        // before enqueue.
        final String fromDate = apiFormat.format(from) + " 00:00:00";
        final String toDate = apiFormat.format(to) + " 23:59:59";

        swipeRefresh.setRefreshing(true);
        if (historyMode == 300)
            starLineHistoryCall = ApiClient.getApiService().HistorySLBids(AppPreferences.getToken(activity), fromDate, toDate);
        else if (historyMode == 400)
            starLineHistoryCall = ApiClient.getApiService().starLineBidHistory(AppPreferences.getToken(activity), fromDate, toDate);
        starLineHistoryCall.enqueue(new ComponentHelper(this, activity, 15, false));
    }


// ── Desawar bid / win history ────────────────────────────────────────

    public final void fetchDesawarHistory(WonHistoryActivity activity, Date from, Date to) {
        // Precondition: historyMode is 500 or 600. Otherwise desawarHistoryCall is not assigned
        // before enqueue.
        // The range spans whole days: the same date at both ends gives 00:00:00 to 23:59:59 of
        // that day.
        String fromDate   = apiFormat.format(from) + " 00:00:00";
        String toDate     = apiFormat.format(to)   + " 23:59:59";

        swipeRefresh.setRefreshing(true);
        if (historyMode == 500)
            desawarHistoryCall = ApiClient.getApiService().deasawarBidHistory(AppPreferences.getToken(activity),fromDate, toDate);
        else if (historyMode == 600)
            desawarHistoryCall = ApiClient.getApiService().desawarWinHistory(AppPreferences.getToken(activity),fromDate, toDate);
        desawarHistoryCall.enqueue(new ComponentHelper(this, this, 15, false));
    }

    /**
     * Opens a picker that starts at fromCalendar's day. Its result goes to WonHistoryDateListener
     * with 1, while toDate uses 0.
     */
    public void fromDate(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Panel,
                new WonHistoryDateListener(this, 1),
                fromCalendar.get(Calendar.YEAR),
                fromCalendar.get(Calendar.MONTH),
                fromCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
        // The cap comes from todayCalendar, so future days cannot be chosen. If the screen stays
        // open past midnight, the cap is still the creation day.
        long maxDate = todayCalendar.getTime().getTime();
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.getDatePicker().setBackgroundColor(getResources().getColor(R.color.blue));
        datePickerDialog.show();
    }

    /**
     * Mirrors fromDate for the end of the range, starting from toCalendar's day.
     */
    public void toDate(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Panel,
                new WonHistoryDateListener(this, 0),
                toCalendar.get(Calendar.YEAR),
                toCalendar.get(Calendar.MONTH),
                toCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
        long maxDate = todayCalendar.getTime().getTime();
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.getDatePicker().setBackgroundColor(getResources().getColor(R.color.blue));
        datePickerDialog.show();
    }

    /**
     * Runs the request for the chosen range: on creation, on Submit and on a pull.
     */
    public void submitWinHistory(View view) {
        // The three checks are independent, but the mode ranges do not overlap, so at most one
        // fetch runs. Any other mode value runs none.
        if (historyMode == 100 || historyMode == 200)
            fetchHistory(this, startDate, endDate);
        if (historyMode == 300 || historyMode == 400)
            fetchStarLineHistory(this, startDate, endDate);
        if (historyMode == 500 || historyMode == 600)
            fetchDesawarHistory(this, startDate, endDate);
    }

    /**
     * On Android 13 and later, registration goes through ReceiverCompat. Older versions call
     * registerReceiver directly.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        // register the receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // register the receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }

    /**
     * Unregisters the same static receiver that onResume registers.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // unregister the receiver
        unregisterReceiver(InternetStatusReceiver.receiver);
    }
}
