/*
 * Collects the children of a handle-list element into two lists by tag: each ahXY child becomes an
 * XYAdjustHandle and each ahPolar child an AdjPolarHandle, each list kept in document order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class AdjustHandleList extends ElementHandler {
	public List ahXYHandles = new ArrayList();
	public List ahPolarHandles = new ArrayList();
	
	public AdjustHandleList() {
	}
	
	@Override
	public void parseAttributes(final Attributes attributes) {
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		if ("ahXY".equals(localName)) {
			final XYAdjustHandle handle = new XYAdjustHandle();
			this.ahXYHandles.add(handle);
			handler = handle;
		} else {
			// Any tag other than ahXY or ahPolar aborts parsing with a RuntimeException, and the
			// relative order between the two kinds is not recorded.
			if (!"ahPolar".equals(localName)) {
				throw new RuntimeException("Element 'CT_AdjustHandleList' sholdn't have child element '" + localName + "'!");
			}
			final AdjPolarHandle handle2 = new AdjPolarHandle();
			this.ahPolarHandles.add(handle2);
			handler = handle2;
		}
		return handler;
	}
}
