/*
 * Builds the market game list screen. onCreateView sets up the RecyclerView and adapter, then
 * requests the game list with the stored token and refills the shared list when a usable reply
 * arrives. Row taps go to a GameClickHandler. The static handleGameClick holds the routing for one
 * game, so it can run without a fragment instance.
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
import com.welrevan.app.activityclass.PlayingActivity;
import com.welrevan.app.shareprefclass.AppPreferences;
import com.welrevan.appm.appm.adapterclass.TurnamentListAdapter;
import com.welrevan.appm.appm.responseclass.DataGameList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The market games; an open game opens PlayingActivity, a closed one shakes. */
public class DashboardFragment extends Fragment {
    /**
     * The list is final and refilled in place. The adapter is created with this same list and is
     * told of each refill through notifyDataSetChanged.
     */
    public final ArrayList games = new ArrayList();
    public TurnamentListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_game_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TurnamentListAdapter(requireContext(), games, new GameClickHandler(requireContext()));
        recyclerView.setAdapter(adapter);
        // A new request goes out on every onCreateView, so returning to the screen reloads the
        // games. Retrofit delivers the reply on the main thread, where touching the list and the
        // adapter is allowed.
        ApiClient.getApiService().gameList(AppPreferences.getToken(requireContext())).enqueue(new Callback<DataGameList>() {
            @Override
            public void onResponse(Call<DataGameList> call, Response<DataGameList> response) {
                // A missing body or a null data field keeps the current rows. Otherwise the old
                // rows are cleared before the new ones are added, so a reload never duplicates
                // games.
                if (response.body() != null && response.body().getData() != null) {
                    games.clear();
                    games.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, and the list keeps what it had, which is empty on the first
            // load.
            @Override
            public void onFailure(Call<DataGameList> call, Throwable t) {
            }
        });
        return recyclerView;
    }

    public static void handleGameClick(Context context, DataGameList.Data data, View view) {
        if (!data.isPlay()) {
            DisawarActivity.shake(view);
            return;
        }
        Intent intent = new Intent(context, PlayingActivity.class);
        // The id is stored under the key string resource and the name under "game_name".
        // PlayingActivity must read them with the same keys.
        intent.putExtra(context.getString(R.string.key_games_id), data.getId());
        intent.putExtra("game_name", data.getName());
        context.startActivity(intent);
    }
}
