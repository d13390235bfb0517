package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.BidEntryFragment;
import app.ui.BidFragment;
import app.ui.NumberGridFragment;

import com.welrevan.app.activityclass.DishawarappActivity;

public final class DishawarPagerAdapter extends FragmentStateAdapter {

    public DishawarPagerAdapter(DishawarappActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        // The pager always has exactly three pages.
        return 3;
    }

    /**
     * Page 0 is the number grid, 1 the digit bids and 2 the typed entries; the pager tags them
     * f0, f1 and f2.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new NumberGridFragment();
            case 1:
                return new BidFragment();
            default:
                return new BidEntryFragment();
        }
    }

}
