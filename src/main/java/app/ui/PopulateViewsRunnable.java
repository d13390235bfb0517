/*
 * Rebuilds one of two horizontal tickers on the home fragment from a JSON array, then posts a
 * TickerStartTask to the matching scroll view. Kind 0 fills the winner container through the
 * fragment's addWinnerItem; every other kind builds styled chip TextViews in the result row.
 */
package app.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.welrevan.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PopulateViewsRunnable implements Runnable {



    /**
     * 0 selects the winners list; any other value selects the chip row.
     */
    public final int kind;

    public final HomeFragment target;

    public final JSONArray items;

    public PopulateViewsRunnable(HomeFragment target, JSONArray items, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.items = items;
    }


    @Override
    public final void run()
    {


        switch (kind)
        {
            default:

                // Old chips are removed first so repeated runs do not stack duplicates.
                target.bottomLayoutThree.removeAllViews();
                for (int i = 0; i < this.items.length(); i++)
                {
                    try
                    {
                        // A failure on one item is swallowed, so that chip is skipped and the rest
                        // still render.
                        JSONObject jsonObject = this.items.getJSONObject(i);
                        // optString yields an empty string for a missing key, e.g. only game_name
                        // X shows as X ().
                        String gameName = jsonObject.optString("game_name");
                        String result = jsonObject.optString("result");

                        TextView textView = new TextView(target.getContext());
                        textView.setText(gameName + " (" + result + ")");
                        textView.setTextColor(Color.parseColor("#2A2A2A"));
                        textView.setTextSize(12f);
                        textView.setTypeface(ResourcesCompat.getFont(target.getContext(),R.font.gotham_font_bold));
                        textView.setSingleLine(true);
                        textView.setEllipsize(null);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setMinHeight(target.dp(34));
                        textView.setPadding(target.dp(18), target.dp(6), target.dp(18), target.dp(6));

                        // Backgrounds alternate by index: even positions yellow, odd green.
                        if (i % 2 == 0)
                        {
                            textView.setBackgroundResource(R.drawable.bg_span_yellow);
                        }
                        else
                        {
                            textView.setBackgroundResource(R.drawable.bg_span_green);
                        }

                        // Height matches the 34 dp minimum; side margins are 10 raw pixels, not
                        // dp.
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, target.dp(34));
                        params2.gravity = Gravity.CENTER_VERTICAL;
                        params2.setMargins(10, 0, 10, 0);

                        target.bottomLayoutThree.addView(textView, params2);
                    }
                    catch (Exception e)
                    {

                    }
                }
                // After the chips are built the second bottom layout is hidden and the task with
                // code 8 is posted on the chip scroller.
                target.bottomLayoutTwo.setVisibility(View.GONE);
                target.chipScroll.post(new TickerStartTask(target, 8));
                return;

            case 0:
                target.winnerContainer.removeAllViews();
                // The winners are added twice in a row, so the content repeats and TickRunnable's
                // reset to zero at half the container width lands on matching items.
                for (int j = 0; j < items.length(); j++)
                {
                    target.addWinnerItem(items, j);
                }
                int index;
                for (index = 0; index < items.length(); index++)
                {
                    target.addWinnerItem(items, index);
                }
                target.tabScroll.post(new TickerStartTask(target, 7));
                return;
        }

    }
}
