/*
 * Holds the data shared by animation behaviors. Eight optional attributes are copied as strings,
 * and the cTn, tgtEl and attrNameLst children are each parsed into a new handler stored in a
 * field. AnimateBehavior, CommandBehavior and the other Animate*Behavior handlers create one of
 * these for each cBhvr child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommonBehaviorData extends ElementHandler {

	public String additive;
	public String accumulate;
	public String transformType;
	public String from;
	public String to;
	public String by;
	public String rotationContext;
	public String override;
	public CommonTimeNodeData commonTimeNode;
	public TimeTargetElement target;
	public AttributeNameList attributeNames;
	
	@Override
	public void parseAttributes(Attributes attributes) {
		// No attribute is required; an absent one leaves its field null, and present values are
		// kept as raw text without checks.
		String a_additive = attributes.getValue("additive");
		if(a_additive != null) {
			additive = new String(a_additive);
		}
		String a_accumulate = attributes.getValue("accumulate");
		if(a_accumulate != null) {
			accumulate = new String(a_accumulate);
		}
		String a_transformType = attributes.getValue("xfrmType");
		if(a_transformType != null) {
			transformType = new String(a_transformType);
		}
		String a_from = attributes.getValue("from");
		if(a_from != null) {
			from = new String(a_from);
		}
		String a_to = attributes.getValue("to");
		if(a_to != null) {
			to = new String(a_to);
		}
		String a_by = attributes.getValue("by");
		if(a_by != null) {
			by = new String(a_by);
		}
		String a_rotationContext = attributes.getValue("rctx");
		if(a_rotationContext != null) {
			rotationContext = new String(a_rotationContext);
		}
		String a_override = attributes.getValue("override");
		if(a_override != null) {
			override = new String(a_override);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		// A second cTn, tgtEl or attrNameLst replaces the earlier handler; an unknown name throws.
		ElementHandler handler;
		if("cTn".equals(name)) {
			commonTimeNode = new CommonTimeNodeData();
			handler = commonTimeNode;
		} else if("tgtEl".equals(name)) {
			target = new TimeTargetElement();
			handler = target;
		} else if("attrNameLst".equals(name)) {
			attributeNames = new AttributeNameList();
			handler = attributeNames;
		} else {
			throw new RuntimeException("Element 'CT_TLCommonBehaviorData' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
