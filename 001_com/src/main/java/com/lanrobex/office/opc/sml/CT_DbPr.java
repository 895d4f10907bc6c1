package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * connection has no default and is always written, so it must be set. command and serverCommand
 * are written only when set. commandType starts from the formatter's parse of "2".
 */
public class CT_DbPr extends OfficeElement {
	private static final long serialVersionUID = -1;
	public String connection;
	public String command;
	public String serverCommand;
	public Long commandType = ITypeFormatter.LONG.parse("2");
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child is ever accepted. A null child throws from getClass.
	 */
	public boolean acceptsChild(OfficeElement child) {
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String name) {
		try {
			CT_DbPr e = (CT_DbPr) element;
			s
					.startTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							name);
			// The catch prints to stderr and rethrows, so the caller learns that output stopped
			// partway.
			s.attribute("", "connection", e.connection.toString());
			if (e.command != null) {
				s.attribute("", "command", e.command.toString());
			}
			if (e.serverCommand != null) {
				s.attribute("", "serverCommand", e.serverCommand.toString());
			}
			s.attribute("", "commandType", e.commandType.toString());
			Iterator<OfficeElement> memberItr = e.memberIterator();
			while (memberItr.hasNext()) {
				OfficeElement member = memberItr.next();
				member.serialize(member, s, member.getTagName());
			}
			s
					.endTag(
							"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
							name);
		} catch (Exception ex) {
			System.err.println("CT_DbPr");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}

}
