/*
 * Ties a TabHost to a ViewPager so that each tab is one fragment page. The TabHost shows only
 * indicators over empty content views, and the pager shows the fragments. Each side listens to the
 * other: a tab change moves the pager, and a swipe selects the tab. Tab index equals page position
 * because addTab adds both in the same order. Back presses are forwarded to the fragment on the
 * current page.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The tab-adapter that controls fragments and is connected to pager.
 *
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements
        TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    /**
     * addTab appends a running counter to this prefix, so tabs are tagged tabTag0, tabTag1 and so
     * on in the order they are added.
     */
    private final static String TAB_TAG = "tabTag";  
        
    private TabHost tabs;
    private ViewPager pager;
    private FragmentActivity activity;
    private List<Fragment> fragments;
    private int tabNumber;
    
    public TabPagerAdapter(FragmentActivity activity, TabHost tabs, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.tabs = tabs;
        this.pager = pager;
        this.fragments = new ArrayList<Fragment>();
        // The listeners are wired here, so the activity only has to create the adapter and add
        // tabs.
        tabs.setOnTabChangedListener(this);
        pager.setAdapter(this);
        pager.setOnPageChangeListener(this);
    }
    
    public void addTab(String name, Fragment fragment){
        String tag = TAB_TAG + tabNumber++;
        TabHost.TabSpec tabSpec = tabs.newTabSpec(tag);
        tabSpec.setIndicator(getTabIndicator(name));
        tabSpec.setContent(new DummyTabFactory(activity));
        tabs.addTab(tabSpec);
        fragments.add(fragment);
        // Tells the pager the page count grew, so the new fragment becomes a page.
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
    
    /**
     * A recreated screen gets back the fragments that the fragment manager restored, not the
     * ones added, so the list is pointed at those that are shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Blocks the tab widget's children from taking focus while the tab is switched, then
        // restores the previous setting. This keeps a swipe-driven tab change from pulling focus
        // to the tab bar.
        TabWidget widget = tabs.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabs.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Selecting a tab moves the pager to the same index.
        pager.setCurrentItem(tabs.getCurrentTab());
    }

    /**
     * Create the tab indicator that displays text
     * 
     * @param text
     *            the text to show in the indicator
     * @return view to display as the indicator
     */
    private View getTabIndicator(String text) {
        View view = activity.getLayoutInflater().inflate(R.layout.tab_indicator, null, false);
        TextView textView = (TextView) view.findViewById(R.id.tab_indicator_label);
        textView.setText(text);
        return view;
    }
    
    /**
     * 
     * Supplies empty placeholder views as tab content; the pages are shown by the pager.
     *
     */
    private static class DummyTabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            // Blank view with zero minimum size, since the tab content area is not used.
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

	public boolean onBackPressed() {
		// The fragment on the current page must implement
		// StatisticsActivity.OnBackPressedListener, or the cast fails. Its result is returned as
		// whether back was handled.
		return ((StatisticsActivity.OnBackPressedListener)fragments.get(pager.getCurrentItem())).onBackPressed();
	}

}
