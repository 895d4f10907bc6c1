/*
 * Holds the attributes of a VML path element as optional strings and writes them out as one XML
 * element through an XmlPull serializer. serialize opens a start tag in the VML namespace under
 * the caller's tag name, adds each non-null field as an attribute, then asks each entry of the
 * member list to serialize itself, and closes the tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Path extends OfficeElement {

	private static final long serialVersionUID = -1;

	public String id;

	public String v;

	public String limo;

	public String textboxrect;

	public String fillok;

	public String strokeok;

	public String shadowok;

	public String arrowok;

	public String gradientshapeok;

	public String textpathok;

	public String insetpenok;


	public String connecttype;
	
	public String connectlocs;
	
	public String connectangles;
	
	public String extrusionok;


	/**
	 * Child elements, written inside the path tag in insertion order after all attributes.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();



	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Serialization method for CT_Path
	 * 
	 * @param e
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String forceTag) {
		try {
			// Serializes the argument, not this; a non-CT_Path argument throws ClassCastException,
			// which the catch below reports.
			CT_Path element = (CT_Path) e;
			// Pushes any output the serializer is holding to its underlying writer before this
			// element starts.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:vml", forceTag);
			// Each attribute is written only when its field is non-null, in this fixed order; an
			// empty string is still written.
			if(element.id != null){
				serializer.attribute("", "id", element.id.toString());
			}
			if(element.v != null){
				serializer.attribute("", "v", element.v.toString());
			}
			if(element.limo != null){
				serializer.attribute("", "limo", element.limo.toString());
			}
			if(element.textboxrect != null){
				serializer.attribute("", "textboxrect", element.textboxrect.toString());
			}
			if(element.fillok != null){
				serializer.attribute("", "fillok", element.fillok.toString());
			}
			if(element.strokeok != null){
				serializer.attribute("", "strokeok", element.strokeok.toString());
			}
			if(element.shadowok != null){
				serializer.attribute("", "shadowok", element.shadowok.toString());
			}
			if(element.arrowok != null){
				serializer.attribute("", "arrowok", element.arrowok.toString());
			}
			if(element.gradientshapeok != null){
				serializer.attribute("", "gradientshapeok", element.gradientshapeok.toString());
			}
			if(element.textpathok != null){
				serializer.attribute("", "textpathok", element.textpathok.toString());
			}
			if(element.insetpenok != null){
				serializer.attribute("", "insetpenok", element.insetpenok.toString());
			}
			// These last four attributes go into the Office namespace; the ones above carry no
			// namespace.
			if(element.connecttype != null){
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", 
						"connecttype", element.connecttype.toString());
			}
			if(element.connectlocs != null){
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", 
						"connectlocs", element.connectlocs.toString());
			}
			if(element.connectangles != null){
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", 
						"connectangles", element.connectangles.toString());
			}
			if(element.extrusionok != null){
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", 
						"extrusionok", element.extrusionok.toString());
			}
			// Children come after every attribute because XmlSerializer rejects attribute calls
			// once element content has started.
			Iterator<OfficeElement> iter = element.memberIterator();
			while (iter.hasNext()) {
				OfficeElement obj = iter.next();
				obj.serialize(obj, serializer, obj.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", forceTag);
		} catch (Exception err) {
			// Failures are printed with the class name and not rethrown, so the caller carries on
			// and the output may hold an unclosed start tag.
			System.err.println("CT_Path");
			System.err.println(err);
		}
	}

}
