/*
 * Models an element that holds an ordered list of run-level children and an optional val
 * attribute, and writes itself as XML. Children go in through addMember and come back out through
 * memberIterator in insertion order. serialize walks that same list, so the order of addMember
 * calls is the order of child elements in the output. isAllowedChild says whether an element type
 * may be a child, but addMember does not consult it, so callers must check it before adding.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Run Directional Formatting Content
 */
@NotThreadSafe
public class  CT_DirContentRun extends OfficeElement  {
	private static final long serialVersionUID = -1L;

	/**
	 * Optional attribute; null means the attribute is left out of the output.
	 */
	@Nullable
	public String val;

	/**
	 * Children in insertion order; appends to a LinkedList take constant time, and serialize reads
	 * the list front to back.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live list, so calling its remove changes this element, and
	 * calling addMember while serialize is iterating would throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a member to CT_DirContentRun. isAllowedChild must be true for element.
	 * 
	 */
	public void addMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Membership is tested with isInstance, so subclasses of a listed type also pass and a null
	 * element yields false.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		return (CT_CustomXmlRun.class.isInstance(e) || CT_SmartTagRun.class.isInstance(e) ||
				CT_SdtRun.class.isInstance(e) || CT_DirContentRun.class.isInstance(e) ||
				CT_BdoContentRun.class.isInstance(e) || CT_R.class.isInstance(e) ||
				CT_ProofErr.class.isInstance(e) || CT_PermStart.class.isInstance(e) ||
				CT_Perm.class.isInstance(e) || CT_Bookmark.class.isInstance(e) ||
				CT_MarkupRange.class.isInstance(e) || CT_MoveBookmark.class.isInstance(e) ||
				CT_MarkupRange.class.isInstance(e) || CT_MoveBookmark.class.isInstance(e) ||
				CT_MarkupRange.class.isInstance(e) || CT_MarkupRange.class.isInstance(e) ||
				CT_MarkupRange.class.isInstance(e) || CT_TrackChange.class.isInstance(e) ||
				CT_Markup.class.isInstance(e) || CT_TrackChange.class.isInstance(e) ||
				CT_Markup.class.isInstance(e) || CT_TrackChange.class.isInstance(e) ||
				CT_Markup.class.isInstance(e) || CT_TrackChange.class.isInstance(e) ||
				CT_Markup.class.isInstance(e) || CT_RunTrackChange.class.isInstance(e) ||
				CT_RunTrackChange.class.isInstance(e) || CT_RunTrackChange.class.isInstance(e) ||
				CT_RunTrackChange.class.isInstance(e) || CT_OMathPara.class.isInstance(e) ||
				CT_OMath.class.isInstance(e) || CT_SimpleField.class.isInstance(e) ||
				CT_Hyperlink.class.isInstance(e) || CT_Rel.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer writer, String name) {
		try {
			// The object argument, not this, is what gets written; passing any other type throws
			// ClassCastException, which the catch below logs and rethrows.
			CT_DirContentRun obj = (CT_DirContentRun) object;

			writer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// val is written only when set.
			if (obj.val != null)
				writer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",  obj.val.toString());
						
	    	Iterator<OfficeElement> iter = obj.memberIterator();		
	    	while(iter.hasNext()) {
	    		OfficeElement child = iter.next();
	    		
	    		// Each child is written under its own tag name and recurses the same way, so one
	    		// call on the root writes its whole subtree depth-first.
	    		child.serialize(child, writer, child.getTagName());
	    	}
	    	
	        writer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);	        
		} catch(Exception ex) {
			// Errors are printed to stderr and rethrown unchecked, so the caller can tell that the
			// output is incomplete.
			System.err.println("CT_DirContentRun");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}

}
