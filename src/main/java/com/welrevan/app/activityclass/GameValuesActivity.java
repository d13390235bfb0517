/*
 * Shows the game rates. onCreate collects the nine rate views into rateViews in a fixed order,
 * then asks the server for the rate list; GameRateListCallback gets this activity to put the reply
 * on screen.
 */
package com.welrevan.app.activityclass;

import android.os.Bundle;
import android.view.View;

import app.api.ApiClient;
import app.async.GameRateListCallback;
import base.ActivityBase;

import com.welrevan.app.R;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.ArrayList;

/**
 * The game rates: one line per game type, in the order the server lists them.
 */
public class GameValuesActivity extends ActivityBase {

    /**
     * The list is filled in the order of the ids array, so reordering that array changes which
     * view ends up at each index.
     */
    public final ArrayList rateViews = new ArrayList();
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_values);
        loadingView = findViewById(R.id.loadingView);
        int[] ids = {R.id.rateSingleDigit, R.id.rateJodiDigit, R.id.rateSinglePanna, R.id.rateDoublePanna,
                R.id.rateTriplePanna, R.id.rateHalfSangam, R.id.rateFullSangam, R.id.rateLeftDigit, R.id.rateRightDigit};
        for (int id : ids) {
            rateViews.add(findViewById(id));
        }
        // Sent only after rateViews is complete, so that any reply finds all nine views in place.
        ApiClient.getApiService().gameRateList(AppPreferences.getToken(this)).enqueue(new GameRateListCallback(this, this));
    }
}
