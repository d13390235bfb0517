/*
 * Routes game list clicks to their screens and builds database open helpers from a configuration.
 * A closed game shakes its row and vibrates, while an open one starts a screen with the game id
 * under a key taken from resources. The three onItemClick overloads hand each click, with this
 * handler's context, to static handlers on other classes.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import app.adapters.OnGameClickListener
import app.database.OpenHelper
import app.database.OpenHelperConfig
import app.database.OpenHelperFactory
import app.sqlite.DatabaseOpenHelper
import com.welrevan.app.R
import com.welrevan.app.activityclass.DisawarActivity
import com.welrevan.app.activityclass.DishawarappActivity
import com.welrevan.app.activityclass.SLTurnamentActivity
import com.welrevan.app.responseclass.DataDesawarList
import com.welrevan.app.responseclass.DataStarlineGameList
import com.welrevan.appm.appm.adapterclass.GaliDesawarListAdapter
import com.welrevan.appm.appm.adapterclass.SLListAdapter
import com.welrevan.appm.appm.adapterclass.TurnamentListAdapter
import com.welrevan.appm.appm.fragment.DashboardFragment
import com.welrevan.appm.appm.fragment.StarlineFragment
import com.welrevan.appm.appm.responseclass.DataGameList

class GameClickHandler(val context: Context) : OpenHelperFactory, GaliDesawarListAdapter.OnItemClickListener, TurnamentListAdapter.OnItemClickListener, SLListAdapter.OnItemClickListener,
    OnGameClickListener {
    /**
     * A null or empty name throws IllegalArgumentException; any other name gives a
     * DatabaseOpenHelper built on the stored context and the configuration's callback.
     */
    override fun create(config: OpenHelperConfig): OpenHelper {
        return if (config.name != null && config.name.length != 0) {
            DatabaseOpenHelper(context, config.name, config.callback, true, true)
        } else {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
    }

    override fun onGameClick(game: DataDesawarList.Data.GaliDesawarGame, view: View) {
        // A closed game shakes the row and vibrates instead of opening
        if (!game.isPlay) {
            // The view swings between shrinking offsets, 25, then 15, then 6 pixels each way, and
            // returns to 0 over 700 ms, while the device vibrates for 500 ms.
            ObjectAnimator.ofFloat(view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(700L).start()
            DisawarActivity.vibrator.vibrate(500L)
        } else {

            // The game id goes under the key from R.string.key_games_id; the opened activity has to
            // read the same key.
            val intent = Intent(context, DishawarappActivity::class.java)
            intent.putExtra(
                context.getString(R.string.key_games_id), game.id
            )
            // The name and remaining seconds go in as extras under literal keys, alongside the id
            // under its resource key.
            intent.putExtra("game_name", game.name)
            intent.putExtra("remaining_seconds", game.remainingSeconds)
            context.startActivity(intent)
        }
    }

    /**
     * Works like onGameClick for starline games, but it vibrates through ResultsFragment and
     * passes only the game id to SLTurnamentActivity.
     */
    fun onStarlineClicked(game: DataStarlineGameList.Data.StarlineGame, view: View) {
        if (!game.isPlay) {
            ObjectAnimator.ofFloat(view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(700L).start()
            ResultsFragment.vibrator.vibrate(500L)
        } else {


            val intent = Intent(context, SLTurnamentActivity::class.java)
            intent.putExtra(
                context.getString(R.string.key_games_id), game.id
            )
            context.startActivity(intent)
        }
    }

    override fun onItemClick(game: DataDesawarList.Data.GaliDesawarGame, view: View) {
        DisawarActivity.handleGameClick(context, game, view)
    }

    override fun onItemClick(data: DataGameList.Data, view: View) {
        DashboardFragment.handleGameClick(context, data, view)
    }

    override fun onItemClick(game: DataStarlineGameList.Data.StarlineGame, view: View) {
        StarlineFragment.handleGameClick(context, game, view)
    }
}
