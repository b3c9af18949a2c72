/*
 * Feeds a ViewPager one TournamentInfoFragment per tournament in the list given to setList, and
 * uses each tournament's name as the page title. getItemPosition compares the position and
 * tournament a live fragment was built with against the current list. After a new list and a
 * data-change notification, only pages whose tournament moved or vanished are rebuilt. Saved state
 * is neither written nor restored, so pages are rebuilt from the list rather than from saved
 * fragment state.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quararix.android.apps.pokertimer.model.Tournament;

import java.util.List;

public class TournamentInfoFragmentAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<Tournament> tournaments;

    public TournamentInfoFragmentAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setList is called the pager has no pages.
        return (tournaments != null) ? tournaments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A null entry in the list yields a null fragment.
        return (tournaments != null && tournaments.get(position) != null)
                ? TournamentInfoFragment.newInstance(context, position, tournaments.get(position)) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object != null) {
            TournamentInfoFragment fragment = (TournamentInfoFragment) object;
            int pagePosition = fragment.getViewPagerPosition();
            Tournament shownTournament = fragment.getTournament();
            try {
                Tournament currentTournament = tournaments.get(pagePosition);
                // Example: remove the tournament at index 1 of three. The page at 2 reads index 2
                // of a two-item list, lands in the catch and is rebuilt. The page at 1 finds a
                // different tournament, falls through and is rebuilt too.
                if (currentTournament.equals(shownTournament)) {
                    return POSITION_UNCHANGED;
                }
            } catch (IndexOutOfBoundsException e) {
                return POSITION_NONE;
            }
        }

        return POSITION_NONE;
    }

    public List<Tournament> getList() {
        return tournaments;
    }

    @Override
    public String getPageTitle(int position) {
        // This assumes a list was set and that position is in range.
        return tournaments.get(position).getName();
    }

    public void setList(List<Tournament> tournaments) {
        this.tournaments = tournaments;
    }

    @Override
    public void restoreState(Parcelable savedState, ClassLoader loader) {
        // no-op
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
