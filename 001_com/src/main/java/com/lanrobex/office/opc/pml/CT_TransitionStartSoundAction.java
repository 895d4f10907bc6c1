/*
 * Writes one PresentationML element that always carries a loop attribute and then its children,
 * each serialized under its own tag name in insertion order. The loop value starts from parsing
 * "false" through ITypeFormatter and can be reassigned before serialize runs. canContain accepts
 * only CT_EmbeddedWAVAudioFile.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_EmbeddedWAVAudioFile;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TransitionStartSoundAction pml complex type.
 */
@NotThreadSafe
public class CT_TransitionStartSoundAction extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Set at construction from ITypeFormatter's Boolean parse of "false". serialize writes
	 * whatever value this field holds when it runs.
	 */
	@Nullable
	public Boolean loop = ITypeFormatter.BOOLEAN.parse("false");// default value

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over all available members as:
	 * <p>
	 * OfficeElement member
	 * 
	 * @return members
	 */
	public Iterator<OfficeElement> membersIterator() {
		return this.members.iterator();
	}

	/**
	 * Add the given OfficeElement to members.
	 * 
	 * @param member
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canContain(OfficeElement elem) {
		// True only for a CT_EmbeddedWAVAudioFile or a subclass of it. A null element gives false.
		return CT_EmbeddedWAVAudioFile.class.isInstance(elem);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TransitionStartSoundAction obj = (CT_TransitionStartSoundAction) elem;
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write attributes loop
			ser.attribute("", "loop", obj.loop.toString());

			// write members
			{
				// The loop attribute has already been written at this point. The XmlPull
				// serializer accepts attributes only directly after startTag and before any child
				// content, so attributes must come before this loop.
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// A failure is printed and not rethrown, so an enclosing serialize call continues
			// after it.
			System.err.println("CT_TransitionStartSoundAction");
			System.err.println(ex);
		}
	}
}
