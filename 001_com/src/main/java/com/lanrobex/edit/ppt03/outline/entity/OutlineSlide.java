/*
 * Builds and draws the outline entry for one slide. It reads the slide at its index from the
 * global presentation and keeps only shapes with no mastershape attribute and an empty path. It
 * then turns their paragraphs and text runs into outline shapes, paragraphs and text runs. Drawing
 * rebuilds that list, prints the one-based slide number left of the cursor, and draws each shape
 * below the previous one with a 12-pixel gap. Finally it frames the covered area with a stroked
 * rectangle.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;
import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.Paragraph;
import com.lanrobex.edit.ppt03.rendering.entity.element.RenderSlide;
import com.lanrobex.edit.ppt03.rendering.entity.element.Run;
import com.lanrobex.edit.ppt03.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt03.rendering.entity.element.TextRun;
import com.lanrobex.edit.ppt03.util.Presentation;

import java.util.ArrayList;
import java.util.Iterator;

public class OutlineSlide extends OutlineDrawable{

	Rect slideBounds;
	/**
	 * Null until getNewOutlineShapes runs. The lookups below return null while it is null, except
	 * getOutlineShape, which reads the list directly.
	 */
	private ArrayList<OutlineShape> outlineShapes;
	int maxWidth;
	private int slideIndex;
	
	public OutlineSlide(int index){
		this.slideIndex=index;
	}
	
	public int getSlideIndex(){
		return slideIndex;
	}
	
	public ArrayList<OutlineShape> getCurrentOutlineShapes(){
		return outlineShapes;
	}
	
	/**
	 * Each call replaces the earlier list, so shapes obtained before a call are no longer the ones
	 * this slide holds.
	 */
	public ArrayList<OutlineShape> getNewOutlineShapes(){
		this.outlineShapes=new ArrayList<OutlineShape>();
		RenderSlide slide=Presentation.presentation.getSlide(slideIndex);
		Iterator<DrawableElement> itShape= slide.getSlideDrawableElements().iterator();
		int shapeIndex=0;
		while(itShape.hasNext()){
			DrawableElement element= itShape.next();
			// Elements with a mastershape attribute, non-shape elements and shapes with a
			// non-empty path are skipped and take no shape index, so the indexes count only the
			// kept shapes.
			if(element.getAttribute("mastershape")==null&&element instanceof Shape&&((Shape) element).getPath().equals("")){
				OutlineShape outlineShape=new OutlineShape(this,shapeIndex++);
				Iterator<Paragraph> itPara= ((Shape)element).getTxBody().getParagraphs().iterator();
				int paraIndex=0;
				while(itPara.hasNext()){
					Paragraph para= itPara.next();
					OutlineParagraph oPara=new OutlineParagraph(outlineShape,paraIndex++);
					Iterator<Run> itRun= para.getRuns().iterator();
					int runIndex=0;
					while(itRun.hasNext()){
						Run renderingRun=itRun.next();
						// Only text runs become outline runs, and runIndex advances only for them.
						// Runs of other kinds are dropped, so the kept runs are still numbered 0,
						// 1, 2 with no gaps.
						if(renderingRun instanceof TextRun){
							OutlineTextRun oRun= new OutlineTextRun(runIndex++);
							oRun.setText(((TextRun)renderingRun).getTextString());
							oPara.addRun(oRun);
						}
					}
					
					outlineShape.addParagraph(oPara);
				}
				this.outlineShapes.add(outlineShape);
			}
		}
		
		
		
		return outlineShapes;
	}
	public OutlineShape getLastShape(){
		if(this.outlineShapes!=null&&this.outlineShapes.size()>0){
			return this.outlineShapes.get(this.outlineShapes.size()-1);
		}
		return null;
	}
	
	public OutlineShape getFirstShape(){
		if(this.outlineShapes!=null&&this.outlineShapes.size()>0){
			return this.outlineShapes.get(0);
		}
		return null;
	}
	
	public OutlineShape getShape(int id){
		if(this.outlineShapes!=null&&this.outlineShapes.size()>id){
			return this.outlineShapes.get(id);
		}
		return null;
	}

	@Override
	public void setMaxWidth(int width) {
		this.maxWidth=width;
	}
	public OutlineShape getOutlineShape(int shapeIndex){
		return this.outlineShapes.get(shapeIndex);
	}
	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		slideBounds=new Rect();
		int startX=pptCanvas.getCurrentX();
		int startY=pptCanvas.getCurrentY();
		
		Paint slideBorderPaint=new Paint();
		slideBorderPaint.setTextSize(24);
		// For slideIndex 0 the label is "1 ". It is drawn so its measured width ends at the cursor
		// x, with its baseline 24 pixels below the cursor, matching the 24 text size set above.
		String sileNumberString=(this.slideIndex+1)+" ";
		

		pptCanvas.getCanvas().drawText(sileNumberString, startX-slideBorderPaint.measureText(sileNumberString), startY+24,
				slideBorderPaint);
		slideBounds.left =pptCanvas.getCurrentX();
		slideBounds.top =startY;
		slideBounds.right = slideBounds.left + page.getPaintableWidth();
		try  {
			ArrayList<OutlineShape> outlineShapes= this.getNewOutlineShapes();
			for(OutlineShape shape : outlineShapes){
				shape.setMaxWidth(maxWidth);
				shape.drawOutline(pptCanvas,page);
				pptCanvas.addCurrentY(12);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		slideBounds.bottom= pptCanvas.getCurrentY();
		slideBorderPaint.setStyle(Paint.Style.STROKE);
		pptCanvas.getCanvas().drawRect(slideBounds, slideBorderPaint);
		return slideBounds;
	}
	public Rect getSlideBound(){
		return slideBounds;
	}
}
