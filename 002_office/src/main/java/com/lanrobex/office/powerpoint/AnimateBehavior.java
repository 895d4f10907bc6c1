/*
 * Captures an animate-behavior element. Five optional string attributes are copied as given. The
 * two recognised children, cBhvr and tavLst, each get a fresh handler that is stored in a field
 * and returned. Any other child name aborts parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimateBehavior extends ElementHandler {

	public CommonBehaviorData behavior;
	public TimeAnimateValueList valueList;
	public String by;
	public String from;
	public String to;
	public String calcMode;
	public String valueType;
	
	public AnimateBehavior() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		// Each attribute is optional; an absent one leaves its field null rather than an empty
		// string.
		String a_by = attributes.getValue("by");
		if(a_by != null) {
			by = new String(a_by);
		}
		String a_from = attributes.getValue("from");
		if(a_from != null) {
			from = new String(a_from);
		}
		String a_to = attributes.getValue("to");
		if(a_to != null) {
			to = new String(a_to);
		}
		String a_calcMode = attributes.getValue("calcmode");
		if(a_calcMode != null) {
			calcMode = new String(a_calcMode);
		}
		String a_valueType = attributes.getValue("valueType");
		if(a_valueType != null) {
			valueType = new String(a_valueType);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		// A repeated cBhvr or tavLst replaces the handler created for the earlier one.
		if("cBhvr".equals(name)) {
			behavior = new CommonBehaviorData();
			handler = behavior;
		} else if("tavLst".equals(name)) {
			valueList = new TimeAnimateValueList();
			handler = valueList;
		} else {
			throw new RuntimeException("Element 'CT_TLAnimateBehavior' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
