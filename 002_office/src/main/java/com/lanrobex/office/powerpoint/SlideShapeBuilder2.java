/*
 * Builds one slide's page model. After loading the slide's shapes, it reads the SlideContainer
 * part at slideIndex and builds the root shape. It wraps that shape with the layout and notes ids
 * in a TextPlaceholderShape, then adds a background fill and the show-master-shapes flag from the
 * slide's document atom.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class SlideShapeBuilder2 extends SlideShapeBuilder{

	private PrefixedId masterRef;
	private PrefixedId notesRef;
	private TextPlaceholderShape slideInfo;
	/**
	 * slideIndex is the persist ref that names the SlideContainer part; slideId is the slide
	 * number.
	 */
	public SlideShapeBuilder2(int slideIndex, PrefixedId masterRef, PrefixedId notesRef, PowerPointDocument doc, Map images, EntityCache cache, PageType pageType, int slideId) {
		super(slideIndex, doc, images, cache, pageType);
		this.masterRef = masterRef;
		this.notesRef = notesRef;
		this.slideId = slideId;
	}

	public TextPlaceholderShape buildSlide(){
		loadSlideShapes();
		FillHolder fill = null;
		BasicShape root =null;
		DocumentAtom atom = null;
		PartName docPartName = new PartName("/", "SlideContainer", slideIndex);
    	if (slideContext.hasPart(docPartName)) {
			BaseRecord record = ((PictureEntry) slideContext.getEntity(docPartName)).getData();
			if (record instanceof DocumentContainer3){
				DocumentContainer3 container = (DocumentContainer3) record ;
		    	MasterContainer masterContainer = container.getSlideListWithText();
		    	root = buildSlideRoot(masterContainer);
		    	atom = container.getDocumentAtom();
		    	slideInfo = new TextPlaceholderShape(document,root,masterRef,notesRef);
	    		// The slide's own background is built unless the slide follows both the master
	    		// scheme and the master background; in that case fill stays null and no fill is
	    		// set.
	    		if (atom.followsMasterScheme() == false){
	    			if (masterContainer.getContainer()!=null &&masterContainer.getContainer().getBackgroundShape() != null  ){
	    				fill = buildShapeNode(masterContainer.getContainer().getBackgroundShape());
	    			}
	    		}else{
	    			if (atom.followsMasterBackground() == false){
	    				if (masterContainer.getContainer()!=null &&masterContainer.getContainer().getBackgroundShape() != null  ){
			    			fill = buildShapeNode(masterContainer.getContainer().getBackgroundShape());
	    				}
	    			}
	    		}
	    		if (fill != null)
	    			slideInfo.setFill(fill);
	    		slideInfo.setMasterShapesShown(atom.followsMasterShapes());
	    		return slideInfo;
	    	
			}
		}
    	// Returns null when the part is absent or is not a DocumentContainer3.
    	return null;
	}
	
	
}
