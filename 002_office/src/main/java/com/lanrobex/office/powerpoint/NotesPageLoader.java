/*
 * Builds the notes page for one slide index as a ThemeContainer. After the slide's shapes load, it
 * fetches the NotesContainer part and builds a root shape from the layout's text style. It then
 * attaches the slide's color scheme lookup and, when one exists, a background fill. A missing
 * part, or part data of another type, gives null.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class NotesPageLoader extends SlideShapeBuilder {
	/**
	 * Set only when loadNotes reaches the end; the early null returns leave it unchanged.
	 */
	private ThemeContainer notesShape;
	
	public NotesPageLoader(int slideIndex, PowerPointDocument document, Map pictureCache, EntityCache entityCache, PageType pageType){
		super(slideIndex, document, pictureCache, entityCache, pageType);
	}
	
	public ThemeContainer loadNotes(){
		loadSlideShapes();
		
		PartName partName = new PartName("/", "NotesContainer", slideIndex);
		if (!slideContext.hasPart(partName)) {
			return null;
		}
		
		// The entity for this part must be a PictureEntry; any other type makes the cast throw
		// ClassCastException.
		PictureEntry entry = (PictureEntry)slideContext.getEntity(partName);
		Object obj = entry.getData();
		if(!(obj instanceof SlideLayoutContainer)){
			return null;
		}
		
		SlideLayoutContainer container = (SlideLayoutContainer)obj;
		MasterContainer layout = container.getTextStyle();
		BasicShape rootShape = buildSlideRoot(layout);
		
		PropertyLookup colorLookup = new ThemeColorSchemeReader(slideIndex, document).findColorScheme(slideContext);			
		
		this.notesShape = new ThemeContainer(document, colorLookup, rootShape);
		
		FillHolder notesNode = null;
		// A fill is built only when both the container and its background shape exist, and a null
		// result from buildShapeNode leaves the fill unset.
		if (layout.getContainer() != null && layout.getContainer().getBackgroundShape() != null) {
			notesNode = buildShapeNode(layout.getContainer().getBackgroundShape());
		}
		if (notesNode != null){
			this.notesShape.setFill(notesNode);
		}	
		
		return notesShape;
	}

}
