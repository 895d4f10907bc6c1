/*
 * Collects the connection sites of a geometry element: each "cxn" child gets a new ConnectionSite,
 * appended in document order and returned so that child's content is routed to it.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ConnectionSiteListHandler extends ElementHandler
{
	public List<ConnectionSite> sites;
	
	public ConnectionSiteListHandler()
	{
		sites = new ArrayList<ConnectionSite>();
	}
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "cxn".equals(qName) ) {
			ConnectionSite cxn = new ConnectionSite();
			sites.add(cxn);
			return cxn;
		}
		// Any other child name throws, which stops the parse.
		throw new RuntimeException("Element 'CT_ConnectionSiteList' sholdn't have child element '" + qName + "'!");
	}
}
