/*
 * Click listener for home fragment shortcuts that starts one of three activities from the
 * fragment's activity, chosen by kind.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.DisawarActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;

public final class NavClickListener implements View.OnClickListener
{
    public final int kind;
    public final HomeFragment target;

    public NavClickListener(HomeFragment target, int kind)
    {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        Intent starter = null;

        // Kind 0 opens AddCoinActivity, kind 1 WithdrawNewActivity, and any other value
        // DisawarActivity; the intents carry no extras.
        switch(kind)
        {
            case 0:
                starter = new Intent(target.getActivity(), AddCoinActivity.class);
                target.startActivity(starter);
                return;
            case 1:
                starter = new Intent(target.getActivity(), WithdrawNewActivity.class);
                target.startActivity(starter);
                return;
            default:
                starter = new Intent(target.getActivity(), DisawarActivity.class);
                target.startActivity(starter);
                return;
        }

    }
}
