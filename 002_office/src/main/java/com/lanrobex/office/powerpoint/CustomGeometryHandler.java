/*
 * Receives the parts of a custom 2D geometry: each of six known child names creates a fresh
 * handler, stores it in its own field and returns it for the child's content.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CustomGeometryHandler extends ElementHandler
{
	public AdjustHandleList ahList;
	public GeomGuideListElement avList;
	public GeomGuideListElement gdList;
	public ConnectionSiteListHandler cxnList;
	public GeomRectElement rect;
	public PathListElement pathList;
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		// avLst and gdLst share the GeomGuideListElement type but land in separate fields, so only
		// the field tells them apart. A repeated child replaces the earlier handler.
		if( "avLst".equals(qName) ) {
			avList = new GeomGuideListElement();
			return avList;
		} else if( "gdLst".equals(qName) ) {
			gdList = new GeomGuideListElement();
			return gdList;
		} else if( "ahLst".equals(qName) ) {
			ahList = new AdjustHandleList();
			return ahList;
		} else if( "cxnLst".equals(qName) ) {
			cxnList = new ConnectionSiteListHandler();
			return cxnList;
		} else if( "rect".equals(qName) ) {
			rect = new GeomRectElement();
			return rect;
		} else if( "pathLst".equals(qName) ) {
			pathList = new PathListElement();
			return pathList;
		}
		throw new RuntimeException("Element 'CT_CustomGeometry2D' sholdn't have child element '" + qName + "'!");
	}
}
