/*
 * Captures a command-behavior element: the optional type and cmd attributes as strings, and a
 * single cBhvr child parsed into CommonBehaviorData.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommandBehavior extends ElementHandler {

	public String type;
	public String command;
	public CommonBehaviorData behavior;
	
	public CommandBehavior() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_type = attributes.getValue("type");
		if(a_type != null) {
			type = new String(a_type);
		}
		String a_command = attributes.getValue("cmd");
		if(a_command != null) {
			command = new String(a_command);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		// cBhvr is the only accepted child; any other name throws a RuntimeException naming it.
		ElementHandler handler;
		if("cBhvr".equals(name)) {
			behavior = new CommonBehaviorData();
			handler = behavior;
		} else {
			throw new RuntimeException("Element 'CT_TLCommandBehavior' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
