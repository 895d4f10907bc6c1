/*
 * Represents a simple field element: a required instruction string, two optional flag strings, and
 * an ordered list of child content elements. canContain admits run-level content, math (CT_OMath
 * and CT_OMathPara from the math package), hyperlinks, nested CT_SimpleField and other types by
 * runtime type, but addMember appends without consulting it. serialize writes the start tag in the
 * WordprocessingML main namespace, then the attributes, then each child in insertion order, then
 * the end tag.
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

@NotThreadSafe
public class CT_SimpleField extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	/**
	 * Starts null and is written unchanged once set.
	 */
	@Nonnull
	public String instr;

	/**
	 * fldLock and dirty are kept as text and copied verbatim, so any string reaches the output,
	 * not only a boolean form.
	 */
	@Nullable
	public String fldLock;

	@Nullable
	public String dirty;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Uses the non-short-circuit |, so every check runs, and any match, including a subclass of a
	 * listed type, yields true, while null yields false. CT_MarkupRange, CT_TrackChange and
	 * CT_Markup appear more than once, which leaves the result unchanged. A nested CT_SimpleField
	 * passes, so fields can contain fields.
	 */
	public boolean canContain(OfficeElement subElement) {
		
		if(
		
		CT_Text.class.isInstance(subElement)|
		
		
		CT_CustomXmlRun.class.isInstance(subElement)|
		
		
		CT_SmartTagRun.class.isInstance(subElement)|
		
		
		CT_SdtRun.class.isInstance(subElement)|
		
		
		CT_DirContentRun.class.isInstance(subElement)|
		
		
		CT_BdoContentRun.class.isInstance(subElement)|
		
		
		CT_R.class.isInstance(subElement)|
		
		
		CT_ProofErr.class.isInstance(subElement)|
		
		
		CT_PermStart.class.isInstance(subElement)|
		
		
		CT_Perm.class.isInstance(subElement)|
		
		
		CT_Bookmark.class.isInstance(subElement)|
		
		
		CT_MarkupRange.class.isInstance(subElement)|
		
		
		CT_MoveBookmark.class.isInstance(subElement)|
		
		
		CT_MarkupRange.class.isInstance(subElement)|
		
		
		CT_MoveBookmark.class.isInstance(subElement)|
		
		
		CT_MarkupRange.class.isInstance(subElement)|
		
		
		CT_MarkupRange.class.isInstance(subElement)|
		
		
		CT_MarkupRange.class.isInstance(subElement)|
		
		
		CT_TrackChange.class.isInstance(subElement)|
		
		
		CT_Markup.class.isInstance(subElement)|
		
		
		CT_TrackChange.class.isInstance(subElement)|
		
		
		CT_Markup.class.isInstance(subElement)|
		
		
		CT_TrackChange.class.isInstance(subElement)|
		
		
		CT_Markup.class.isInstance(subElement)|
		
		
		CT_TrackChange.class.isInstance(subElement)|
		
		
		CT_Markup.class.isInstance(subElement)|
		
		
		CT_RunTrackChange.class.isInstance(subElement)|
		
		
		CT_RunTrackChange.class.isInstance(subElement)|
		
		
		CT_RunTrackChange.class.isInstance(subElement)|
		
		
		CT_RunTrackChange.class.isInstance(subElement)|
		
		
		CT_OMathPara.class.isInstance(subElement)|
		
		
		CT_OMath.class.isInstance(subElement)|
		
		
		CT_SimpleField.class.isInstance(subElement)|
		
		
		CT_Hyperlink.class.isInstance(subElement)|
		
		
		CT_Rel.class.isInstance(subElement)
		
		){
			return true;
		}
		else{
			
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement member,XmlSerializer ser,String name){
		

		try{
			CT_SimpleField simpleField=(CT_SimpleField)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);

			// instr must be non-null; fldLock and dirty are optional and written only when set.
			ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr", (simpleField.instr.toString()));
			if(simpleField.fldLock!=null)
				ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock", (simpleField.fldLock.toString()));
			if(simpleField.dirty!=null)
				ser.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty", (simpleField.dirty.toString()));

			Iterator it=simpleField.memberIterator();
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				// A CT_SimpleField child calls this same method again with itself as member, so
				// recursion depth equals nesting depth.
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			// Failures are only printed. When instr is null, the start tag has been written but no
			// end tag, and the caller returns normally.
			System.err.println("CT_SimpleField");
			System.err.println(e);

		}
	}
}
