/*
 * Builds one slide's display page. After loading the slide's shapes, it reads the slide container
 * part, builds the shape tree, sizes the page from the document atom and picks the background
 * fill. It returns null when the part is missing or holds a different record.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class SlideBuilder extends SlideShapeBuilder {
	private PrefixedId master;
	private DataLabel slide;

	public SlideBuilder(int slideIndex, PrefixedId master, PowerPointDocument root, Map resources, EntityCache slideContext, PageType slideType) {
		super(slideIndex, root, resources, slideContext, slideType);
		this.master = master;
	}

	public DataLabel readSlide() {
		loadSlideShapes();
		PartName slidePart = new PartName("/", "SlideContainer", slideIndex);
		if (!slideContext.hasPart(slidePart))
			return null;

		PictureEntry slideContainerWrapper = (PictureEntry) slideContext.getEntity(slidePart);
		BaseRecord c = slideContainerWrapper.getData();
		if (!(c instanceof DocumentContainer3)) {
			return null;
		}

		DocumentContainer3 slideContainer =  (DocumentContainer3) c;
		MasterContainer masterContainer = slideContainer.getSlideListWithText();
		BasicShape layerRoot = buildSlideRoot(masterContainer);

		DocumentAtom atom = slideContainer.getDocumentAtom();
		slide = new DataLabel(document, layerRoot, master);

		// The slide width is converted to display units before the page defaults are applied.
		slide.applyDefaults(UnitConverter.toDisplayUnits(atom.getSlideSizeX()));
		FillHolder fill = null;


		// The slide's own background shape is used unless the atom follows both the master scheme
		// and the master background. In that case no fill is set and the page keeps its default.
		if (!atom.followsMasterScheme()) {
			if (masterContainer.getContainer() != null && masterContainer.getContainer().getBackgroundShape() != null) {
				fill = buildShapeNode(masterContainer.getContainer().getBackgroundShape());
			}
		} else {
			if (!atom.followsMasterBackground() && masterContainer.getContainer() != null && masterContainer.getContainer().getBackgroundShape() != null) {
				fill = buildShapeNode(masterContainer.getContainer().getBackgroundShape());
			}
		}

		if (fill != null)
			slide.setFill(fill);

		// The master-shapes flag follows flag one, whether or not a shape tree was built.
		slide.setMasterShapesShown(atom.followsMasterShapes());

		return slide;
	}
}
