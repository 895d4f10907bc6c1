/*
 * Captures a color-animation element. The clrSpc and dir attributes are kept as optional strings.
 * The children cBhvr, by, from and to are each parsed into a new handler held in a field. The by
 * child takes a transform handler, while from and to both take Color2 handlers.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimateColorBehavior extends ElementHandler {

	public CommonBehaviorData behavior;
	public ByAnimateColorTransform by;
	public Color2 from;
	public Color2 to;
	public String direction;
	public String colorSpace;
	
	public AnimateColorBehavior() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_colorSpace = attributes.getValue("clrSpc");
		if(a_colorSpace != null) {
			colorSpace = new String(a_colorSpace);
		}
		String a_direction = attributes.getValue("dir");
		if(a_direction != null) {
			direction = new String(a_direction);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		// Unknown child names throw, so only these four names may appear.
		ElementHandler handler;
		if("cBhvr".equals(name)) {
			behavior = new CommonBehaviorData();
			handler = behavior;
		} else if("by".equals(name)) {
			by = new ByAnimateColorTransform();
			handler = by;
		} else if("from".equals(name)) {
			from = new Color2();
			handler = from;
		} else if("to".equals(name)) {
			to = new Color2();
			handler = to;
		} else {
			throw new RuntimeException("Element 'CT_TLAnimateColorBehavior' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
