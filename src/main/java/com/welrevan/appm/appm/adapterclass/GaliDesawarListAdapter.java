/*
 * Subclasses GaliListAdapter, keeping its list handling, and replaces its onRowClick hook with a
 * call to a listener fixed at construction, which receives the tapped game and the row's view
 * unchanged.
 */
package com.welrevan.appm.appm.adapterclass;

import android.content.Context;
import android.view.View;

import app.adapters.GaliListAdapter;

import com.welrevan.app.responseclass.DataDesawarList;

import java.util.List;

/** The Gali Desawar game list of DisawarActivity; each tapped game goes to the listener. */
public class GaliDesawarListAdapter extends GaliListAdapter {
    public interface OnItemClickListener {
        void onItemClick(DataDesawarList.Data.GaliDesawarGame game, View view);
    }

    public final OnItemClickListener listener;

    /**
     * The listener must not be null, because onRowClick calls it without a check.
     */
    public GaliDesawarListAdapter(Context context, List games, OnItemClickListener listener) {
        super(context, games);
        this.listener = listener;
    }

    @Override
    public void onRowClick(DataDesawarList.Data.GaliDesawarGame game, View view) {
        this.listener.onItemClick(game, view);
    }
}
