/*
 * Holds the common timing data of a time node. Its attribute parser turns numeric attributes into
 * int or long fields, flag attributes into booleans and the rest into strings. Its child parser
 * builds handlers for the start and end condition lists, end sync, iteration, and the child and
 * sub node lists. Fields whose attribute is absent keep their initial values.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommonTimeNodeData extends ElementHandler {

	/**
	 * Parsed with Long.parseLong, so ids above 2147483647 are accepted.
	 */
	public long timeNodeId;
	public int presetId;
	public String presetClass;
	public int presetSubtype;
	public String duration;
	/**
	 * These initial values are the defaults kept when the attribute is absent: repeatCount "1000",
	 * speed 100000, no acceleration or deceleration, and no auto reverse.
	 */
	public String repeatCount = "1000";
	public String repeatDuration;
	public int speed = 100000;
	public int acceleration = 0;
	public int deceleration = 0;
	public boolean autoReverse = false;
	public String restart;
	public String nodeType;
	public String fill;
	public String syncBehavior;
	public String timeFilter;
	public String eventFilter;
	/**
	 * display, afterEffect and nodePlaceholder have no explicit default, so they start false; the
	 * numeric fields without one start at 0.
	 */
	public boolean display;
	public String masterRelation;
	public int buildLevel;
	public boolean afterEffect;
	public boolean nodePlaceholder;
	public long groupIdValue;
	public TimeConditionList startConditions; 
	public TimeConditionList endConditions; 
	public TimeCondition endSync; 
	public IterateData iterate;
	public TimeNodeList childNodes;
	public TimeNodeList subNodes;
	
	@Override
	public void parseAttributes(Attributes attributes) {
		// id and grpId are parsed as long and the other numeric attributes as int. Non-numeric
		// text or a value beyond the type's range throws NumberFormatException; for example, a
		// presetID of "3000000000" fails.
		String a_nodeId = attributes.getValue("id");
		if(a_nodeId != null) {
			timeNodeId =  Long.parseLong(a_nodeId);
		}
		String a_presetId = attributes.getValue("presetID");
		if(a_presetId != null) {
			presetId =  Integer.parseInt(a_presetId);
		}
		String a_presetClass = attributes.getValue("presetClass");
		if(a_presetClass != null) {
			presetClass = new String(a_presetClass);
		}
		String a_presetSubtype = attributes.getValue("presetSubtype");
		if(a_presetSubtype != null) {
			presetSubtype =  Integer.parseInt(a_presetSubtype);
		}
		String a_duration = attributes.getValue("dur");
		if(a_duration != null) {
			duration = new String(a_duration);
		}
		// repeatCount and repeatDur are kept as text, so non-numeric values are stored unchanged.
		String a_repeatCount = attributes.getValue("repeatCount");
		if(a_repeatCount != null) {
			repeatCount = new String(a_repeatCount);
		}
		String a_repeatDuration = attributes.getValue("repeatDur");
		if(a_repeatDuration != null) {
			repeatDuration = new String(a_repeatDuration);
		}
		String a_speed = attributes.getValue("spd");
		if(a_speed != null) {
			speed =  Integer.parseInt(a_speed);
		}
		String a_acceleration = attributes.getValue("accel");
		if(a_acceleration != null) {
			acceleration =  Integer.parseInt(a_acceleration);
		}
		String a_deceleration = attributes.getValue("decel");
		if(a_deceleration != null) {
			deceleration =  Integer.parseInt(a_deceleration);
		}
		// Flags count as true for "true" in any case or for "1"; any other text, such as "0", sets
		// them false.
		String a_autoReverse = attributes.getValue("autoRev");
		if(a_autoReverse != null) {
			autoReverse =  Boolean.parseBoolean(a_autoReverse) || "1".equals(a_autoReverse);
		}
		String a_restart = attributes.getValue("restart");
		if(a_restart != null) {
			restart = new String(a_restart);
		}
		String a_fill = attributes.getValue("fill");
		if(a_fill != null) {
			fill = new String(a_fill);
		}
		String a_syncBehavior = attributes.getValue("syncBehavior");
		if(a_syncBehavior != null) {
			syncBehavior = new String(a_syncBehavior);
		}
		String a_timeFilter = attributes.getValue("tmFilter");
		if(a_timeFilter != null) {
			timeFilter = new String(a_timeFilter);
		}
		String a_eventFilter = attributes.getValue("evtFilter");
		if(a_eventFilter != null) {
			eventFilter = new String(a_eventFilter);
		}
		String a_display = attributes.getValue("display");
		if(a_display != null) {
			display =  Boolean.parseBoolean(a_display) || "1".equals(a_display);
		}
		String a_masterRelation = attributes.getValue("masterRel");
		if(a_masterRelation != null) {
			masterRelation = new String(a_masterRelation);
		}
		String a_buildLevel = attributes.getValue("bldLvl");
		if(a_buildLevel != null) {
			buildLevel =  Integer.parseInt(a_buildLevel);
		}
		String a_groupIdValue = attributes.getValue("grpId");
		if(a_groupIdValue != null) {
			groupIdValue =  Long.parseLong(a_groupIdValue);
		}
		String a_afterEffect = attributes.getValue("afterEffect");
		if(a_afterEffect != null) {
			afterEffect =  Boolean.parseBoolean(a_afterEffect) || "1".equals(a_afterEffect);
		}
		String a_nodeType = attributes.getValue("nodeType");
		if(a_nodeType != null) {
			nodeType = new String(a_nodeType);
		}
		String a_nodePlaceholder = attributes.getValue("nodePh");
		if(a_nodePlaceholder != null) {
			nodePlaceholder =  Boolean.parseBoolean(a_nodePlaceholder) || "1".equals(a_nodePlaceholder);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		// The start and end condition lists share the TimeConditionList type but fill separate
		// fields, as do childTnLst and subTnLst with TimeNodeList.
		if("stCondLst".equals(name)) {
			startConditions = new TimeConditionList();
			handler = startConditions;
		} else if("endCondLst".equals(name)) {
			endConditions = new TimeConditionList();
			handler = endConditions;
		} else if("endSync".equals(name)) {
			// endSync is a single TimeCondition, not a list.
			endSync = new TimeCondition();
			handler = endSync;
		} else if("iterate".equals(name)) {
			iterate = new IterateData();
			handler = iterate;
		} else if("childTnLst".equals(name)) {
			childNodes = new TimeNodeList();
			handler = childNodes;
		} else if("subTnLst".equals(name)) {
			subNodes = new TimeNodeList();
			handler = subNodes;
		} else {
			// Any unlisted child name throws, so a new child element needs its own branch and
			// field here.
			throw new RuntimeException("Element 'CT_TLCommonTimeNodeData' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}
	
}
