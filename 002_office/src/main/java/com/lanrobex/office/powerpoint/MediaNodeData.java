/*
 * Captures media node settings. The volume, mute, slide count and show-when-stopped attributes
 * fall back to defaults when absent. A cTn child holds the common timing data and a tgtEl child
 * holds the target.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MediaNodeData extends ElementHandler {

	public CommonTimeNodeData commonData;
	/**
	 * Defaults are volume 50000, not muted, slide count 1 and shown when stopped; each is
	 * overwritten only by a present attribute.
	 */
	public int volume = 50000;
	public boolean mute = false;
	public long slideCount = 1;
	public boolean showWhenStopped = true;
	public TimeTargetElement target;
	
	public MediaNodeData() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_volume = attributes.getValue("vol");
		if(a_volume != null) {
			volume =  Integer.parseInt(a_volume);
		}
		
		String a_mute = attributes.getValue("mute");
		if(a_mute != null) {
			mute =  Boolean.parseBoolean(a_mute) || "1".equals(a_mute);
		}
		
		String a_slideCount = attributes.getValue("numSld");
		if(a_slideCount != null) {
			slideCount =  Long.parseLong(a_slideCount);
		}
		
		String a_showWhenStopped = attributes.getValue("showWhenStopped");
		if(a_showWhenStopped != null) {
			// A present showWhenStopped that is not "true" or "1", such as "0", turns the default
			// true into false.
			showWhenStopped =  Boolean.parseBoolean(a_showWhenStopped) || "1".equals(a_showWhenStopped);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		if("cTn".equals(name)) {
			commonData = new CommonTimeNodeData();
			handler = commonData;
		} else if("tgtEl".equals(name)) {
			target = new TimeTargetElement();
			handler = target;
		} else {
			throw new RuntimeException("Element 'CT_TLCommonMediaNodeData' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
