/*
 * Starts one of several activities when a view is clicked, choosing the screen by the mode fixed
 * at construction. Modes 0 and 6 both open AddCoinActivity, and mode 2 opens BActivity. Modes 3, 4
 * and 5 open UPIDActivity with an int extra of 1, 2 or 3. Mode 1, mode 7 and any other value open
 * WithdrawNewActivity. Every launch goes through the host fragment, so that fragment must be
 * attached when the click happens.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AddCoinActivity;
import com.welrevan.app.activityclass.BActivity;
import com.welrevan.app.activityclass.UPIDActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;

public final class ActivityLauncherListener implements View.OnClickListener {
    /**
     * The mode never changes after construction, so each button that needs a different destination
     * gets its own listener instance.
     */
    public final int mode;
    public final WalletFragment host;
    public final Context context;

    public ActivityLauncherListener(WalletFragment fragment, Context context, int mode) {
        this.mode = mode;
        this.host = fragment;
        this.context = context;
    }

    public final void onClick(View view) {
        Context context = this.context;
        WalletFragment host = this.host;

        switch (this.mode) {
            case 0:
                host.startActivity(new Intent(context, AddCoinActivity.class));
                break;
                
            case 1:
                host.startActivity(new Intent(context, WithdrawNewActivity.class));
                break;
            
            case 2:
                host.startActivity(new Intent(context, BActivity.class));
                break;
            case 3:
                Intent intent0 = new Intent(context, UPIDActivity.class);
                // The extra's key is the text of a string resource, so the receiving activity has
                // to read it with that same resource text for the value 1, 2 or 3 to arrive.
                intent0.putExtra(host.getString(R.string.bank), 1);
                host.startActivity(intent0);
                break;
            case 4:
                Intent intent = new Intent(context, UPIDActivity.class);
                intent.putExtra(host.getString(R.string.bank), 2);
                host.startActivity(intent);
                break;
            case 5:
    
                Intent intent2 = new Intent(context, UPIDActivity.class);
                intent2.putExtra(host.getString(R.string.bank), 3);
                host.startActivity(intent2);
                break;
            
            case 6:
                host.startActivity(new Intent(context, AddCoinActivity.class));
                break;
            case 7:
              // Case 7 falls through to default, so a mode outside 0 to 7, such as -1 or 8, opens
              // the withdraw screen instead of doing nothing.
              default:
                host.startActivity(new Intent(context, WithdrawNewActivity.class));
                break;
        }
    }
}
