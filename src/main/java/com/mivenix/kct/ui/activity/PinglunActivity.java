/*
 * Shows the comment list screen by setting the title and placing a new PinglunFragment into the
 * search result container when its views are initialised.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.CustomActivity;
import com.mivenix.kct.ui.fragment.PinglunFragment;

public class PinglunActivity extends CustomActivity {
	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();
		
		title_tv.setText("评论");
		PinglunFragment searchFragment=new PinglunFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, searchFragment).commit();
	}
}
