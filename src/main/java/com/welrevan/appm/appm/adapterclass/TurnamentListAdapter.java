/*
 * Subclasses GameResultAdapter and routes its onRowClick hook to a listener fixed at construction,
 * which receives the tapped market game and the row's view unchanged.
 */
package com.welrevan.appm.appm.adapterclass;

import android.content.Context;
import android.view.View;

import app.adapters.GameResultAdapter;

import com.welrevan.appm.appm.responseclass.DataGameList;

import java.util.List;

/** The market game list of DashboardFragment; each tapped game goes to the listener. */
public class TurnamentListAdapter extends GameResultAdapter {
    public interface OnItemClickListener {
        void onItemClick(DataGameList.Data data, View view);
    }

    public final OnItemClickListener listener;

    /**
     * The listener must be non-null, because onRowClick calls it unchecked.
     */
    public TurnamentListAdapter(Context context, List games, OnItemClickListener listener) {
        super(context, games);
        this.listener = listener;
    }

    @Override
    public void onRowClick(DataGameList.Data game, View view) {
        this.listener.onItemClick(game, view);
    }
}
