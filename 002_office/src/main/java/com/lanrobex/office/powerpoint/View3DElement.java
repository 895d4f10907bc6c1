/*
 * Collects a chart's 3D view settings: X and Y rotation, height and depth percentages, the rAngAx
 * flag, perspective and extensions. Each recognized child creates a new handler that is stored and
 * returned for parsing, and a repeated child replaces the earlier one. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class View3DElement extends ElementHandler {


	@Override
	public void readAttributes(Attributes attributes) {
	}

	public RotXElement rotX;
	public HPercentElement hPercent;
	public RotYElement rotY;
	public DepthPercentHandler depthPercent;
	public BooleanElement rAngAx;
	public PerspectiveElement perspective;
	public ExtensionListElement extensionList;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("rotX".equals(uri)) {
			rotX = new RotXElement();
			return rotX;
		} else if ("hPercent".equals(uri)) {
			hPercent = new HPercentElement();
			return hPercent;
		} else if ("rotY".equals(uri)) {
			rotY = new RotYElement();
			return rotY;
		} else if ("depthPercent".equals(uri)) {
			// depthPercent uses a handler type whose name ends in Handler, unlike its siblings.
			depthPercent = new DepthPercentHandler();
			return depthPercent;
		} else if ("rAngAx".equals(uri)) {
			rAngAx = new BooleanElement();
			return rAngAx;
		} else if ("perspective".equals(uri)) {
			perspective = new PerspectiveElement();
			return perspective;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Unknown children abort parsing with an unchecked exception.
			throw new RuntimeException("Element 'CT_View3D' sholdn't have child element '" + uri + "'!");
		}
	}


}
