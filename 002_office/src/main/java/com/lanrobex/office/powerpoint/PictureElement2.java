/*
 * Handles a picture wrapper inside a run. It keeps typed handlers for a movie relationship
 * reference and a control. Children in the VML or office namespaces are given a placeholder
 * handler instead of being matched by name.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PictureElement2 extends ElementHandler {

	public RelationshipRef movie;
	public ControlElement2 control;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	/**
	 * This namespace test runs first, so a VML or office child is never passed to the base handler
	 * and never meets the name checks below.
	 */
	@Override
	public ElementHandler startChildNs(String uri, String localName) {
		// The VML and office elements a picture holds (v:shape, v:shapetype, o:lock ...) are read past.
		if ("urn:schemas-microsoft-com:vml".equals(uri) || "urn:schemas-microsoft-com:office:office".equals(uri))
			return new UnknownElement();
		return super.startChildNs(uri, localName);
	}

	/**
	 * A second movie or control child replaces the handler stored earlier in its field.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		ElementHandler result;
		if ("movie".equals(localName)) {
			movie = new RelationshipRef();
			result = movie;
		} else if ("control".equals(localName)) {
			control = new ControlElement2();
			result = control;
		} else {
			throw new RuntimeException(
					"Element 'CT_Picture' sholdn't have child element '"
							+ localName + "'!");
		}
		return result;
	}

}
