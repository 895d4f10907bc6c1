/*
 * Reads the non-visual part of a content-part element. It keeps the handlers for three child
 * elements, each matched by local name together with a namespace check. Each accepted child
 * replaces any earlier handler stored in the same field, so a repeated child keeps only the last
 * one. Any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ContentPartNonVisual extends ElementHandler
{

	public DocPrElement nonVisualProps;
	
	public NonVisualDrawingPropsNode applicationProps;
	
	public InkContentPartProperties contentPartProps;
	
	
	
	
	/**
	 * The element carries no attributes that are read.
	 */
	@Override
	public void readAttributes(Attributes attributes) {

	}
	
	
	@Override
	public ElementHandler createChildElement(String namespaceURI, String localName) {
		// Each branch accepts a child only when isNamespace matches the given URI against the 2010
		// PowerPoint main namespace.
		if ("cNvPr".equals(localName) 
				&& isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespaceURI))
		{
			nonVisualProps = new DocPrElement();
			return nonVisualProps;
		}
		else if ("cNvContentPartPr".equals(localName) 
				&& isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespaceURI))
		{
			contentPartProps = new InkContentPartProperties();
			return contentPartProps;
		}
		else if ("nvPr".equals(localName) 
				&& isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespaceURI))
		{
			applicationProps = new NonVisualDrawingPropsNode();
			return applicationProps;
		}
		throw new RuntimeException("Element 'CT_ContentPartNonVisual' sholdn't have child element '"
										+ localName
										+ "'!");
	}

	@Override
	public ElementHandler createChild(String localName) {
		// Passes a null namespace URI. Whether a child is then accepted depends on how isNamespace
		// treats null.
		return createChildElement(null, localName);
	}
}
