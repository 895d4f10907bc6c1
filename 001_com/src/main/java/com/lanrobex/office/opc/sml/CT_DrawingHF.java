package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

@c
public class CT_DrawingHF extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@g
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	@g
	public String				id;
	@h
	public Long					lho;
	@h
	public Long					lhe;
	@h
	public Long					lhf;
	@h
	public Long					cho;
	@h
	public Long					che;
	@h
	public Long					chf;
	@h
	public Long					rho;
	@h
	public Long					rhe;
	@h
	public Long					rhf;
	@h
	public Long					lfo;
	@h
	public Long					lfe;
	@h
	public Long					lff;
	@h
	public Long					cfo;
	@h
	public Long					cfe;
	@h
	public Long					cff;
	@h
	public Long					rfo;
	@h
	public Long					rfe;
	@h
	public Long					rff;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts no child type. A null argument throws NullPointerException from getClass() rather
	 * than returning false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String namespace) {
		try {
			CT_DrawingHF self = (CT_DrawingHF) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", namespace);
			// The id goes into the relationships namespace, not the SpreadsheetML one.
			ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", self.id.toString());
			// id and all eighteen Long attributes are written unconditionally, so each must be set
			// before writeXml. A null one ends the write at that point.
			ser.attribute("", "lho", self.lho.toString());
			ser.attribute("", "lhe", self.lhe.toString());
			ser.attribute("", "lhf", self.lhf.toString());
			ser.attribute("", "cho", self.cho.toString());
			ser.attribute("", "che", self.che.toString());
			ser.attribute("", "chf", self.chf.toString());
			ser.attribute("", "rho", self.rho.toString());
			ser.attribute("", "rhe", self.rhe.toString());
			ser.attribute("", "rhf", self.rhf.toString());
			ser.attribute("", "lfo", self.lfo.toString());
			ser.attribute("", "lfe", self.lfe.toString());
			ser.attribute("", "lff", self.lff.toString());
			ser.attribute("", "cfo", self.cfo.toString());
			ser.attribute("", "cfe", self.cfe.toString());
			ser.attribute("", "cff", self.cff.toString());
			ser.attribute("", "rfo", self.rfo.toString());
			ser.attribute("", "rfe", self.rfe.toString());
			ser.attribute("", "rff", self.rff.toString());

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", namespace);
		} catch (Exception e) {
			System.err.println("CT_DrawingHF");
			System.err.println(e);
		}

	}
}
