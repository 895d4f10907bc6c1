/*
 * Holds the top-level children of a chart element as typed handlers created during parsing. For
 * each tag, childElement builds the matching handler, stores it and returns it so the child's
 * content goes there. A repeated tag replaces the earlier handler. The element's own attributes
 * are ignored, and any unlisted child tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Chart extends ElementHandler {
	public TitleElement title;
	public BooleanElement autoTitleDeleted;
	public PivotFormatsElement pivotFormats;
	public View3DElement view3D;
	/**
	 * floor, sideWall and backWall share the SurfaceElement type and are told apart only by the
	 * tag that created them.
	 */
	public SurfaceElement floor;
	public SurfaceElement sideWall;
	public SurfaceElement backWall;
	public PlotArea plotArea;
	public LegendElement legend;
	public BooleanElement plotVisOnly;
	public DispBlanksAsHandler dispBlanksAs;
	public BooleanElement showDLblsOverMax;
	public ExtensionListElement extLst;

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler childElement(String name) {
		ElementHandler e;
		if ("title".equals(name)) {
			e = title = new TitleElement();
		} else if ("autoTitleDeleted".equals(name)) {
			e = autoTitleDeleted = new BooleanElement();
		} else if ("pivotFmts".equals(name)) {
			// The tag is pivotFmts while the field is pivotFormats; matching is on the tag
			// spelling.
			e = pivotFormats = new PivotFormatsElement();
		} else if ("view3D".equals(name)) {
			e = view3D = new View3DElement();
		} else if ("floor".equals(name)) {
			e = floor = new SurfaceElement();
		} else if ("sideWall".equals(name)) {
			e = sideWall = new SurfaceElement();
		} else if ("backWall".equals(name)) {
			e = backWall = new SurfaceElement();
		} else if ("plotArea".equals(name)) {
			e = plotArea = new PlotArea();
		} else if ("legend".equals(name)) {
			e = legend = new LegendElement();
		} else if ("plotVisOnly".equals(name)) {
			e = plotVisOnly = new BooleanElement();
		} else if ("dispBlanksAs".equals(name)) {
			e = dispBlanksAs = new DispBlanksAsHandler();
		} else if ("showDLblsOverMax".equals(name)) {
			e = showDLblsOverMax = new BooleanElement();
		} else if ("extLst".equals(name)) {
			e = extLst = new ExtensionListElement();
		} else {
			// No tolerance for unexpected children: one unknown tag aborts parsing.
			throw new RuntimeException(
					"Element 'CT_Chart' sholdn't have child element '" + name
							+ "'!");
		}
		return e;
	}
}
