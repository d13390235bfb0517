/*
 * Opens the next screen from the results fragment according to a fixed mode. Modes 0 and 1 both
 * open WonHistoryActivity, with the int 400 or 300 under a key taken from a string resource. Mode
 * 2 and any other value open TableActivity with the current selectedValue.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.TableActivity;
import com.welrevan.app.activityclass.WonHistoryActivity;

public final class ResultsNavClickListener implements View.OnClickListener {
    public final int mode;
    public final ResultsFragment host;
    public final Context context;

    public ResultsNavClickListener(ResultsFragment fragment, Context context, int mode) {
        this.mode = mode;
        this.host = fragment;
        this.context = context;
    }

    public final void onClick(View view) {
        Context context = this.context;
        ResultsFragment host = this.host;

        switch (this.mode) {
            case 0:
                Intent intent = new Intent(context, WonHistoryActivity.class);
                // The extra value is the only difference between modes 0 and 1, and it is what
                // sets the two history views apart.
                intent.putExtra(host.getString(R.string.strtype), 400);
                host.startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(context, WonHistoryActivity.class);
                intent2.putExtra(host.getString(R.string.strtype), 300);
                host.startActivity(intent2);
                break;
            case 2:
              default:
                Intent intent3 = new Intent(context, TableActivity.class);
                // selectedValue is read at click time, so a change to the static field after the
                // listener was created is still passed on. If nothing ever set it, the extra is
                // the empty string.
                intent3.putExtra(host.getString(R.string.game_selectedValue), ResultsFragment.selectedValue);
                host.startActivity(intent3);
                break;
        }
    }
}
