/*
 * Copies the attributes of a lock element into a CT_Lock and reports it to the listener at the end
 * of startElement. Every value is stored as the raw string read. Only ext is namespace-qualified,
 * and its name is built from the prefix of namespace id -5.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Lock;

import org.xml.sax.Attributes;

public class LockElement extends ElementHandler{

	/**
	 * Shared with the listener, since the object passed to onLockParsed is this field's instance.
	 */
	public CT_Lock lock;
	protected LockListener listener;
	
	public interface LockListener
	{
		public void onLockParsed(CT_Lock lock);
	}
	
	public LockElement (LockListener listener)
	{
		super(-6,"lock");
		if(listener != null)
			this.listener = listener;
		
		lock = new CT_Lock();
		lock.setTagName("lock");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		String sValue = null;
     
		// Each attribute is copied only when present, so missing ones keep whatever CT_Lock held
		// at construction.
		sValue = attrs.getValue("adjusthandles");
		if (sValue != null) {
			lock.adjusthandles= sValue;
		}

		sValue = attrs.getValue("aspectratio");
		if (sValue != null) {
			lock.aspectratio= sValue;
		}

		sValue = attrs.getValue("cropping");
		if (sValue != null) {
			lock.cropping= sValue;
		}

		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			lock.ext= sValue;
		}

		sValue = attrs.getValue("grouping");
		if (sValue != null) {
			lock.grouping= sValue;
		}

		sValue = attrs.getValue("position");
		if (sValue != null) {
			lock.position= sValue;
		}

		sValue = attrs.getValue("rotation");
		if (sValue != null) {
			lock.rotation= sValue;
		}

		sValue = attrs.getValue("selection");
		if (sValue != null) {
			lock.selection= sValue;
		}

		sValue = attrs.getValue("shapetype");
		if (sValue != null) {
			lock.shapetype= sValue;
		}

		sValue = attrs.getValue("text");
		if (sValue != null) {
			lock.text= sValue;
		}

		sValue = attrs.getValue("ungrouping");
		if (sValue != null) {
			lock.ungrouping= sValue;
		}

		sValue = attrs.getValue("verticies");
		if (sValue != null) {
			lock.verticies= sValue;
		} 
		
		// Reached after all twelve lookups. No value is validated, so any text, such as "t" or
		// "true", passes through unchanged.
		listener.onLockParsed(lock);
	}
	
}
