/*
 * Supplies a ViewPager with fragments and tab titles taken from two parallel lists that the caller
 * assigns after construction.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Both lists start null and must be set before the pager asks for a count or a page. Entry i
     * of pageTitles labels entry i of fragments, so the titles list needs at least as many
     * entries.
     */
    public ArrayList pageTitles;
    public ArrayList fragments;


    public FragmentTabAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.pageTitles.get(position);
    }
}
