/*
 * Callback that receives a tapped game together with the view that was clicked.
 */
package app.adapters;

import android.view.View;

import com.welrevan.app.responseclass.DataDesawarList;

public interface OnGameClickListener {
    void onGameClick(DataDesawarList.Data.GaliDesawarGame game, View view);
}
