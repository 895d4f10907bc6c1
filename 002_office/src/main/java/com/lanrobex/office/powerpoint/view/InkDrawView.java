/*
 * Draws a shape's ink traces as stroked polylines scaled to fill the view. The constructor walks
 * the ink element's trace groups depth-first and then its top-level traces. For each trace it
 * records the encoded text, the brush reference and the brush looked up from the element's
 * definitions. parseInkPaths then decodes every text into a point list and a bounding box. draw
 * joins all boxes into one, maps that union onto the view's width and height, and strokes each
 * path with the paint its brush describes.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.BrushElement;
import com.lanrobex.office.powerpoint.BrushPropertyElement;
import com.lanrobex.office.powerpoint.Definitions;
import com.lanrobex.office.powerpoint.InkElement;
import com.lanrobex.office.powerpoint.MediaShape;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.Trace;
import com.lanrobex.office.powerpoint.TraceGroup;
import com.lanrobex.office.powerpoint.PropertyValues;
import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.AbstractValue2;
import com.lanrobex.office.powerpoint.TraceParser;
import com.lanrobex.office.powerpoint.TraceParseException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InkDrawView extends ShapeView {

	/**
	 * Raw trace text in collection order; each entry is parsed into one path.
	 */
	List inkData = new ArrayList();
	/**
	 * Parsed point lists; index i lines up with pathIds and bounds.
	 */
	List paths = new ArrayList();
	/**
	 * Brush reference per path. A parse failure removes its entry so this list stays aligned with
	 * paths.
	 */
	List pathIds = new ArrayList();
	/**
	 * Brush per reference; a repeated reference overwrites its entry with the same lookup result,
	 * and a reference with no match maps to null.
	 */
	Map strokeStyles = new HashMap();
	/**
	 * Bounding box of each parsed path, filled in step with paths.
	 */
	List bounds = new ArrayList();
	
	Paint paint = new Paint();
	
	public InkDrawView(TextMetrics2 presentation,
			AbstractSeries slideInfo, MediaShape shape,
			ScaleProvider scale) 
	{
		super(presentation, slideInfo, shape, scale);

		// With no ink element nothing is collected, parseInkPaths finds no text, and draw skips
		// all stroking.
		if (shape.getElement() != null) {
			InkElement ink = shape.getElement();
			// Traces nested in ink.traceGroups are added first. The ones from ink.traces follow,
			// so the index order matches that sequence.
			collectPaths(ink.traceGroups);

			List traces = ink.traces;
			if (traces.size() > 0) {
				Iterator iterator = traces.iterator();
				while (iterator.hasNext()) {
					Trace trace = (Trace) iterator.next();

					inkData.add(trace.text);
					pathIds.add(trace.brushRef);

					strokeStyles.put(trace.brushRef, findStyleById(trace.brushRef));
				}
			}
		}
		
		// Must run after collection, since it consumes inkData and fills paths and bounds.
		parseInkPaths();
	}
	
	@Override
	public void reset() {
		super.reset();
	}
	
	@Override
	public void draw(Canvas graphics) {
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		
		super.draw(graphics);

		// Strokes only when some path parsed and every path has its box, so the index loop below
		// can use bounds, paths and pathIds together.
		if (paths.size() > 0 && paths.size() == bounds.size()) {
			
			Rect transform = computeBounds();
			
			if (transform.width() > 0 && transform.height() > 0) {
				
				// Apply scale from transform.
				
				Matrix m = new Matrix();
				// Moves the union's top-left corner to the origin, then stretches it by the view
				// size over the union size, so the ink fills the view.
				m.postTranslate(-transform.left, -transform.top);
				m.postScale(getWidth() / transform.width(), getHeight() / transform.height());
				
				// Concatenated onto the canvas, so the paths below are given in raw ink
				// coordinates.
				graphics.concat(m);
				
				// Draw
				
				for (int i = 0; i != paths.size(); i++) {
					List path = (List) paths.get(i);
					Point start = (Point) path.get(0);
					
					Path pathForDraw = new Path();
					
					// The first point starts the path and every later point adds a straight
					// segment, giving one open polyline per trace.
					pathForDraw.moveTo(start.x, start.y);
					
					for (int j = 1; j < path.size(); j++) {
						Point p = (Point) path.get(j);
						pathForDraw.lineTo(p.x, p.y);
					}
					
					// A brush that was not found gives null here, and applyStroke then keeps its
					// round red default.
					BrushElement style = (BrushElement) strokeStyles.get(pathIds.get(i));
					
					applyStroke(style, paint);
					
					graphics.drawPath(pathForDraw, paint);
				}
			}
		}
	}

	/**
	 * Resets the paint to a round-capped, round-joined red anti-aliased stroke. Only a brush's
	 * color and width properties then override those defaults, and width only when its units are
	 * "cm"; other widths keep the paint's default width.
	 */
	private void applyStroke(BrushElement brush, Paint pen) {
		pen.reset();

		pen.setStyle(Paint.Style.STROKE);
		
		pen.setAntiAlias(true);
		
		pen.setColor(Color.RED);
		
		pen.setStrokeJoin(Paint.Join.ROUND);
		
		pen.setStrokeCap(Paint.Cap.ROUND);
		
		if (brush == null) {
			return;
		}
		
		for (BrushPropertyElement property : (List<BrushPropertyElement>) brush.brushProperties) {
			if ("color".equals(property.name)) {
				pen.setColor(parseColor(property.value));
			} else if ("width".equals(property.name)) {
				String text = property.value;
	
				if ("cm".equals(property.units)) {
					// Example: "0.05" gives 0.05 * 100 * 360000 = 1,800,000 for PropertyValues.of.
					PropertyValues width = PropertyValues.of(2, (int)(Float.valueOf(text).floatValue() * 100 * (360000)));
					
					pen.setStrokeWidth(getPresentation().getExtent(width.getValue()));
					
				}
			}
		}
	}

	/**
	 * Reads "#rrggbb" as three hex bytes, so "#FF8000" gives rgb(255, 128, 0). Text without the
	 * leading '#' falls back to red.
	 */
	private int parseColor(String text) {
		int result = Color.RED;
		
		if (text.startsWith("#")) {
			text = text.substring(1);
			String r = text.substring(0, 2);
			String g = text.substring(2, 4);
			String b = text.substring(4, 6);

			result = Color.rgb(Integer.valueOf(r, 16).intValue(), 
					Integer.valueOf(g, 16).intValue(),
					Integer.valueOf(b, 16).intValue());
		}

		return result;
	}
	
	/**
	 * Searches every definition's brushes in order and returns the first whose id matches; returns
	 * null when there is no ink element or no match.
	 */
	private BrushElement findStyleById(String xmlId) {
		if (((MediaShape)getShape()).getElement() != null) {
			for (Definitions definition : (List<Definitions>) ((MediaShape)getShape()).getElement().definitions) {
				for (BrushElement brush : (List<BrushElement>) definition.brushes) {
					// The first character of the reference is dropped before comparing with the
					// brush id.
					if (brush.xmlId.equals(xmlId.substring(1))) {
						return brush;
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Recurses into nested groups before adding a group's own traces, so the deepest traces of
	 * each group come first in inkData.
	 */
	private void collectPaths(List traceGroups) {
		if (traceGroups.size() > 0) {
			Iterator iterator = traceGroups.iterator();

			while (iterator.hasNext()) {
				TraceGroup group = (TraceGroup) iterator.next();
				
				List groups = group.traceGroups;
				if (groups.size() > 0) {
					collectPaths(groups);
				}

				List traceItems = group.traces;
				if (traceItems.size() > 0) {
					Iterator iterator1 = traceItems.iterator();

					while (iterator1.hasNext()) {
						Trace trace = (Trace) iterator1.next();

						inkData.add(trace.text);
						pathIds.add(trace.brushRef);

						strokeStyles.put(trace.brushRef, findStyleById(trace.brushRef));
					}
				}
			}
		}
	}

	/**
	 * Returns the union of all path boxes, seeded from the first box; an empty list yields an
	 * empty Rect.
	 */
	private Rect computeBounds() {
		Rect bounds = new Rect();
		
		for (int i = 0; i != this.bounds.size(); i++) {
			Rect current = (Rect) this.bounds.get(i);
			
			if (i == 0) {
				bounds.set(current);
			} else {
				if (current.left < bounds.left) {
					bounds.left = current.left;
				}
	
				if (current.right > bounds.right) {
					bounds.right = current.right;
				}
	
				if (current.top < bounds.top) {
					bounds.top = current.top;
				}
	
				if (current.bottom > bounds.bottom) {
					bounds.bottom = current.bottom;
				}
			}
		}
		
		return bounds;
	}

	/**
	 * Decodes each trace text with TraceParser. The first pair is an absolute point. Each later
	 * pair is added to a running offset, and that offset is added to the position. For example
	 * (10,10), (2,0), (1,0) yields x = 10, 12, 15.
	 */
	private void parseInkPaths() {
		if (inkData.size() > 0) {
			Iterator iterator = inkData.iterator();
			
			while (iterator.hasNext()) {
				String text = (String) iterator.next();
				
				Rect bound = new Rect();
				
				List positions = new ArrayList();
				
				ByteArrayInputStream is = new ByteArrayInputStream(text.getBytes());
				
				TraceParser parser = new TraceParser(is);
				
				try {
					int x = 0;
					int y = 0;
					
					List result = parser.parse();
					
					int offsetX = 0;
					int offsetY = 0;
					
					for (int i = 0; i < result.size(); i++) {
						List point = (List) result.get(i);
						
						AbstractValue2 xValue = (AbstractValue2) point.get(0);
						AbstractValue2 yValue = (AbstractValue2) point.get(1);
						
						if (i == 0) {
							x = (Integer)xValue.getValue();
							y = (Integer)yValue.getValue();
							
							// The box starts as the single first point and grows as later points
							// fall outside it.
							bound.set(x, y, x, y);
						} else {
							offsetX += (Integer)xValue.getValue();
							offsetY += (Integer)yValue.getValue();
							
							x += offsetX;
							y += offsetY;
							
							// Adjust bounds.
							
							if (x < bound.left) {
								bound.left = x;
							} else if (x > bound.right) {
								bound.right = x;
							}
							
							if (y < bound.top) {
								bound.top = y;
							} else if (y > bound.bottom) {
								bound.bottom = y;
							}
						}
						
						positions.add(new Point(x, y));
					}

					// Box and points are stored only after a full parse, so paths and bounds
					// always have equal length.
					bounds.add(bound);
					paths.add(positions);
					
				} catch (TraceParseException e) {
					// At this point paths.size() is the index of the failed text among the
					// remaining references, so removing it keeps pathIds[i] matched to paths[i].
					pathIds.remove(paths.size());
					e.printStackTrace();
				}
			}
		}
	}
}
