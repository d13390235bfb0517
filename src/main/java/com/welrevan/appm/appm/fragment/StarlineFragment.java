/*
 * Builds the Starline draw list screen. onCreateView wires the RecyclerView to an SLListAdapter
 * whose taps go to a GameClickHandler, then requests the Starline list with the stored token. The
 * static handleGameClick routes a single draw: a closed draw only shakes its row, and an open draw
 * starts SLTurnamentActivity with the draw's id and name.
 */
package com.welrevan.appm.appm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.ui.GameClickHandler;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.DisawarActivity;
import com.welrevan.app.activityclass.SLTurnamentActivity;
import com.welrevan.app.responseclass.DataStarlineGameList;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.appm.appm.adapterclass.SLListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The Starline draws; an open draw opens SLTurnamentActivity, a closed one shakes. */
public class StarlineFragment extends Fragment {
    /**
     * The list is final and refilled in place. The adapter is built with this same list and is
     * notified after every refill.
     */
    public final ArrayList games = new ArrayList();
    public SLListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_game_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SLListAdapter(requireContext(), games, new GameClickHandler(requireContext()));
        recyclerView.setAdapter(adapter);
        // The request is sent again on each onCreateView. Retrofit runs the callback on the main
        // thread, so the list and adapter can be updated there directly.
        ApiClient.getApiService().starlineGameList(AppPreferences.getToken(requireContext())).enqueue(new Callback<DataStarlineGameList>() {
            @Override
            public void onResponse(Call<DataStarlineGameList> call, Response<DataStarlineGameList> response) {
                // Only the body and its data object are checked. If either is null, the rows
                // already shown stay.
                if (response.body() != null && response.body().getData() != null) {
                    games.clear();
                    // The rows come from the game list nested inside data, not from data itself.
                    // Clearing first means a reload replaces the rows rather than appending to
                    // them.
                    games.addAll(response.body().getData().getStarlineGame());
                    adapter.notifyDataSetChanged();
                }
            }

            // A failed request is ignored, so the screen keeps its current rows, which are none on
            // first load.
            @Override
            public void onFailure(Call<DataStarlineGameList> call, Throwable t) {
            }
        });
        return recyclerView;
    }

    public static void handleGameClick(Context context, DataStarlineGameList.Data.StarlineGame game, View view) {
        if (!game.isPlay()) {
            DisawarActivity.shake(view);
            return;
        }
        Intent intent = new Intent(context, SLTurnamentActivity.class);
        // The extras use the same keys as DashboardFragment, the key string resource for the id
        // and "game_name" for the name, so SLTurnamentActivity reads them the same way.
        intent.putExtra(context.getString(R.string.key_games_id), game.getId());
        intent.putExtra("game_name", game.getName());
        context.startActivity(intent);
    }
}
