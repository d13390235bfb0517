package app.adapters;

import android.view.View;

import com.welrevan.app.responseclass.DataDesawarList;

public final class GameClickListener implements View.OnClickListener {
    public final GameViewHolder holder;
    public final DataDesawarList.Data.GaliDesawarGame game;
    public final int action;
    public GameClickListener(GameViewHolder holder, DataDesawarList.Data.GaliDesawarGame game, int action ) {
        this.action = action;
        this.holder = holder;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call. The clickListener is read at click time, so a listener
        // set after binding is still used.
        switch (this.action) {
            case 0:
                this.holder.adapter.clickListener.onGameClick(this.game, this.holder.itemView);
                break;
            default:
                this.holder.adapter.clickListener.onGameClick(this.game, this.holder.itemView);
                break;
        }
    }
}
