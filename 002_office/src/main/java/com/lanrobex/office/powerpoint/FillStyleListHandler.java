/*
 * Collects fill styles of mixed kinds into one list: each of six fill child names creates its
 * handler, appends it to fills and returns it, so list order follows the document.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class FillStyleListHandler extends ElementHandler
{
	/**
	 * Entries have different runtime types, so a reader must check each element's class before
	 * using fill-specific fields; the same fill kind may appear more than once.
	 */
	public List<ElementHandler> fills;
	
	public FillStyleListHandler()
	{
		fills = new ArrayList<ElementHandler>();
	}
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "noFill".equals(qName) ) {
			NoFillProperties nfPr = new NoFillProperties();
			fills.add(nfPr);
			return nfPr;
		} else if( "solidFill".equals(qName) ) {
			SolidColorFill solidColorFill = new SolidColorFill();
			fills.add(solidColorFill);
			return solidColorFill;
		} else if( "gradFill".equals(qName) ) {
			GradientFill gradFill = new GradientFill();
			fills.add(gradFill);
			return gradFill;
		} else if( "blipFill".equals(qName) ) {
			BlipFill blipFill = new BlipFill();
			fills.add(blipFill);
			return blipFill;
		} else if( "pattFill".equals(qName) ) {
			PatternFill pattFill = new PatternFill();
			fills.add(pattFill);
			return pattFill;
		} else if( "grpFill".equals(qName) ) {
			GroupFillPropertiesElement grpFill = new GroupFillPropertiesElement ();
			fills.add(grpFill);
			return grpFill;
		}
		throw new RuntimeException("Element 'CT_FillStyleList' sholdn't have child element '" + qName + "'!");
	}
}
