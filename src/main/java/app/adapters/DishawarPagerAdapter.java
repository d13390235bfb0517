package app.adapters;

import androidx.viewpager2.adapter.d_2;

import com.welrevan.app.activityclass.DishawarappActivity;

public final class DishawarPagerAdapter extends d_2 {

    public DishawarPagerAdapter(DishawarappActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // The pager always has exactly three pages.
        return 3;
    }

}
