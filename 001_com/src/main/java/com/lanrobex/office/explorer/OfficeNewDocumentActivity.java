/*
 * Screen for creating a new document from a template, with a Word page and an Excel page in a
 * ViewPager. The bottom buttons and the pager are kept in step through selectTab: a button tap
 * sets the page, and a swipe sets the button highlight. Each page's fragment lists its templates
 * in a grid, and tapping one hands the template id and name to FileHelper to start the new
 * document. Analytics sessions follow the activity lifecycle.
 */
package com.lanrobex.office.explorer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.explorer.adapter.NewFileGridAdapter;
import com.lanrobex.office.explorer.adapter.RecentPagerAdapter;
import com.lanrobex.office.explorer.model.Template;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.Templates;

import java.util.ArrayList;

public class OfficeNewDocumentActivity extends FragmentActivity implements View.OnClickListener{
	
	protected RecentPagerAdapter pagerAdapter;
	protected ViewPager viewPager;
	protected RelativeLayout bottomTab;
	protected int initialTab;
	protected int selectedTab ;
	protected int pageCount;
	/**
	 * Page order is Word at 0 and Excel at 1, matching the button tags and selectTab.
	 */
	protected ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private Button wordButton,excelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.explorer_new_document);
		initialTab = 0;
		selectedTab = 0;
		pageCount = 2;
		initPager();
	}
	private void initPager(){
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		bottomTab = (RelativeLayout) findViewById(R.id.bottom_tab);
		// The buttons must exist before selectTab(0) below, which sets their selected state.
		initButtons();

		final NewWordFragment wordFragment = new NewWordFragment();
		final NewExcelFragment excelFragment = new NewExcelFragment();
		
		fragments.add(wordFragment);
		fragments.add(excelFragment);
		

		pagerAdapter = new RecentPagerAdapter(this.getSupportFragmentManager(),fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(initialTab);
		selectTab(0);
		// Keeps the button highlight following swipes between pages.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab( viewPager.getCurrentItem());	
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	
	protected void initButtons() {
		wordButton = (Button) findViewById(R.id.new_word);
		wordButton.setOnClickListener(this);
		// Tags hold the page index each button stands for.
		wordButton.setTag(0);
		excelButton = (Button) findViewById(R.id.new_excel);
		excelButton.setOnClickListener(this);
		excelButton.setTag(1);
		wordButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTab(0);				
			}
		});
		excelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTab(1);				
			}
		});
		
	}
	/**
	 * Any index other than 0 selects the Excel page; for example, selectTab(5) shows page 1.
	 */
	public void selectTab(int tabIndex) {
		if(tabIndex==0){
			wordButton.setSelected(true);
			excelButton.setSelected(false);
			viewPager.setCurrentItem(0);
		}else{
			wordButton.setSelected(false);
			excelButton.setSelected(true);
			viewPager.setCurrentItem(1);
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.new_word || v.getId() == R.id.new_excel)
		{
			int tabIndex = (Integer) v.getTag();
			viewPager.setCurrentItem(tabIndex);
		}
	}
	
	
	/**
	 * Shows the Word templates in a grid. The same list backs both the adapter and the click
	 * handler, so a grid position indexes the right template.
	 */
	public static class NewWordFragment extends Fragment
	{
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			View calendarView = inflater.inflate(R.layout.explorer_new_document_fragment, container, false);
			GridView newFileGird = (GridView) calendarView.findViewById(R.id.newfile_gird);
			
			final ArrayList<Template> wordTemplates = (ArrayList<Template>) new Templates().getWordTemplates();
			newFileGird.setAdapter(new NewFileGridAdapter(getActivity() ,wordTemplates));
			newFileGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// For example, tapping the third cell reads wordTemplates.get(2).
					int templateId = wordTemplates.get(position).getTemplateId();
					String templateName = wordTemplates.get(position).getName();
					FileHelper.startNewWordDocument(getActivity(),templateId,templateName);					
				}
			});
			
			
			return calendarView;
		}
	}
	/**
	 * Same as the Word page, but with the Excel templates and startNewExcelDocument.
	 */
	public static class NewExcelFragment extends Fragment{

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			View calendarView = inflater.inflate(R.layout.explorer_new_document_fragment, container, false);
			GridView newFileGird = (GridView) calendarView.findViewById(R.id.newfile_gird);
			
			final ArrayList<Template> excelTemplates =  (ArrayList<Template>) new Templates().getExcelTemplates();
			newFileGird.setAdapter(new NewFileGridAdapter(getActivity() ,excelTemplates));
			newFileGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					int templateId = excelTemplates.get(position).getTemplateId();
					String templateName = excelTemplates.get(position).getName();
					FileHelper.startNewExcelDocument(getActivity(),templateId,templateName);					
				}
			});
			
			
			return calendarView;
		}
		
	}
	/**
	 * Each lifecycle step is reported to Analytics, pairing start with stop and resume with pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startSession(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stopSession(this);
	}

}
