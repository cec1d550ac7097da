// TEMPORARY, until issue 5 stages the real landing/cardfragment/fragment/CardListFragment.java (with
// CustomTabsBar, CardTabFactory, CardTabSortController and CardsPresenter): LandingPagerAdapter names
// the Cards tab's class, so the home screen can't compile without one. This one shows nothing.
// Issue 5 deletes this file and its line in build/stage/issue-04.txt.
package com.ixlevio.landing.cardfragment.fragment;

import androidx.fragment.app.Fragment;

public class CardListFragment extends Fragment {

    public static CardListFragment newInstance() {
        return new CardListFragment();
    }
}
