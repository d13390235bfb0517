/*
 * Inflates the results screen and sets up a list of games plus three navigation buttons. Most
 * views and data are kept in static fields, so they hold whatever the last onCreateView call bound
 * and can be read from outside the fragment. confRecycler puts a StarlineAdapter over the shared
 * dataList, and item clicks go to a GameClickHandler. The buttons hand off to
 * ResultsNavClickListener, which picks the destination by mode.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.StarlineAdapter;

public class ResultsFragment extends Fragment {
    public static StarlineAdapter adapter;
    public Context context;
    /**
     * This single list exists for the life of the class and is the one handed to every adapter
     * that confRecycler builds.
     */
    public static List dataList = new ArrayList();

    public static RecyclerView recycler;
    public static MaterialTextView balanceText, pointsText, dateText, timeText;
    public static Vibrator vibrator;

    public TextView wonHistoryButton, lostHistoryButton;
    public MaterialButton submitButton;

    /**
     * Starts empty. ResultsNavClickListener forwards it unchanged.
     */
    public static String selectedValue = "";

    /**
     * This is null until the first onCreateView call, and each later call replaces it with a new
     * empty list.
     */
    public static List pendingItems;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);
        context = view.getContext();
        pendingItems = new ArrayList<>();

        recycler = view.findViewById(R.id.recycler);
        balanceText = view.findViewById(R.id.txtWalletAmount);
        pointsText = view.findViewById(R.id.txtpointsAmount);
        timeText = view.findViewById(R.id.txtTime);
        dateText = view.findViewById(R.id.txtDate);

        // The vibrator is looked up from the inflated view's context on every view creation and
        // stored statically for use elsewhere.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        wonHistoryButton = view.findViewById(R.id.wonHistoryButton);
        lostHistoryButton = view.findViewById(R.id.lostHistoryButton);
        submitButton = view.findViewById(R.id.submitButton);

        // This must come after recycler is assigned, because confRecycler reads that static field.
        // Calling it before any view exists would throw a NullPointerException.
        confRecycler(context);

        // Modes 0, 1 and 2 select the won-history, lost-history and table destinations in
        // ResultsNavClickListener.
        wonHistoryButton.setOnClickListener(new ResultsNavClickListener(this, context, 0));
        lostHistoryButton.setOnClickListener(new ResultsNavClickListener(this, context, 1));
        submitButton.setOnClickListener(new ResultsNavClickListener(this, context, 2));

        return view;
    }

    /**
     * Each call builds a new adapter and layout manager and replaces the previous ones, so the
     * static adapter always refers to the most recent list view.
     */
    public static void confRecycler(Context context) {
        adapter = new StarlineAdapter(context, dataList, new GameClickHandler(context));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
    }
}
