/*
 * Copies the attributes of an extrusion element into a CT_Extrusion and passes it to the listener
 * at the end of startElement, before any child or end tag is processed. Most attributes are stored
 * as the raw strings read. orientationangle, shininess and skewangle are parsed to Float, and ext
 * alone is namespace-qualified. Absent attributes leave their fields untouched, and the listener
 * is notified whether or not any attribute was present.
 */
package com.lanrobex.office.wio.convert.docx.shapes.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;

import org.xml.sax.Attributes;

public class ExtrusionElement extends ElementHandler{

	/**
	 * Public and filled in place, and the listener receives this same instance.
	 */
	public CT_Extrusion extrusion;
	protected ExtrusionListener listener;
	
	public interface ExtrusionListener
	{
		public void onExtrusionParsed(CT_Extrusion extrusion);
	}
	
	public ExtrusionElement (ExtrusionListener listener)
	{
		super(-6,"extrusion");
		if(listener != null)
			this.listener = listener;
		
		extrusion = new CT_Extrusion();
		extrusion.setTagName("extrusion");
	}


	@Override
	public void startElement(String lName, Attributes attrs,
			OOXMLSaxReader parser) throws OOXMLException {
		super.startElement(lName, attrs, parser);
		
		// This prefix is used only for the ext attribute below, which must carry the namespace
		// with id -5.
		String namespace = parser.findNamespaceById(-5).getPrefix();
		
		String sValue = null;
     
		sValue = attrs.getValue("autorotationcenter");
		if (sValue != null) {
			extrusion.autorotationcenter= sValue;
		}

		sValue = attrs.getValue("backdepth");
		if (sValue != null) {
			extrusion.backdepth= sValue;
		}

		sValue = attrs.getValue("brightness");
		if (sValue != null) {
			extrusion.brightness= sValue;
		}

		sValue = attrs.getValue("color");
		if (sValue != null) {
			extrusion.color= sValue;
		}

		sValue = attrs.getValue("colormode");
		if (sValue != null) {
			extrusion.colormode= sValue;
		}

		sValue = attrs.getValue("diffusity");
		if (sValue != null) {
			extrusion.diffusity= sValue;
		}

		sValue = attrs.getValue("edge");
		if (sValue != null) {
			extrusion.edge= sValue;
		}

		// Looked up as the id -5 prefix plus "ext", unlike the unqualified names around it.
		sValue = attrs.getValue(namespace + "ext");
		if (sValue != null) {
			extrusion.ext= sValue;
		}

		sValue = attrs.getValue("facet");
		if (sValue != null) {
			extrusion.facet= sValue;
		}

		sValue = attrs.getValue("foredepth");
		if (sValue != null) {
			extrusion.foredepth= sValue;
		}

		sValue = attrs.getValue("lightface");
		if (sValue != null) {
			extrusion.lightface= sValue;
		}

		sValue = attrs.getValue("lightharsh");
		if (sValue != null) {
			extrusion.lightharsh= sValue;
		}

		// lightharsh2, lightlevel2 and lightposition2 are attributes separate from their
		// unnumbered forms and fill separate fields.
		sValue = attrs.getValue("lightharsh2");
		if (sValue != null) {
			extrusion.lightharsh2= sValue;
		}

		sValue = attrs.getValue("lightlevel");
		if (sValue != null) {
			extrusion.lightlevel= sValue;
		}

		sValue = attrs.getValue("lightlevel2");
		if (sValue != null) {
			extrusion.lightlevel2= sValue;
		}

		sValue = attrs.getValue("lightposition");
		if (sValue != null) {
			extrusion.lightposition= sValue;
		}

		sValue = attrs.getValue("lightposition2");
		if (sValue != null) {
			extrusion.lightposition2= sValue;
		}

		sValue = attrs.getValue("lockrotationcenter");
		if (sValue != null) {
			extrusion.lockrotationcenter= sValue;
		}

		sValue = attrs.getValue("metal");
		if (sValue != null) {
			extrusion.metal= sValue;
		}

		sValue = attrs.getValue("on");
		if (sValue != null) {
			extrusion.on= sValue;
		}

		sValue = attrs.getValue("orientation");
		if (sValue != null) {
			extrusion.orientation= sValue;
		}

		sValue = attrs.getValue("orientationangle");
		if (sValue != null) {
			// Float.valueOf accepts forms such as "45", "-12.5" or "1e2" (100.0). Text that is not
			// a number throws NumberFormatException, which leaves this method before the listener
			// is called.
			extrusion.orientationangle= Float.valueOf(sValue);
		}

		sValue = attrs.getValue("plane");
		if (sValue != null) {
			extrusion.plane= sValue;
		}

		sValue = attrs.getValue("render");
		if (sValue != null) {
			extrusion.render= sValue;
		}

		sValue = attrs.getValue("rotationangle");
		if (sValue != null) {
			// rotationangle stays a string, unlike orientationangle and skewangle, so its text is
			// kept exactly as written with no numeric check.
			extrusion.rotationangle= sValue;
		}

		sValue = attrs.getValue("rotationcenter");
		if (sValue != null) {
			extrusion.rotationcenter= sValue;
		}

		sValue = attrs.getValue("shininess");
		if (sValue != null) {
			// Parsed the same way as orientationangle, and attributes already copied above stay on
			// the object if this throws.
			extrusion.shininess= Float.valueOf(sValue);
		}

		sValue = attrs.getValue("skewamt");
		if (sValue != null) {
			extrusion.skewamt= sValue;
		}

		sValue = attrs.getValue("skewangle");
		if (sValue != null) {
			extrusion.skewangle= Float.valueOf(sValue);
		}

		sValue = attrs.getValue("specularity");
		if (sValue != null) {
			extrusion.specularity= sValue;
		}

		sValue = attrs.getValue("type");
		if (sValue != null) {
			extrusion.type= sValue;
		}

		sValue = attrs.getValue("viewpoint");
		if (sValue != null) {
			extrusion.viewpoint= sValue;
		}

		sValue = attrs.getValue("viewpointorigin");
		if (sValue != null) {
			extrusion.viewpointorigin= sValue;
		}
		
		// Reached only after every attribute above has been copied without an exception.
		listener.onExtrusionParsed(extrusion);
	}
	
}
