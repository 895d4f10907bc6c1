/*
 * Main explorer screen with five pages: cloud, local files, recent documents, function and more.
 * Through the OfficeBaseActivity hooks, it fills the inherited fragment list, the clickable tab
 * labels and the action bar items, all with the same indices 0 to 4. It opens on index 2, the
 * recent-documents page. After the views are set up, it checks the startup promotions.
 */
package com.lanrobex.office.explorer;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrobex.office.explorer.promotion.PromotionInfo;
import com.lanrobex.office.explorer.promotion.PromotionManager;
import com.lanrobex.office.explorer.promotion.StartupPromotion;
import com.lanrobex.office.explorer.view.ActionBar;

import java.util.TreeMap;

public class OfficePanelActivity extends OfficeBaseActivity {
	private CloudFragment cloudPanel;
	private RecentFragment recentFragment;
	private LocalPanel localPanel;
	private MorePanel morePanel;
	private RecentPanel functionPanel;

	private TextView functionView, cloudServiceView, recentDocumentView, moreView, localFileView;

	private TreeMap<Integer, PromotionInfo> mPromotions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passes null instead of the saved state, so the base class restores nothing and the pages
		// are always built fresh.
		super.onCreate(null);
		setContentView(R.layout.explorer_panel);
		
		// In the order used below, index 2 is the recent-documents page, and the tab count of 5
		// matches the five pages added.
		currentIndex = 2;
		startIndex = 2;
		tabCount = 5;
		
		initViews();

		// TreeMap values come in ascending key order, so promotions with lower keys are checked
		// first.
		mPromotions = PromotionManager.getInstance().getPromotions(this);

		// Stop at the first startup promotion that is shown and prompts
		for (PromotionInfo promotionInfo : mPromotions.values()) {
			if (StartupPromotion.class.isInstance(promotionInfo) && promotionInfo.shouldShow()) {
				StartupPromotion promotion = (StartupPromotion) promotionInfo;
				if (promotion.needsPrompt(this)) {
					break;
				}
			}
		}

	}

	/**
	 * The list order sets the page order: 0 cloud, 1 local, 2 recent, 3 function, 4 more. It
	 * differs from the order in which the fragments are created above.
	 */
	@Override
	protected void initFragments() {
		cloudPanel = new CloudFragment();
		recentFragment = new RecentFragment();
		localPanel = new LocalPanel();
		morePanel = new MorePanel();
		functionPanel = new RecentPanel();	

		fragments.add(cloudPanel);
		fragments.add(localPanel);
		fragments.add(recentFragment);
		fragments.add(functionPanel);
		fragments.add(morePanel);	
	}

	/**
	 * Each label's tag is its page index, and the activity itself handles the clicks.
	 */
	@Override
	protected void initLayout() {
		cloudServiceView = (TextView) findViewById(R.id.cloud_service);
		cloudServiceView.setOnClickListener(this);
		cloudServiceView.setTag(0);
		localFileView = (TextView) findViewById(R.id.local_file);
		localFileView.setOnClickListener(this);
		localFileView.setTag(1);
		recentDocumentView = (TextView) findViewById(R.id.recent_document);
		recentDocumentView.setOnClickListener(this);
		recentDocumentView.setTag(2);
		functionView = (TextView) findViewById(R.id.function);
		functionView.setOnClickListener(this);
		functionView.setTag(3);
		moreView = (TextView) findViewById(R.id.more);
		moreView.setOnClickListener(this);
		moreView.setTag(4);
	}
	/**
	 * Each action item is bound to the pager page with the same index as its fragment.
	 */
	@Override
	protected void initTabs() {
		ActionBar.PageActionItem cloud = new ActionBar.PageActionItem(viewPager, 0, R.drawable.explorer_cloud_service_icon);
		actionBar.addAction(cloud);
		ActionBar.PageActionItem local = new ActionBar.PageActionItem(viewPager, 1, R.drawable.explorer_local_file_icon);
		actionBar.addAction(local);
		ActionBar.PageActionItem recent = new ActionBar.PageActionItem(viewPager, 2, R.drawable.explorer_recent_document_icon);
		actionBar.addAction(recent);
		ActionBar.PageActionItem function = new ActionBar.PageActionItem(viewPager, 3, R.drawable.explorer_function_icon);
		actionBar.addAction(function);
		ActionBar.PageActionItem more = new ActionBar.PageActionItem(viewPager, 4, R.drawable.explorer_more_icon);
		actionBar.addAction(more);
	}

}
