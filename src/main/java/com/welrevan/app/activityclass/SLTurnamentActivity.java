/*
 * Menu for one Starline draw: it reads the draw id and name from the launching intent, shows the
 * name, and gives every button a call to open. The four game-type buttons pass their array index,
 * which SLBPActivity uses as its spinner position; SP DP always passes 0.
 */
package com.welrevan.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrevan.app.R;
import com.welrevan.appm.appm.activityclass.SPDPActivity;

/**
 * One Starline draw: each game type opens SLBPActivity with that type; SP DP opens SPDPActivity.
 * The draw's id and name go on with the same keys.
 */
public class SLTurnamentActivity extends base.ActivityBase {
    public String gameId;
    public String gameName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sl_turnament);
        gameId = getIntent().getStringExtra(getString(R.string.key_games_id));
        gameName = getIntent().getStringExtra("game_name");
        MaterialToolbar toolbar = findViewById(R.id.sl_toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.sl_game_name)).setText(gameName);
        // The order here must match SLBPActivity.TYPES, because index i becomes the type extra,
        // e.g. the triple panna button sends 3.
        int[] buttons = {R.id.sl_single_digit, R.id.sl_single_panna, R.id.sl_double_panna, R.id.sl_triple_panna};
        for (int i = 0; i < buttons.length; i++) {
            // Copying i into an effectively final local lets each lambda keep its own index.
            int type = i;
            findViewById(buttons[i]).setOnClickListener(view -> open(SLBPActivity.class, type));
        }
        findViewById(R.id.sl_spdp).setOnClickListener(view -> open(SPDPActivity.class, 0));
    }

    public final void open(Class<?> screen, int type) {
        Intent intent = new Intent(this, screen);
        // The same key that onCreate read is written again, so the next screen can read the draw
        // id the same way.
        intent.putExtra(getString(R.string.key_games_id), gameId);
        intent.putExtra("game_name", gameName);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
