/*
 * Builds the notes master for one slide index from the "NotesContainer" part in the slide context.
 * It first loads the slide shapes. If the part holds a SlideLayoutContainer, it builds a root
 * shape from the container's text style and wraps it in a ThemeRef with the document and drawing
 * context. It also adds an optional background fill and the master-shapes flag.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Class for reading notes container.
 * 
 */
public class NotesContainerReader extends SlideShapeBuilder {

	private ThemeRef notesMaster;
	private PrefixedId drawingContext;

	public NotesContainerReader(int index, PrefixedId context,
			PowerPointDocument document, Map map, EntityCache slideContext,
			PageType pageType) {
		super(index, document, map, slideContext, pageType);
		drawingContext = context;
	}

	public ThemeRef getNotesMaster() {
		FillHolder backgroundFill = null;
		// Runs on every call, even when the part turns out to be missing and null is returned.
		loadSlideShapes();
		PartName noteContainerPartName = new PartName("/", "NotesContainer",
				slideIndex);

		if (slideContext.hasPart(noteContainerPartName)) {
			// The cast assumes the stored entity is a PictureEntry; any other entity type throws
			// ClassCastException here.
			BaseRecord baseRow = ((PictureEntry) slideContext
					.getEntity(noteContainerPartName)).getData();

			if (baseRow instanceof SlideLayoutContainer) {
				SlideLayoutContainer notesContainer = (SlideLayoutContainer) baseRow;
				MasterContainer textStyles = notesContainer.getTextStyle();

				BasicShape slide = buildSlideRoot(textStyles);

				SlideViewInfoAtom notesViewInfo = notesContainer.getHeader();

				notesMaster = new ThemeRef(document, slide, drawingContext);
				// The fill is set only when both the container and its background shape exist;
				// otherwise the ThemeRef keeps whatever fill its constructor gave it.
				if (textStyles.getContainer() != null) {
					if (textStyles.getContainer().getBackgroundShape() != null) {
						backgroundFill = buildShapeNode(textStyles
								.getContainer().getBackgroundShape());
					}
				}
				if (backgroundFill != null) {
					notesMaster.setFill(backgroundFill);
				}
				// The header's followsMasterShapes flag says whether the master's shapes show.
				notesMaster.setMasterShapesShown(notesViewInfo.followsMasterShapes());
				return notesMaster;
			}
		}
		// Reached when the part is absent or is not a SlideLayoutContainer; the notesMaster field
		// then keeps any value from an earlier call.
		return null;
	}
}
