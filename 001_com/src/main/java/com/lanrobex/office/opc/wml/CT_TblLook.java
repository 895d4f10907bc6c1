/*
 * Writes one element carrying seven string attributes in the WordprocessingML main namespace:
 * firstRow, lastRow, firstColumn, lastColumn, noHBand, noVBand and val. Any children follow in
 * insertion order. serialize writes the attributes in that fixed order right after the start tag,
 * since XmlSerializer requires attributes before any content. acceptsMember refuses every member.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TblLook extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Copied as-is into the firstRow attribute; no check is made on its text here.
	 */
	@Nullable
	public String firstRow;
	@Nullable
	public String lastRow;
	@Nullable
	public String firstColumn;
	@Nullable
	public String lastColumn;
	@Nullable
	public String noHBand;
	@Nullable
	public String noVBand;
	@Nullable
	public String val;
	
	/** Sequence Members */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/** Element Members */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {	
		members.add(member);
	}
	
	public boolean acceptsMember(OfficeElement member) {
		// getClass() only serves to make a null argument throw NullPointerException; all other
		// members are refused.
		member.getClass();
		return false ;
	}
	
	@Override 
	public void serialize(OfficeElement o, XmlSerializer ser, String tagName) {
		try {
		CT_TblLook member = (CT_TblLook)o;
		ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		/** Attributes */
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRow", member.firstRow.toString());
		// Each attribute is written without a null check, so all seven fields must be set before
		// serialize. A null field throws NullPointerException, and then the remaining attributes,
		// the children and the end tag are not written.
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRow", member.lastRow.toString());
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstColumn", member.firstColumn.toString());
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastColumn", member.lastColumn.toString());
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noHBand", member.noHBand.toString());
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noVBand", member.noVBand.toString());
		// val is written last, after the six named flags.
		ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", member.val.toString());
		/** members */
		Iterator<OfficeElement> it = member.memberIterator();
		while(it.hasNext()) {
			OfficeElement el = it.next();
			el.serialize(el, ser, el.getTagName());
		}
		ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// The exception is printed and not rethrown, so serialize returns as if it had
			// succeeded.
			System.err.println("CT_TblLook");
			System.err.println(e);
		}
	} 
}
