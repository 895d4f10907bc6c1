/*
 * Writes an audio reference as one drawingml element that carries an embed attribute in the
 * relationships namespace and a name attribute, followed by each held member as a nested element.
 * serialize reads every value from the element argument, so callers pass the instance to be
 * written. Within this file, members is read only through memberIterator. name is initialised at
 * construction through ITypeFormatter.STRING, while embed starts null.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_EmbeddedWAVAudioFile extends OfficeElement{
	public String embed;
	public String name = ITypeFormatter.STRING.parse("");
	private static final long serialVersionUID = -1L;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	/**
	 * If element is any other type, the cast fails and the catch prints the error before anything is
	 * written.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_EmbeddedWAVAudioFile embeddedWAVAudioFile = null;
		OfficeElement embeddedWAVAudioFileMember = null;
		try {
			embeddedWAVAudioFile = (CT_EmbeddedWAVAudioFile) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// embed has no initial value and is written unconditionally. A null throws after the
			// start tag is out, and the catch only prints it, so endTag is never reached.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed", embeddedWAVAudioFile.embed.toString());
			serializer.attribute("", "name", embeddedWAVAudioFile.name.toString());

			Iterator<OfficeElement> embeddedWAVAudioFileMembers = embeddedWAVAudioFile.memberIterator();
			while (embeddedWAVAudioFileMembers.hasNext()) {
				embeddedWAVAudioFileMember = embeddedWAVAudioFileMembers
						.next();
				embeddedWAVAudioFileMember.serialize(
						embeddedWAVAudioFileMember, serializer,
						embeddedWAVAudioFileMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// The failure is printed under the class name and not rethrown, so the caller returns
			// normally.
			System.err.println("CT_EmbeddedWAVAudioFile");
			System.err.println(e);
		}
	}
}
