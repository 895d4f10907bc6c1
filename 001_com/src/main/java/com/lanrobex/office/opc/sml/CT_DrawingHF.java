/*
 * Represents a header/footer drawing reference in SpreadsheetML as one element: a relationship id
 * plus eighteen optional Long attributes. serialize writes id in the officeDocument relationships
 * namespace, then each non-null Long attribute in a fixed order, then any members, then the end
 * tag. Unlike the container types beside it, a failure here is printed and then rethrown wrapped
 * in RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DrawingHF extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	/**
	 * The relationship id is written in the relationships namespace, while every other attribute
	 * of this element is written with no namespace.
	 */
	@Nonnull
	public String				id;
	/**
	 * Each of the eighteen Long fields maps to an attribute of the same name, and null means that
	 * attribute is left out. A value of 3 is written as the text "3".
	 */
	@Nullable
	public Long					lho;
	@Nullable
	public Long					lhe;
	@Nullable
	public Long					lhf;
	@Nullable
	public Long					cho;
	@Nullable
	public Long					che;
	@Nullable
	public Long					chf;
	@Nullable
	public Long					rho;
	@Nullable
	public Long					rhe;
	@Nullable
	public Long					rhf;
	@Nullable
	public Long					lfo;
	@Nullable
	public Long					lfe;
	@Nullable
	public Long					lff;
	@Nullable
	public Long					cfo;
	@Nullable
	public Long					cfe;
	@Nullable
	public Long					cff;
	@Nullable
	public Long					rfo;
	@Nullable
	public Long					rfe;
	@Nullable
	public Long					rff;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts no child type. The getClass call makes a null argument fail with
	 * NullPointerException instead of returning false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_DrawingHF self = (CT_DrawingHF) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", self.id.toString());
			// id is written unconditionally, so it must be set before writeXml. The eighteen Long
			// attributes are optional and written only when set.
			if (self.lho != null) ser.attribute("", "lho", self.lho.toString());
			if (self.lhe != null) ser.attribute("", "lhe", self.lhe.toString());
			if (self.lhf != null) ser.attribute("", "lhf", self.lhf.toString());
			if (self.cho != null) ser.attribute("", "cho", self.cho.toString());
			if (self.che != null) ser.attribute("", "che", self.che.toString());
			if (self.chf != null) ser.attribute("", "chf", self.chf.toString());
			if (self.rho != null) ser.attribute("", "rho", self.rho.toString());
			if (self.rhe != null) ser.attribute("", "rhe", self.rhe.toString());
			if (self.rhf != null) ser.attribute("", "rhf", self.rhf.toString());
			if (self.lfo != null) ser.attribute("", "lfo", self.lfo.toString());
			if (self.lfe != null) ser.attribute("", "lfe", self.lfe.toString());
			if (self.lff != null) ser.attribute("", "lff", self.lff.toString());
			if (self.cfo != null) ser.attribute("", "cfo", self.cfo.toString());
			if (self.cfe != null) ser.attribute("", "cfe", self.cfe.toString());
			if (self.cff != null) ser.attribute("", "cff", self.cff.toString());
			if (self.rfo != null) ser.attribute("", "rfo", self.rfo.toString());
			if (self.rfe != null) ser.attribute("", "rfe", self.rfe.toString());
			if (self.rff != null) ser.attribute("", "rff", self.rff.toString());

			// All attributes are written before this loop because XmlSerializer only allows
			// attribute calls directly after startTag. Members added despite isAllowedChild still
			// get written here.
			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DrawingHF");
			System.err.println(e);
			// The wrapping lets the failure reach callers even though serialize declares no
			// checked exceptions.
			throw new RuntimeException(e);
		}

	}
}
