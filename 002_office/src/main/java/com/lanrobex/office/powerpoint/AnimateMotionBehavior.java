/*
 * Captures a motion-animation element. The origin, path, pathEditMode and ptsTypes attributes are
 * kept as raw strings and rAng as an int. The by, from, to and rCtr children are each parsed into
 * their own TimePoint2 handler, alongside a cBhvr handler. Each recognised child replaces its
 * field with a fresh handler and returns it; anything else throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimateMotionBehavior extends ElementHandler {

	public CommonBehaviorData behavior;
	public TimePoint2 by;
	public TimePoint2 from;
	public TimePoint2 to;
	public String origin;
	public String path;
	public String pathEditMode;
	/**
	 * Stays 0 when rAng is absent, since only a present attribute is parsed.
	 */
	public int rotationAngle;
	public String pointTypes;
	public TimePoint2 rotationCenter;
	
	public AnimateMotionBehavior() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_origin = attributes.getValue("origin");
		if(a_origin != null) {
			origin = new String(a_origin);
		}
		String a_path = attributes.getValue("path");
		if(a_path != null) {
			path = new String(a_path);
		}
		String a_pathEditMode = attributes.getValue("pathEditMode");
		if(a_pathEditMode != null) {
			pathEditMode = new String(a_pathEditMode);
		}
		String a_rotationAngle = attributes.getValue("rAng");
		if(a_rotationAngle != null) {
			// Integer.parseInt throws NumberFormatException on non-integer text such as "1.5".
			rotationAngle =  Integer.parseInt(a_rotationAngle);
		}
		String a_pointTypes = attributes.getValue("ptsTypes");
		if(a_pointTypes != null) {
			pointTypes = new String(a_pointTypes);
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
		} else if("rCtr".equals(name)) {
			rotationCenter = new TimePoint2();
			handler = rotationCenter;
		} else {
			throw new RuntimeException("Element 'CT_TLAnimateMotionBehavior' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
