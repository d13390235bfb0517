/*
 * Subclasses StarlineDrawAdapter and routes its onRowClick hook to a listener fixed at
 * construction, which receives the tapped Starline game and the row's view unchanged.
 */
package com.welrevan.appm.appm.adapterclass;

import android.content.Context;
import android.view.View;

import app.adapters.StarlineDrawAdapter;

import com.welrevan.app.responseclass.DataStarlineGameList;

import java.util.List;

/** The Starline draw list of StarlineFragment; each tapped draw goes to the listener. */
public class SLListAdapter extends StarlineDrawAdapter {
    public interface OnItemClickListener {
        void onItemClick(DataStarlineGameList.Data.StarlineGame game, View view);
    }

    public final OnItemClickListener listener;

    /**
     * The listener must not be null, because onRowClick calls it without a check.
     */
    public SLListAdapter(Context context, List games, OnItemClickListener listener) {
        super(context, games);
        this.listener = listener;
    }

    @Override
    public void onRowClick(DataStarlineGameList.Data.StarlineGame game, View view) {
        this.listener.onItemClick(game, view);
    }
}
