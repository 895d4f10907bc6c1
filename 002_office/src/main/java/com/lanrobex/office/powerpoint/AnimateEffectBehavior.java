/*
 * Captures an effect-animation element. The transition, filter and prLst attributes are copied as
 * optional strings, while the cBhvr and progress children each get a new handler that is stored
 * and returned.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimateEffectBehavior extends ElementHandler {

	public CommonBehaviorData behavior;
	public String transition;
	public String filter;
	public String progressList;
	public AnimateEffectProgress progress;
	
	public AnimateEffectBehavior() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_transition = attributes.getValue("transition");
		if(a_transition != null) {
			transition = new String(a_transition);
		}
		String a_filter = attributes.getValue("filter");
		if(a_filter != null) {
			filter = new String(a_filter);
		}
		// prLst is kept as the raw attribute text; nothing here splits or parses it.
		String a_progressList = attributes.getValue("prLst");
		if(a_progressList != null) {
			progressList = new String(a_progressList);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		// Any child other than cBhvr or progress throws a RuntimeException, which stops the parse.
		ElementHandler handler;
		if("cBhvr".equals(name)) {
			behavior = new CommonBehaviorData();
			handler = behavior;
		} else if("progress".equals(name)) {
			progress = new AnimateEffectProgress();
			handler = progress;
		} else {
			throw new RuntimeException("Element 'CT_TLAnimateEffectBehavior' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
