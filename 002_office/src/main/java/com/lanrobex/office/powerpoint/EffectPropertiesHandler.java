/*
 * Reads effect properties from an "effectLst" or "effectDag" child, each stored in its own field
 * and returned as that child's handler; an absent child leaves its field null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class EffectPropertiesHandler extends ElementHandler
{
	public EffectListHandler effectList;
	public BlendContainer effectDag;
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "effectLst".equals(qName) ) {
			effectList = new EffectListHandler();
			return effectList;
		} else if( "effectDag".equals(qName) ) {
			effectDag = new BlendContainer();
			return effectDag;
		}
		throw new RuntimeException("Element 'CT_EffectProperties' sholdn't have child element '" + qName + "'!");
	}
}
