/*
 * Finishes setting up the slide view, but only while the host is not finishing. It first starts a
 * background SlideExporter thread. It then builds the text body, sets the slide range, hides the
 * loading image and shows the note drawer.
 */
package com.lanrobex.office.powerpoint;

import android.view.View;

class ContentInitRunnable implements Runnable {
    final PowerPointActivityContent content;

    ContentInitRunnable(PowerPointActivityContent content) {
        this.content = content;
    }

    @Override
    public void run()
	    {
		
	    	if(!content.isHostFinishing())
	    	{
	    		// The exporter thread starts before initView, so it runs while the view state
	    		// below is still being set.
	    		loadInBackground();
	    		initView();
	    	}
	    }

    private void initView()
	    {
	    	content.textBuilder = new com.lanrobex.office.powerpoint.view.TextBodyBuilder(content.session.getPPTContext());
	    	content.minSlide = content.textBuilder.getParagraphCount();
	    	// Example: a paragraph count of 2 and a char count of 5 give minSlide 2, maxSlide 6
	    	// and currentSlide 1.
	    	content.maxSlide = content.minSlide + content.textBuilder.getCharCount() - 1;
	    	content.currentSlide = content.textBuilder.getParagraphCount() - 1;
	    	content.loadingImage.clearAnimation();
	    	content.loadingImage.setVisibility(View.GONE);
	    	content.noteDrawer.setVisibility(View.VISIBLE);
	    	content.thumbnailAdapter.setPageOffset(content.minSlide);
	        
	    	content.isEnabled();
	    }
	    
	    private void loadInBackground()
	    {
	    	Thread thread = new Thread(new SlideExporter(this));
	    	thread.start();    	
	    }
}
