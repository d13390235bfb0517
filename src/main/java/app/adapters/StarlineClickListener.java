/*
 * Forwards a click on a starline game row to a GameClickHandler, with one of two behaviours chosen
 * by the constructor used.
 */
package app.adapters;

import android.view.View;

import app.ui.GameClickHandler;

import com.welrevan.app.responseclass.DataStarlineGameList.Data.StarlineGame;

public final class StarlineClickListener implements View.OnClickListener {
    public final int mode;
    public final GameClickHandler callback;
    public final StarlineGame game;

    /**
     * Handler-first argument order selects mode 1, which forwards every click whatever the game's
     * state.
     */
    public StarlineClickListener(GameClickHandler adapter, StarlineGame item) {
        this.mode = 1;
        this.callback = adapter;
        this.game = item;
    }

    /**
     * Game-first argument order selects mode 0, which drops clicks on a game that is not open for
     * play.
     */
    public StarlineClickListener(StarlineGame game, GameClickHandler handler) {
        this.mode = 0;
        this.game = game;
        this.callback = handler;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 forwards the click only while the game is open for play.
        switch (mode) {
            case 1:
                StarlineGame game = this.game;
                callback.onStarlineClicked(game, view);
                return;
            default:
                StarlineGame game2 = this.game;
                if (game2.isPlay()) {
                    callback.onStarlineClicked(game2, view);
                    return;
                }
                return;
        }
    }
}
