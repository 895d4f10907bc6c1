/*
 * Reads the v attribute of a clippath element into a new CT_ClipPath. It passes that object to the
 * listener from startElement, as soon as the start tag is read rather than at the end tag.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;

import org.xml.sax.Attributes;

public class ClipPathElement extends ElementHandler{

	public CT_ClipPath clipPath;
	protected ClipPathListener listener;
	
	public interface ClipPathListener
	{
		public void onClipPathParsed(CT_ClipPath clipPath);
	}
	
	public ClipPathElement (ClipPathListener listener)
	{
		super(-6,"clippath");
		if(listener != null)
			this.listener = listener;
		
		clipPath = new CT_ClipPath();
		clipPath.setTagName("clippath");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String sValue = null;
     
		// If v is absent, clipPath.v is left untouched, but the listener is still notified.
		sValue = attrs.getValue("v");
		if (sValue != null) {
			clipPath.v= sValue;
		}
		
		listener.onClipPathParsed(clipPath);
	}
	
}
