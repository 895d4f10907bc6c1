/*
 * Builds a surface chart node during parsing. It accepts the same child names as the 3D variant
 * and only its error text differs. Each child gets a new handler that is stored and returned. ser
 * and axId children are appended to lists, and other children replace any earlier value.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SurfaceChartElement extends ElementHandler {


	@Override
	public void readAttributes(Attributes attributes) {
	}

	public BooleanElement wireframe;
	/**
	 * Raw lists hold SurfaceSerElement and IntElement objects in document order; callers cast on
	 * read.
	 */
	public List series = new ArrayList();
	public BandFormatsElement bandFmts;
	public List axIds = new ArrayList();
	public ExtensionListElement extensionList;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("wireframe".equals(uri)) {
			wireframe = new BooleanElement();
			return wireframe;
		} else if ("ser".equals(uri)) {
			SurfaceSerElement el = new SurfaceSerElement();
			series.add(el);
			return el;
		} else if ("bandFmts".equals(uri)) {
			bandFmts = new BandFormatsElement();
			return bandFmts;
		} else if ("axId".equals(uri)) {
			IntElement el = new IntElement();
			axIds.add(el);
			return el;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// An unknown child name throws an unchecked exception that stops the parse.
			throw new RuntimeException("Element 'CT_SurfaceChart' sholdn't have child element '" + uri + "'!");
		}
	}


}
