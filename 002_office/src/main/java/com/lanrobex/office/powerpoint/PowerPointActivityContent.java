/*
 * Shows a presentation file in an activity and lets the user page through its slides. onCreate
 * resolves the file from the intent, reports an open event, records an optional thumbnail target,
 * inflates the layout and calls loadPresentation. loadPresentation rebuilds the views and opens a
 * ConversionSession with this object as its progress listener. Once the listener callbacks post
 * ContentInitRunnable to the UI thread, slides are shown through goToSlide, isEnabled (next),
 * isLocked (previous) and requestSlide, which all end in showSlide. finish saves a thumbnail of
 * the current view and broadcasts the file and thumbnail paths.
 */
package com.lanrobex.office.powerpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import proguard.annotation.Keep;
import com.google.common.base.Preconditions;

@Keep
public class PowerPointActivityContent
    extends ActivityContent
    implements ScalableBoundsOption, FloatAccessor, ProgressListener
{
    SlideThumbnailAdapter thumbnailAdapter;
    /**
     * Created once in the constructor and handed to each new SlideThumbnailAdapter, so the paths
     * survive every rebuild in loadPresentation.
     */
    List thumbnailPaths;
    AdapterView navigator;
    ImageView loadingImage;
    /**
     * Used here only by the empty synchronized block in onDestroy.
     */
    Object lock;
    SlidingDrawer noteDrawer;
    
    /**
     * These three start at -1 in onCreate. goToSlide accepts slides from minSlide to maxSlide
     * inclusive, and the navigator position of a slide is its number minus minSlide.
     */
    int minSlide;
    int maxSlide;
    int currentSlide;
    /**
     * While this is null, every navigation method does nothing, and a rebuild leaves the loading
     * animation running.
     */
    com.lanrobex.office.powerpoint.view.TextBodyBuilder textBuilder;
    
    /**
     * Opened by loadPresentation only when null, ended in onDestroy and dropped by onCancel; a
     * non-null session on rebuild means the file is not opened again.
     */
    ConversionSession session;
    
    private File presentationFile;
    
    private PresentationView presentationView;
    private CheckBox thumbnailCheckBox;
    private TextView pageLabel;
    private TextView noteText;
    private SpannableStringBuilder defaultNote;
    
    private File thumbnailFile;
    private int thumbnailWidth;
    private int thumbnailHeight;
    
    /**
     * accepts reads only the first and last entries of ZOOM_LEVELS, so the accepted zoom range is
     * 50 to 200 percent.
     */
    private int zoomPercent;	// default: 100
    private static final int[] ZOOM_LEVELS = { 50, 75, 100, 125, 150, 200 };

    @Keep
    public PowerPointActivityContent(IActivity mainActivity) {
		super(mainActivity);
        this.thumbnailPaths = new ArrayList();
        this.lock = new Object();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// Must run first, so the host Activity is created before any intent or view access.
		super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        File file = null;
        // Without a data URI, the path comes from the "ppt_file" extra; when that is missing,
        // creation fails with IllegalArgumentException whether or not there is saved state.
        if(data == null){
            String filename = intent.getStringExtra("ppt_file");
            if(filename != null)
                file = new File(filename);
            if(file == null)
                if(savedInstanceState != null){
                    throw new IllegalArgumentException();
                } else
                {
                    throw new IllegalArgumentException();
                }
        } else{
            file = new File(data.getPath());
        }
        presentationFile = file;

        HashMap eventParameter = new HashMap();
        // The file type is the lowercased extension including its dot, e.g. "Deck.PPTX" gives
        // ".pptx"; a name with no dot gives "unknow".
        eventParameter.put("__FILE_SIZE__", AppReporter.sizeRange(presentationFile.length()));
        String name = presentationFile.getName();
        int last = name.lastIndexOf('.');
        if(last == -1)
            eventParameter.put("__FILE_TYPE__", "unknow");
        else
            eventParameter.put("__FILE_TYPE__", name.substring(last).toLowerCase(Locale.US));
        AppReporter.reportEvent(getActivity(), ProductType.PPT, EventType.Open, eventParameter);

        setTitle(name);
        
        // A thumbnail target is kept only when the path and a positive width and height (height
        // under the "bitmapHeigth" key) are given and the file can be written after an attempt to
        // create it. Otherwise thumbnailFile stays null and no thumbnail is saved.
        String bitmapPath = intent.getStringExtra("bitmapPath");
        int bitmapWidth = intent.getIntExtra("bitmapWidth", 0);
        int bitmapHeight = intent.getIntExtra("bitmapHeigth", 0);
        if(bitmapPath != null && bitmapWidth > 0 && bitmapHeight > 0){
            File thumbnailFile2 = new File(bitmapPath);
            if(!thumbnailFile2.exists())
                try
                {
                    thumbnailFile2.createNewFile();
                }
                catch(IOException ioexception)
                {
                    AppLog.logException(ioexception);
                }
            if(thumbnailFile2.canWrite())
            {
                thumbnailFile = thumbnailFile2;
                thumbnailWidth = bitmapWidth;
                thumbnailHeight = bitmapHeight;
            }
        }
        
        noop(R.layout.powerpoint_main);
        setContentView(getLayoutId("powerpoint_main"));
        // Zoom and slide bounds are reset before loading, so navigation stays inactive until
        // content arrives.
        zoomPercent = 100;
        minSlide = -1;
        maxSlide = -1;
        currentSlide = -1;
        // Shown for slides that have no note; the span covers the whole text.
        defaultNote = new SpannableStringBuilder();
        noop(R.string.ppt_note_no_note);
        String noNote = getText(getStringId("ppt_note_no_note")).toString();
        defaultNote.append(noNote);
        defaultNote.setSpan(new ForegroundColorSpan(-7829368), 0, noNote.length(), 34);
        loadPresentation(presentationFile);
    }

    /**
     * Rebuilds the slide area from the current layout on each call. The file is used only when
     * there is no session yet, which is why onConfigurationChanged can pass null.
     */
    private void loadPresentation(File file)
    {
        noop(R.id.slide_content_wrapper);
        LinearLayout linearlayout = (LinearLayout)findViewById(getIdId("slide_content_wrapper"));
        // Clearing the wrapper keeps a single PresentationView after a rebuild.
        linearlayout.removeAllViews();
        presentationView = new PresentationView(getActivity(), null);
        linearlayout.addView(presentationView);
        presentationView.enableMultiTouchScale(this);
        presentationView.setSlideRequestListener(this);
        presentationView.enableAutoFixScreen();
        presentationView.setBackgroundResource(getDrawableId("ppt_stage_bg"));
        noop(R.id.slide_loading);
        loadingImage = (ImageView)findViewById(getIdId("slide_loading"));
        noop(R.anim.ppt_loading);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), getAnimId("ppt_loading"));
        animation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(animation);
        noop(R.id.slide_page);
        pageLabel = (TextView)findViewById(getIdId("slide_page"));
        pageLabel.setClickable(false);
        // The page label stays unclickable until the content is ready.
        pageLabel.setOnClickListener(new GotoClickListener(this));
        noop(R.id.slide_image_navigate_box_hoz);
        navigator = (AdapterView)findViewById(getIdId("slide_image_navigate_box_hoz"));
        // Layouts provide either a horizontal or a vertical thumbnail strip. If neither exists,
        // checkNotNull throws NullPointerException.
        if(navigator == null)
        {
            noop(R.id.slide_image_navigate_box_ver);
            navigator = (AdapterView)findViewById(getIdId("slide_image_navigate_box_ver"));
        }
        Preconditions.checkNotNull(navigator);
        thumbnailAdapter = new SlideThumbnailAdapter(thumbnailPaths);
        navigator.setAdapter(thumbnailAdapter);
        navigator.setOnItemClickListener(new ActivityItemClickListener(this));
        noop(R.id.slide_thumbnail_btn);
        thumbnailCheckBox = (CheckBox)findViewById(getIdId("slide_thumbnail_btn"));
        // The thumbnail toggle is optional in the layout.
        if(thumbnailCheckBox != null)
            thumbnailCheckBox.setOnCheckedChangeListener(new VisibilityToggleListener(this));
        noop(R.id.slide_note_container);
        noteDrawer = (SlidingDrawer)findViewById(getIdId("slide_note_container"));
        noop(R.id.slide_note_content);
        noteText = (TextView)findViewById(getIdId("slide_note_content"));
        noteText.setOnTouchListener(new DrawerTouchListener(this));
        // First load: the session reports back to this object. If startSession fails after open
        // succeeded, the opened session is ended before the exception is rethrown wrapped in
        // RuntimeException.
        if(session == null)
        {
            Context context = getActivity().getApplicationContext();
            try
            {
                PptShapeFactory pptshapefactory = new PptShapeFactory(file, context);
                session = pptshapefactory.withListener(this).open();
                session.startSession();
            }
            catch(Exception exception)
            {
                if(session != null)
                    session.endSession();
                throw new RuntimeException(exception);
            }
        } else
        {
            // On a rebuild with a live session and loaded content, the loading animation is
            // stopped and hidden, the note drawer is shown and the page label enabled.
            // DeferredUpdateScheduler then runs on a new thread.
            if(textBuilder != null)
            {
                loadingImage.clearAnimation();
                loadingImage.setVisibility(8);
                noteDrawer.setVisibility(0);
                pageLabel.setClickable(true);
            }
            (new Thread(new DeferredUpdateScheduler(this))).start();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        AppReporter.onActivityResume(getActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Forces the slide view to redraw on return to the foreground.
        presentationView.invalidate();
    	AppReporter.onActivityResume(getActivity());
    }

    @Override
    public void onPause()
    {
    	AppReporter.onActivityPause(getActivity());
        super.onPause();
    }

    @Override
    public void onStop()
    {
    	AppReporter.checkUpdate(getActivity());
        super.onStop();
    }

    @Override
    public void finish()
    {
        // The thumbnail is saved before the broadcast, so "isCreateBitmap" says whether the file
        // now holds a fresh image; "thumbnailPath" is null when no target was given.
        boolean isCreateBitmap = saveThumbnail();
        Intent i = new Intent("notify.recent.file");
        i.putExtra("filePath", presentationFile.getAbsolutePath());
        i.putExtra("thumbnailPath", thumbnailFile == null ? null : thumbnailFile.getAbsolutePath());
        i.putExtra("isCreateBitmap", isCreateBitmap);
        sendBroadcast(i);
        super.finish();
    }

    @Override
    public void onDestroy()
    {
        // The session is ended first. The empty synchronized block then waits until no other
        // thread holds lock, before the host is destroyed.
        if(session != null)
            session.endSession();
        synchronized(lock)
        {
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
	private boolean saveThumbnail()
    {
        boolean flag2 = false;
        // Needs a target file, a session and a view with content. The capture at scale 1.0 is
        // resized to the requested size (ThumbnailUtils center-crops below API 8,
        // createScaledBitmap stretches otherwise), the full capture is recycled, and the result is
        // written as PNG at quality 100. Any Throwable is logged and yields false.
        if(thumbnailFile != null && session != null && presentationView != null && presentationView.getContentView() != null)
        {
            Bitmap bitmap = presentationView.getCapture(1.0F);
            try
            {
                if(bitmap != null)
                {
                    Bitmap bitmap1 = Build.VERSION.SDK_INT < 8 ? ThumbnailUtils.extractThumbnail(bitmap, thumbnailWidth, thumbnailHeight) : Bitmap.createScaledBitmap(bitmap, thumbnailWidth, thumbnailHeight, true);
                    bitmap.recycle();
                    bitmap = bitmap1;
                }
                if(bitmap != null)
                {
                    FileOutputStream fileoutputstream = new FileOutputStream(thumbnailFile);
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
                    bitmap.recycle();
                    fileoutputstream.flush();
                    fileoutputstream.close();
                    flag2 = true;
                }
            }
            catch(Throwable throwable)
            {
                AppLog.logException(throwable);
            }
            return flag2;
        } else
        {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // After re-inflating the layout, the views are rebuilt around the existing session instead
        // of reopening the file.
        super.onConfigurationChanged(newConfig);
        noop(R.layout.powerpoint_main);
        setContentView(getLayoutId("powerpoint_main"));
        loadPresentation(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return super.onTouchEvent(event);
    }

    @Override
    public void onStart2()
    {
    }

    @Override
    public void onFinish()
    {
        // Content setup has to touch views, so it is posted to the UI thread.
        runOnUiThread(new ContentInitRunnable(this));
    }

    @Override
    public void onProgress(int percentage)
    {
    }

    @Override
    public void onError(Exception e)
    {
        // The exception is handed to the UI thread through ExceptionRethrowRunnable.
        runOnUiThread(new ExceptionRethrowRunnable(this, e));
    }

    @Override
    public void onCancel()
    {
        // Dropping the reference makes the next loadPresentation open a new session, and onDestroy
        // and saveThumbnail skip it.
        session = null;
    }

    private float zoomToScale(int zoomPercent)
    {
        // For example, 125 percent gives a scale of 1.25.
        return (float)zoomPercent / 100F;
    }

    private int scaleToPercent(float scale)
    {
        // Truncates, so a scale of 1.259 gives 125.
        return (int)(scale * 100F);
    }

    final void showSlide(int slideNumber)
    {
    	// Callers set currentSlide before calling this, so the page label is correct. The scale is
    	// applied only when the view had no content before, so later slides keep the user's zoom.
    	SlideRenderer slideRenderer = textBuilder.buildTextLayout(presentationView.getGraphicsContext(), slideNumber);
        boolean justFirstInit = presentationView.getContentView() == null;
        presentationView.setContentView(slideRenderer);
        updatePageLabel();
        if(justFirstInit)
            refreshScale();
        SpannableStringBuilder spannableStringBuilder = slideRenderer.getNote();
        if(spannableStringBuilder == null)
        	noteText.setText(defaultNote);
        else
        	noteText.setText(spannableStringBuilder);
        // Adjust the selection of the listcontrol.
        int position = slideNumber - minSlide;
        // For example, with minSlide 1, slide 3 selects navigator position 2.
        navigator.setSelection(position);
    }

    final void goToSlide(int slide)
    {
        // With minSlide 1 and maxSlide 10, slide 10 is shown and slide 11 only shows a toast.
        if(textBuilder != null)
            if(minSlide <= slide && maxSlide >= slide)
            {
                currentSlide = slide;
                showSlide(slide);
            } else
            {
                noop(R.string.ppt_navigate_no_slide);
                Toast.makeText(getActivity(), getStringId("ppt_navigate_no_slide"), 0).show();
            }
    }

    private void updatePageLabel()
    {
        // Formats as current over last slide, e.g. "3/10".
        pageLabel.setText((new StringBuilder()).append(currentSlide).append("/").append(maxSlide).toString());
    }

    @Override
    public boolean accepts(float value)
    {
        // For example, 0.5 gives 50 and is accepted; 2.5 gives 250 and is rejected.
        int percent = scaleToPercent(value);
        return percent >= ZOOM_LEVELS[0] && percent <= ZOOM_LEVELS[ZOOM_LEVELS.length - 1];
    }

    @Override
    public void setValue(float value)
    {
        // The stored percent is what refreshScale applies the next time it runs.
        zoomPercent = scaleToPercent(value);
    }

	@Override
	public boolean isEnabled()
    {
        // Moves to the next slide and returns true unless the last slide is shown; in that case it
        // shows a toast and returns false. It also returns false while textBuilder is null.
        boolean flag = false;
		if(textBuilder != null)
			if(maxSlide > currentSlide){
				currentSlide+=1;
				showSlide(currentSlide);
				flag = true;
			} else
			{
				noop(R.string.ppt_navigate_no_next);
				Toast.makeText(getActivity(), getStringId("ppt_navigate_no_next"), 0).show();
			}
		return flag;
    }

	@Override
	public boolean isLocked()
    {
        // Moves to the previous slide and returns true unless the first slide is shown; in that
        // case it shows a toast and returns false. It also returns false while textBuilder is
        // null.
        boolean flag = false;
		if(textBuilder != null)
			if(minSlide < currentSlide){
				currentSlide-=1;
				showSlide(currentSlide);
				flag = true;
			} else
			{
				noop(R.string.ppt_navigate_no_prev);
				Toast.makeText(getActivity(), getStringId("ppt_navigate_no_prev"), 0).show();
			}
		return flag;
    }
    
	final void refreshScale()
    {
		final float assumedScale = zoomToScale(zoomPercent);
		presentationView.notifyScale(assumedScale);
    }

	public boolean requestSlide(int pageNum){
		// Returns true even when goToSlide rejects the slide or does nothing.
		goToSlide(pageNum);
		return true;
	}

}
