/*
 * On click, opens the text stored under the phoneNumber2 preference as a URI with an ACTION_VIEW
 * intent started from the fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import com.welrevan.app.shareprefclass.AppPreferences;

public final class PhoneLinkClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final Context context;

    public PhoneLinkClickListener(HomeFragment fragment, Context context)
    {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        Context context = this.context;
        // The stored value is logged at error level before use; an absent key reads as the empty
        // string.
        Log.e("TELGRAM", AppPreferences.prefs(context).getString("phoneNumber2", ""));
        String str = AppPreferences.prefs(context).getString("phoneNumber2", "");
        // Until the app details store a link there is nothing to open.
        if (str.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The text is parsed as-is, so its scheme decides which app handles the intent.
        intent.setData(Uri.parse(str));
        fragment.startActivity(intent);
    }
}
