/*
 * Captures a scale-animation element: the optional zoomContents flag and the cBhvr, by, from and
 * to children, the last three each parsed into a TimePoint2 handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimateScaleBehavior extends ElementHandler {
	
	public CommonBehaviorData behavior;
	public TimePoint2 by;
	public TimePoint2 from;
	public TimePoint2 to;
	public boolean zoomContents = false;
	
	public AnimateScaleBehavior() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_zoomContents = attributes.getValue("zoomContents");
		if(a_zoomContents != null) {
			// Accepts "true" in any letter case, or "1", as true; "0", "false" or any other text
			// gives false, so "TRUE" yields true and "yes" yields false.
			zoomContents =  Boolean.parseBoolean(a_zoomContents) || "1".equals(a_zoomContents);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		if("cBhvr".equals(name)) {
			behavior = new CommonBehaviorData();
			handler = behavior;
		} else if("by".equals(name)) {
			by = new TimePoint2();
			handler = by;
		} else if("from".equals(name)) {
			from = new TimePoint2();
			handler = from;
		} else if("to".equals(name)) {
			to = new TimePoint2();
			handler = to;
		} else {
			throw new RuntimeException("Element 'CT_TLAnimateScaleBehavior' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
