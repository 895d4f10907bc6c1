/*
 * Models a CT_SaveThroughXslt element with two optional string attributes and writes it as a
 * WordprocessingML main-namespace tag. id is qualified with the relationships namespace, while
 * solutionID uses the main namespace. acceptsChild admits no children, though addMember still
 * stores whatever it is given and serialize writes any such members after the attributes.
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
public class CT_SaveThroughXslt extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	@Nullable
	public String id;
	@Nullable
	public String solutionID;
	public Iterator<OfficeElement> membersIterator() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement e) {
		members.add(e);
	}
	
	/**
	 * Always returns false. The getClass call throws a NullPointerException when e is null.
	 */
	public boolean acceptsChild(OfficeElement e) {
		e.getClass();

		return false;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		try {
			CT_SaveThroughXslt tmp =(CT_SaveThroughXslt)e;						

			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			ser.startTag(ns, tagName);
		

			// id is the only attribute in this group that uses the relationships namespace. The
			// element itself and solutionID use the WordprocessingML main namespace.
			String ns2 = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			// id and solutionID are optional; a null one is not written.
			if (tmp.id != null)
				ser.attribute(ns2, "id", tmp.id.toString());	
			
			String ns3 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			if (tmp.solutionID != null)
				ser.attribute(ns3, "solutionID", tmp.solutionID.toString());	

			for (Iterator<OfficeElement> it = tmp.membersIterator(); it.hasNext();) { 
				OfficeElement o = it.next();
				o.serialize(o, ser, o.getTagName());
			}
			

			ser.endTag(ns, tagName);


		}
		catch(Exception ex) { 
			// Exceptions, including a ClassCastException for a wrong e, are printed to standard
			// error and not rethrown.
			System.err.println("CT_SaveThroughXslt");
			System.err.println(ex); 
			
		}
	}
}
