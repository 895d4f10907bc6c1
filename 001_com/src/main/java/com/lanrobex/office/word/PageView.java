/*
 * Lays a word-processing document out into a vertical stack of pages and draws it with pan, fling,
 * pinch-zoom, double-tap zoom and D-pad scrolling. Callers must call setGraphicsContext, then
 * setDocument, then relayout: relayout cuts the document into sections, turns each section's range
 * into LayoutBoxes and fills those boxes into PageBoxes in order. onDraw centres each page within
 * the widest page's width and stacks the pages downward at the current zoom. Touch, scale and
 * double-tap handlers share zoom, fitZoom and the view's scroll position, and every scroll passes
 * through the clamped scrollTo override.
 */
package com.lanrobex.office.word;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.ScaleAnimation;
import android.widget.Scroller;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.util.ElementCollector;
import com.lanrobex.office.word.gesture.ScaleDetector;
import com.lanrobex.office.word.docmodel.UndoManager;
import com.lanrobex.office.word.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.word.docmodel.impl.TextDocument;
import com.lanrobex.office.word.docmodel.tree.IElementsTree;
import com.lanrobex.office.word.view.ViewImpl;
import com.lanrobex.office.word.view.layout.LayoutSpan;
import com.lanrobex.office.word.view.layout.PageInsets;
import com.lanrobex.office.word.view.layout.PageMargins;
import com.lanrobex.office.word.view.layout.PageSize;
import com.lanrobex.office.word.view.box.ForcedBreakBox;
import com.lanrobex.office.word.view.box.LayoutBox;
import com.lanrobex.office.word.view.box.PageBox;
import com.lanrobex.office.word.view.render.BoxRenderer;
import com.lanrobex.office.word.view.render.ZoomModel;
import com.lanrobex.office.word.view.engine.LayoutContext;
import com.lanrobex.office.word.view.engine.LayoutPainter;

import java.util.ArrayList;
import java.util.List;

public class PageView extends View implements OnDoubleTapListener {
	
		/**
		 * Factor applied by a double tap made at fit zoom; the result is still capped at 3x.
		 */
		private static float DOUBLE_TAP_ZOOM = 2.5f;

	    /**
	     * Converts document units to pixels for page size, margins and layout, and is applied to
	     * the canvas on each draw.
	     */
	    ZoomModel graphics;
	    /**
	     * zoom is the current scale of content to screen; fitZoom is the scale at which the widest
	     * page fills the width.
	     */
	    private float zoom, fitZoom;
	    /**
	     * Widest page width in pixels at zoom 1; used for centring, scroll limits and the lowest
	     * zoom allowed.
	     */
	    private int contentWidth;
	    private int contentHeight;
	    private Bitmap backBuffer;

	    PageInsets renderer;
	    UndoManager document;
	    BoxRenderer layout;
	    private LayoutPainter layoutEngine;

	    private TextDocument textDocument;

	    /**
	     * Boxes for every section in document order; fillPage indexes into this list to build
	     * pages.
	     */
	    final List<LayoutBox> boxes = new ArrayList<LayoutBox>();
	    final List<PageBox> pages = new ArrayList<PageBox>();

	    Paint paint = new Paint();
	    /**
	     * Cleared by setDocument and set again by relayout; while false, onDraw paints only the
	     * background.
	     */
	    private boolean laidOut = true;

	    Scroller scroller;
	    
	    GestureDetector.SimpleOnGestureListener gestureListener;
	    GestureDetector gestureDetector;
	    
	    ScaleDetector scaleDetector;
	    ScaleAnimation scaleAnimation;
	    
	    VelocityTracker velocityTracker;
	    private static final int INVALID_POINTER = -1;
	    float lastX, lastY;
	    boolean dragging = false;
	    int activePointerId = INVALID_POINTER;
	    /**
	     * Anchor for zooming: touchPoint is the screen focus and contentPoint is the unscaled
	     * content position under it.
	     */
	    private PointF touchPoint, contentPoint;
	    private int minFlingVelocity, maxFlingVelocity;
	    
	    StringBuilder buffer;
	    
	    public PageView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        setFocusable(true);
	        setFocusableInTouchMode(true);

	        setBackgroundColor(Color.LTGRAY);
	        paint.setColor(Color.BLACK);
	        scroller = new Scroller(context);
	        
	        ViewConfiguration configuration = ViewConfiguration.get(context);
	        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	        
	        initScaleDetector();
	        gestureListener = new GestureDetector.SimpleOnGestureListener();
	        gestureDetector = new GestureDetector(context, gestureListener);
	        gestureDetector.setOnDoubleTapListener(this);
	    }

		public PageView(Context context) {
	        super(context);
	        setFocusable(true);
	        setFocusableInTouchMode(true);

	        setBackgroundColor(Color.LTGRAY);
	        paint.setColor(Color.BLACK);
	        scroller = new Scroller(context);
	        
	        ViewConfiguration configuration = ViewConfiguration.get(context);
	        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	        
	        initScaleDetector();
	        
	        gestureListener = new GestureDetector.SimpleOnGestureListener();
	        gestureDetector = new GestureDetector(context, gestureListener);
	        gestureDetector.setOnDoubleTapListener(this);
		}
		
		void initScaleDetector() {
			scaleDetector = new ScaleDetector(getContext(), new ScaleDetector.ScaleListener() {
				@Override
				public boolean onScale(ScaleDetector detector) {
					// Example: with zoom 1.0, a factor of 1.01 is ignored, while 1.5 gives zoom
					// 1.5.
					float scaleFactor = detector.getScaleFactor();
					// Ignore scale changes too small to matter.
					if (!(Math.abs(scaleFactor - 1F) >= 0.02)) {
						return false;
					}
					// Keep the zoom between fit-to-width and 3x.
					float value = zoom * scaleFactor;
					if (value > 3.0f) {
						value = 3.0f;
					} else if(value < ((float)getWidth()) / contentWidth){
						value = ((float)getWidth()) / contentWidth;
					}
					zoom = value;
					// The scroll works out to contentPoint*zoom minus the current focus, so the
					// content point picked up in onScaleBegin stays under the fingers as they
					// move.
					PointF point = new PointF(contentPoint.x * zoom, contentPoint.y * zoom);
					point.x -= touchPoint.x;
					point.y -= touchPoint.y;
					float fx = detector.getFocusX() - touchPoint.x;
					float fy = detector.getFocusY() - touchPoint.y;
					scrollTo((int) (point.x - fx), (int) (point.y - fy));
					invalidate();
					return true;
				}

				@Override
				public boolean onScaleBegin(ScaleDetector detector) {
					if (detector != null) {
						touchPoint = new PointF(detector.getFocusX(), detector.getFocusY());
						// Example: scrollX 100, focusX 200, zoom 2 gives content x 150, the
						// unscaled point under the focus.
						float x = (getScrollX() + touchPoint.x) / zoom;
						float y = (getScrollY() + touchPoint.y) / zoom;
						contentPoint = new PointF(x, y);
						return true;
					}
					return false;
				}

				@Override
				public void onScaleEnd(ScaleDetector detector) {
				}
			});
		}

	    /**
	     * Must be called before setDocument, which throws if graphics is still null.
	     */
	    public void setGraphicsContext(ZoomModel graphics, PageInsets renderer) {
	        if (graphics == null) {
	            throw new NullPointerException();
	        }
	        this.graphics = graphics;
	        // This 0.6 floor goes to the graphics model; the gesture handlers in this view clamp
	        // zoom separately, to between fit width and 3x.
	        this.graphics.setMinZoom(0.6f);
	        this.renderer = renderer;
	    }

	    public void setDocument(UndoManager document) {
	        if (graphics == null){
	            throw new NullPointerException("Graphics context and bounds must be set.");
	        }
	        
	        // Keeps onDraw from painting stale pages until relayout runs for the new document.
	        laidOut = false;
	        
	        this.document = document;
	        // getTextDocument must return a TextDocument here or the cast throws
	        // ClassCastException.
	        textDocument = (TextDocument)this.document.getTextDocument();

	        layoutEngine = new LayoutPainter(this.document, textDocument, new LayoutContext(), null, false);

	        ViewImpl view = new ViewImpl(null, null);
	        layout = new BoxRenderer(view, graphics, layoutEngine, textDocument, this.document);
	    }

	    /**
	     * Needs setDocument first, since it uses document, textDocument and layoutEngine.
	     */
	    public void relayout() {
	        // boxes and pages are cleared and rebuilt together while holding the pages lock.
	        synchronized (pages) {
	            pages.clear();
	            boxes.clear();
	            IntArrayList sectionEnds = getSectionEnds();
	            
	            int pageForBox = 0;
	            int start = 0;
	            // Each section covers from one past the previous end to its own end; for example,
	            // ends [9, 19] give ranges 0..9 and 10..19.
	            for (int i = 0; i < sectionEnds.size(); i++) {
					PropertiesHolder holder = (PropertiesHolder) ((TextDocument) document
							.getTextDocument())._sectionsTree
							.getHolder(start);
					if (i == 0) {
						layoutBoxes(holder, 0, sectionEnds.get(i));
						pageForBox = fillPage(holder, 0, sectionEnds.get(i),
								0);
					} else {
						layoutBoxes(holder, sectionEnds.get(i - 1) + 1,
								sectionEnds.get(i));
						// The box index returned for the previous section is advanced by one, so
						// this section starts on the next box.
						pageForBox = fillPage(holder, sectionEnds.get(i - 1) + 1, sectionEnds.get(i),
								pageForBox + 1);
					}
					start = sectionEnds.get(i) + 1;
		        }
	        }
	        contentWidth = computeMaxWidth(pages);
	    	DisplayMetrics dm = new DisplayMetrics();
			((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Example: a 1080-pixel-wide display and a 720-pixel widest page give fitZoom 1.5.
			fitZoom = dm.widthPixels;
			fitZoom /= contentWidth;
			zoom = fitZoom;
	        laidOut = true;
	    }

	    /**
	     * Walks boxes from index pageForBox, offering each one to the current page; start tracks
	     * the document position and the walk stops when the boxes run out or start passes end.
	     * Returns the box index it stopped at, which relayout uses to continue with the next
	     * section.
	     */
	    private int fillPage(PropertiesHolder holder, int start, int end, int pageForBox) {
	        PageSize pageSize = readPageSize(holder);
	        PageMargins pageMargins = readMargins(holder);

	        PageBox page = null;

	        while (pageForBox < boxes.size() && start <= end) {
	            // Pages are made lazily, so a call that finds no boxes adds no page.
	            if (page == null) {
	                page = new PageBox(start, pageSize, pageMargins);
	            }

	            LayoutBox box = boxes.get(pageForBox);
	            // A true result ends the current page: it is appended and a fresh page begins at
	            // start.
	            if (page.tryAdd(box, boxes, pageForBox)) {
	                if (page.isOpen() && !page.isEmpty()) {
	                    start += boxes.get(pageForBox).getLength();
	                }
	                // For a forced break, or when the page took nothing, the index steps back one
	                // so that after the increment the same box is offered to the new page.
	                pageForBox = (box instanceof ForcedBreakBox || page.isEmpty() ) ?
	                        pageForBox - 1 : pageForBox;
	                pages.add(page);
	                page = new PageBox(start, pageSize, pageMargins);
	            } else {
	                start += box.getLength();
	                // Once the page's lastIndex reaches past end, this section is done; the page
	                // is appended and the walk returns early.
	                if(page.lastIndex - 1 >= end) {
	                	pages.add(page);
	                	return pageForBox;
	                }
	            }
	            pageForBox++;
	        }
	        if (page != null) {
	            pages.add(page);
	        }
	        return pageForBox;
	    }
	    
	    /**
	     * Lays out the whole range start..end inclusive at the section's text width, then gathers
	     * one top-level box per step until end is passed.
	     */
	    private void layoutBoxes(PropertiesHolder holder, int start, int end) {
	    	PageSize pageSize = readPageSize(holder);
	        PageMargins pageMargins = readMargins(holder);
	        
	        LayoutContext context = new LayoutContext();
	        context.setPainter(layoutEngine);
	        // Text width is page width less the left and right margins, all in pixels.
	        context.setWidth(pageSize.width - pageMargins.left - pageMargins.right);
	        context.setZoomModel(graphics);
	        
	        layoutEngine.setContext(context);
	        // The length counts both ends, since end is inclusive.
	        layoutEngine.layoutRange(start, end - start + 1);
	        layoutEngine.finish();
	        
	        int length;
	        // Spans are applied in order, each one starting where the previous one ended.
	        for(int index = start; index <= end; index += length) {
	        	LayoutSpan span = context.nextSpan(index, index, end + 1);
	        	length = span.getLength();
	        	layoutEngine.applySpan(span.getStart(), length);
		    }
	        
	        LayoutBox box;
	        for (; start <= end; start += box.getLength()) {
	            @SuppressWarnings("unchecked")
				List<LayoutBox.BoxCursor> boxCursors = ((List<LayoutBox.BoxCursor>) layoutEngine
				        .collectBoxes(start,
				                new ElementCollector()));

	            // If no box is found at this position, the rest of the range adds no more boxes.
	            if(boxCursors.isEmpty()){
	            	return;
	            }
	            box = boxCursors.get(0).next();
	            boxes.add(box);
	        }
	    }

	    private PageMargins readMargins(PropertiesHolder holder) {
	        // Each value is read from the holder with -1 as its default and converted to pixels.
	        int left = (int)graphics.toPixels(holder.getInt(306, -1));
	        int top = (int)graphics.toPixels(holder.getInt(304, -1));
	        int right = (int)graphics.toPixels(holder.getInt(307, -1));
	        int bottom = (int)graphics.toPixels(holder.getInt(305, -1));

	        return new PageMargins(left, top, right, bottom);
	    }

	    private PageSize readPageSize(PropertiesHolder holder) {
	        int width = (int)graphics.toPixels(holder.getInt(303, -1));
	        int height = (int)graphics.toPixels(holder.getInt(302, -1));
	        return new PageSize(width, height);
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	        int width = getWidth();
	        int height = getHeight();
	        if(width > 0 && height > 0) {

	            // The bitmap is kept at the view's size and is remade, with the old one recycled,
	            // whenever the size changes.
	            if (backBuffer == null) {
	                backBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	            } else if (backBuffer.getWidth() != width || backBuffer.getHeight() != height) {
	                backBuffer.recycle();
	                backBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	            }

	            canvas.drawColor(Color.LTGRAY);
	            // The framework has already shifted the canvas by the scroll offset; scaling here
	            // applies zoom to page coordinates.
	            canvas.scale(zoom, zoom);
	            graphics.applyTo(canvas);

	            if (laidOut) {
	                int pageNo = 0;
	                for (PageBox page : pages) {
	                    int count = canvas.save();
	                    // Centres pages narrower than contentWidth, for example (800 - 600) / 2 =
	                    // 100 pixels.
	                    canvas.translate((contentWidth - page.size.width) / 2, 0);
	                    if (page.draw(canvas, layout)) {
	                    	pageNo++;
	                    }
	                    // Undoes the centring and anything page.draw left behind, and keeps the
	                    // downward shift from earlier pages, which then adds this page's height.
	                    canvas.restoreToCount(count);
	                    canvas.translate(0, page.size.height);
	                }
	            }
	        }
	    }

	    @Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Uses the new view width, not the display width that relayout uses, and resets zoom
			// to fit.
			fitZoom = w;
			fitZoom /= contentWidth;
			zoom = fitZoom;
			invalidate();
		}

		private int computeMaxWidth(List<PageBox> pages) {
	        int maxWidth = 0;
	        for (PageBox page : pages) {
	            maxWidth = Math.max(maxWidth, page.size.width);
	        }
	        return maxWidth;
	    }
		
		@Override
		public boolean onTouchEvent(final MotionEvent ev) {
			if (velocityTracker == null) {
	            velocityTracker = VelocityTracker.obtain();
	        }
	        // Every event goes to the tracker so the velocity on ACTION_UP covers the whole drag.
	        velocityTracker.addMovement(ev);
	        
	        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
	        
	        // Both detectors see every event before the switch below, so pinch and double tap keep
	        // working during a drag.
	        scaleDetector.onTouchEvent(ev);
	        gestureDetector.onTouchEvent(ev);
	        
	        switch (action) {
	        case MotionEvent.ACTION_DOWN: {
	            dragging = true;
	            // Touching during a fling stops it where it is.
	            if (!scroller.isFinished()) {
	            	scroller.abortAnimation();
	            }
	            final float x = ev.getX();
	            final float y = ev.getY();
	            
	            lastX = x;
	            lastY = y;
	            
	            // Save the ID of this pointer
	            activePointerId = MotionEventCompat.getPointerId(ev, 0);
	            break;
	        }
	        case MotionEvent.ACTION_MOVE:
	            if (dragging) {
	                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
	                final float x = MotionEventCompat.getX(ev, pointerIndex);
	                final float y = MotionEventCompat.getY(ev, pointerIndex);
	                
	                // Calculate the distance moved
	                final int dx = (int) (lastX - x);
	                final int dy = (int) (lastY - y);
	                
	                // Remember this touch position for the next move event
	                lastX = x;
	                lastY = y;
	                
	                // scrollBy goes through the overridden scrollTo, so panning stays within
	                // bounds.
	                scrollBy(dx, dy);
	            }
	            break;
	        case MotionEvent.ACTION_UP:
                if (dragging) {
                	final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second, capped at the platform's maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialXVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
                    int initialYVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                    
                    // Only an axis whose speed reaches the minimum fling velocity is flung, and
                    // both axes are negated to match the scroll direction.
                    if ((Math.abs(initialXVelocity) >= minFlingVelocity)
                            && Math.abs(initialYVelocity) >= minFlingVelocity) {
                        fling(-initialXVelocity, -initialYVelocity);
                    }  else if(Math.abs(initialXVelocity) < minFlingVelocity && Math.abs(initialYVelocity) >= minFlingVelocity) {
                    	fling(0, -initialYVelocity);
                    }  else if (Math.abs(initialXVelocity) >= minFlingVelocity && Math.abs(initialYVelocity) < minFlingVelocity) {
                    	fling(-initialXVelocity, 0);
                    }
                    
                    activePointerId = INVALID_POINTER;
                    dragging = false;
                    
                    // The tracker is released here and obtained again on the next event.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
                break;
	            
	        case MotionEvent.ACTION_CANCEL: {
	            if (dragging) {
	                activePointerId = INVALID_POINTER;
	                dragging = false;

                    // Recycle velocity tracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
	            }
	            break;
	        }
	            
	        case MotionEvent.ACTION_POINTER_UP:
	            handlePointerUp(ev);
	            break;
	        }
	        
	        // Always consuming the event keeps the rest of the gesture coming to this view.
	        return true;
		}
		
		void fling(int velocityX, int velocityY) {
            // Fling bounds are 0 to the current maximum scroll on each axis; computeScroll then
            // carries the animation forward.
            scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
            invalidate();
		}
		
		@Override
		public void scrollTo(int x, int y) {
			// Example: with a maximum of 500, x = 650 gives 500 and x = -10 gives 0.
			super.scrollTo(Math.min(getMaxScrollX(), Math.max(0, x)), Math.min(getMaxScrollY(), Math.max(0, y)));
		}
		
		int getMaxScrollX() {
			// Example: contentWidth 720 at zoom 2 in a 1080-pixel-wide view gives 360.
			int max = (int) (contentWidth * zoom - getWidth());
	        return max <= 0 ? 0 : max;
		}
		
		int getMaxScrollY() {
			// Total height is summed from the page list on each call, so it follows the latest
			// relayout.
			contentHeight = 0;
	        for (PageBox page : pages) {
	        	contentHeight += page.size.height;
	        }
			int max = (int) (contentHeight * zoom  - getHeight());
	        return max <= 0 ? 0 : max;
		}
		
		@Override
		public void computeScroll() {
			// Each frame applies the scroller's next position, and postInvalidate keeps frames
			// coming until the animation ends.
			if (scroller.computeScrollOffset()) {
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();
				
				if (x != oldX || y != oldY) {
		            scrollTo(x, y);
		            onScrollChanged(x, y, oldX, oldY);
		        }
		        awakenScrollBars();
		        postInvalidate();
		    }
		}

	    private void handlePointerUp(MotionEvent ev) {
	        // Gets the index of the pointer that went up from the action's pointer-index bits.
	        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	        final int pointerId = ev.getPointerId(pointerIndex);
	        if (pointerId == activePointerId) {
	            // This was our active pointer going up. Choose a new
	            // active pointer and adjust accordingly.
	            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	            lastX = ev.getX(newPointerIndex);
	            lastY = ev.getY(newPointerIndex);
	            activePointerId = ev.getPointerId(newPointerIndex);
	            if (velocityTracker != null) {
	                velocityTracker.clear();
	            }
	        }
	    }
	    
	    @Override
		protected int computeHorizontalScrollRange() {
			return 1;
		}
		
		@Override
		protected int computeHorizontalScrollOffset() {
			return 1;
		}
		
		@Override
		protected int computeHorizontalScrollExtent() {
			return 1;
		}
	    
		@Override
		protected int computeVerticalScrollRange() {
			return pages.size();
		}
		
		@Override
		protected int computeVerticalScrollOffset() {
			return pages.size();
		}
		
		@Override
		protected int computeVerticalScrollExtent() {
			return pages.size();
		}
		
	    private IntArrayList getSectionEnds() {
	        // Sections are found by repeated findNext calls, each starting one past the last hit,
	        // until it returns -1.
	        IElementsTree tree = textDocument._sectionsTree;
	        if(tree == null){
	        	throw new NullPointerException("has no section?! impossible");
	        }
	        IntArrayList se = new IntArrayList();
	        for (int i = -1; (i = tree.findNext(i + 1)) != -1;) {
	            se.add(i);
	        }
	        return se;
	    }

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			touchPoint = new PointF(e.getX(), e.getY());
			float x = (getScrollX() + touchPoint.x) / zoom;
			float y = (getScrollY() + touchPoint.y) / zoom;
			contentPoint = new PointF(x, y);
			
			// At fit zoom, zoom in; otherwise go back to fit zoom.
			if (zoom == fitZoom) {
				zoom *= DOUBLE_TAP_ZOOM;
			} else {
				zoom = fitZoom;
			}
			if (zoom > 3.0f) {
				zoom = 3.0f;
			} else if(zoom < ((float)getWidth()) / contentWidth) {
				zoom = ((float)getWidth()) / contentWidth;
			}

			// Scrolls so the tapped content point stays under the tap at the new zoom.
			PointF point = new PointF(contentPoint.x * zoom, contentPoint.y * zoom);
			point.x -= touchPoint.x;
			point.y -= touchPoint.y;
			
			scrollTo((int) (point.x), (int) (point.y));

			invalidate();
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Each D-pad press moves 20 pixels, clamped by scrollTo, and the key still reaches the
            // default handling below.
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            	scrollBy(-20, 0);
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            	scrollBy(20, 0);
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            	scrollBy(0, 20);
            	break;
            	
            case KeyEvent.KEYCODE_DPAD_UP:
            	scrollBy(0, -20);
                break;
            	
            default:
                break;
            }
			return super.onKeyDown(keyCode, event);
		}
}
