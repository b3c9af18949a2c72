/*
 * Hosts the leaderboard and history fragments as two tabs backed by a ViewPager, with
 * TabPagerAdapter keeping tab and page in step. The selected tab tag is saved across recreation
 * and restored after the tabs are added. Back presses go first to the fragment on screen.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

/**
 * Displays statistics.
 *
 */
public class StatisticsActivity extends BaseActivity {
	
	private final static String CURRENT_TAB_KEY = "current tab";
	
	private ViewPager pager;
	private TabHost tabs;
	private TabPagerAdapter adapter;
	
	public static void startNewActivity(Activity parent) {
		Intent intent = new Intent(parent, StatisticsActivity.class);
		parent.startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		if(!adapter.onBackPressed()) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic);
		pager = (ViewPager) findViewById(R.id.statistic_pager);
		// Keeps both pages alive, so switching tabs does not recreate either fragment.
		pager.setOffscreenPageLimit(2);
		tabs = (TabHost) findViewById(android.R.id.tabhost);
		tabs.setup();

		adapter = new TabPagerAdapter(this, tabs, pager);

		adapter.addTab(getString(R.string.activity_statistics_tab_leaderboard), new LeaderboardFragment());
		adapter.addTab(getString(R.string.activity_statistics_tab_history), new HistoryFragment());
		
		// Restoring works only after both tabs are added, since the saved value is one of their
		// tags.
		if (savedInstanceState != null) {
            tabs.setCurrentTabByTag(savedInstanceState.getString(CURRENT_TAB_KEY));
        }
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		if (tabs != null) {
            outstate.putString(CURRENT_TAB_KEY, tabs.getCurrentTabTag());
        }
	}

	/**
	 * Returning true means the fragment handled back and the activity should not close.
	 */
	protected interface OnBackPressedListener {
		boolean onBackPressed();
	}
}
