package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * connection, command and serverCommand have no default and are always written, so they must be
 * set. commandType starts from the formatter's parse of "2".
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
			// The catch only prints to stderr, so the caller gets no signal that output stopped
			// partway.
			s.attribute("", "connection", e.connection.toString());
			s.attribute("", "command", e.command.toString());
			s.attribute("", "serverCommand", e.serverCommand.toString());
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
		}
	}

}
