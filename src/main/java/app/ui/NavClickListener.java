package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.DisawarActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;

public final class NavClickListener implements View.OnClickListener
{
    public final int kind;
    public final HomeFragment target;

    public NavClickListener(HomeFragment target, int initializek)
    {

        kind = initializek;
        this.target = target;
    }

    /**
     * kind 0 opens AddCoinActivity and 1 opens WithdrawNewActivity; any other value opens
     * DisawarActivity.
     */
    @Override
    public final void onClick(View view)
    {
        Intent starter = null;

        switch(kind)
        {
            case 0:
                FragmentActivity fragmentActivity3 = target.getActivity();
                starter = new Intent(fragmentActivity3, AddCoinActivity.class);
                target.startActivity(starter);
                return;
            case 1:
                FragmentActivity fragmentActivity2 = target.getActivity();
                starter = new Intent(fragmentActivity2, WithdrawNewActivity.class);
                target.startActivity(starter);
                return;
            default:
                FragmentActivity fragmentActivity = target.getActivity();
                starter = new Intent(fragmentActivity, DisawarActivity.class);
                target.startActivity(starter);
                return;
        }

    }
}
