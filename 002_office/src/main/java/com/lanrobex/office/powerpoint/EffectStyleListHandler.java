/*
 * Collects each "effectStyle" child as a new EffectStyleItemHandler in styles, keeping document
 * order and duplicates. The new handler is returned to parse that style's parts; other names
 * throw.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class EffectStyleListHandler extends ElementHandler
{
	public List<EffectStyleItemHandler> styles;
	
	public EffectStyleListHandler()
	{
		styles = new ArrayList<EffectStyleItemHandler>();
	}
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "effectStyle".equals(qName) ) {
			EffectStyleItemHandler itm = new EffectStyleItemHandler();
			styles.add(itm);
			return itm;
		}
		throw new RuntimeException("Element 'CT_EffectStyleList' sholdn't have child element '" + qName + "'!");
	}
}
