package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Reads optional hue and amt integer attributes for a tint effect, keeping 0 for any that is
 * absent; children are rejected with a RuntimeException.
 */
public class TintEffect  extends ElementHandler	{
	
	public int hue = 0;
	public int amt = 0;
	
	//attributes:
		@Override
		public void readAttributes(Attributes attrs) {
			String hueS = attrs.getValue("hue");
			if(hueS !=null){
				hue = Integer.parseInt(hueS);
			}
			
			String amtS = attrs.getValue("amt");
			if(amtS !=null){
				amt = Integer.parseInt(amtS);
			}
		}
	
		@Override
		public ElementHandler startChild(String qName) {
			throw new RuntimeException("Element 'CT_TintEffect' sholdn't have child element '"+qName+"'!");
		}
}
