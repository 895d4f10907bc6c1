/*
 * Builds a document-settings element that has no attributes of its own and holds an ordered list
 * of child elements of many kinds. Children are appended with addMember, and canContain decides by
 * runtime type whether an element is one of the accepted kinds. The accepted types come from this
 * package, the math package (CT_MathPr) and the schema-library package (CT_SchemaLibrary).
 * serialize writes the start tag in the WordprocessingML main namespace, delegates to each child
 * in the order it was added, then closes the tag, passing failures on to the caller.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_MathPr;
import com.lanrobex.office.opc.schemaLibrary.CT_SchemaLibrary;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Settings extends
		OfficeElement {
	
	private static final long serialVersionUID = -1L;
	
	/**
	 * Hands out the list's own iterator, so removing through it changes this element, and calling
	 * addMember while it is in use makes the following next() throw
	 * ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator(){
		return this.members.iterator();
	}
	

	/**
	 * There is no validation and no de-duplication, so a CT_Zoom added twice is written twice.
	 * canContain ignores order as well, so the order of these calls alone fixes the order of
	 * children in the output.
	 */
	public void addMember(OfficeElement oe) {
		this.members.add(oe);
	}

	/**
	 * The LinkedList keeps insertion order and allows repeats. It is not reassigned in this class,
	 * so the iterator and serialize always work on the same list.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Every test uses the non-short-circuit |, so all isInstance calls run even after a match, and
	 * the result is true if any of them matches. Subclasses of listed types also pass, and for
	 * null every test is false, so canContain(null) returns false. Generic types such as CT_OnOff,
	 * CT_String, CT_DecimalNumber and CT_TwipsMeasure appear many times, but each counts once, so
	 * such an element passes whichever setting it stands for. Example: a CT_Zoom gives true at the
	 * third test.
	 */
	public boolean canContain(OfficeElement subElement) {
		
		if(
		
		CT_WriteProtection.class.isInstance(subElement)|
		
		
		CT_View.class.isInstance(subElement)|
		
		
		CT_Zoom.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_WritingStyle.class.isInstance(subElement)|
		
		
		CT_Proof.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_Rel.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_StylePaneFilter.class.isInstance(subElement)|
		
		
		CT_StyleSort.class.isInstance(subElement)|
		
		
		CT_DocType.class.isInstance(subElement)|
		
		
		CT_MailMerge.class.isInstance(subElement)|
		
		
		CT_TrackChangesView.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_DocProtect.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_TwipsMeasure.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_DecimalNumber.class.isInstance(subElement)|
		
		
		CT_TwipsMeasure.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_DecimalNumberOrPrecent.class.isInstance(subElement)|
		
		
		CT_String.class.isInstance(subElement)|
		
		
		CT_String.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_DecimalNumber.class.isInstance(subElement)|
		
		
		CT_TwipsMeasure.class.isInstance(subElement)|
		
		
		CT_TwipsMeasure.class.isInstance(subElement)|
		
		
		CT_DecimalNumber.class.isInstance(subElement)|
		
		
		CT_DecimalNumber.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_TwipsMeasure.class.isInstance(subElement)|
		
		
		CT_TwipsMeasure.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_CharacterSpacing.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_Kinsoku.class.isInstance(subElement)|
		
		
		CT_Kinsoku.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_SaveThroughXslt.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_ShapeDefaults.class.isInstance(subElement)|
		
		
		CT_FtnDocProps.class.isInstance(subElement)|
		
		
		CT_EdnDocProps.class.isInstance(subElement)|
		
		
		CT_Compat.class.isInstance(subElement)|
		
		
		CT_DocVars.class.isInstance(subElement)|
		
		
		CT_DocRsids.class.isInstance(subElement)|
		
		
		CT_MathPr.class.isInstance(subElement)|
		
		
		CT_String.class.isInstance(subElement)|
		
		
		CT_Language.class.isInstance(subElement)|
		
		
		CT_ColorSchemeMapping.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_Empty.class.isInstance(subElement)|
		
		
		CT_Captions.class.isInstance(subElement)|
		
		
		CT_ReadingModeInkLockDown.class.isInstance(subElement)|
		
		
		CT_SmartTagType.class.isInstance(subElement)|
		
		
		CT_SchemaLibrary.class.isInstance(subElement)|
		
		
		CT_ShapeDefaults.class.isInstance(subElement)|
		
		
		CT_OnOff.class.isInstance(subElement)|
		
		
		CT_String.class.isInstance(subElement)|
		
		
		CT_String.class.isInstance(subElement)
		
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
			// A member of another type throws ClassCastException here, which the catch below wraps
			// and rethrows.
			CT_Settings settings=(CT_Settings)member;
			ser.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",name);


			Iterator it=settings.memberIterator();
			// Each child names its own element through getTagName(), so the parent never chooses
			// child tag names. A child that throws an unchecked exception stops the loop, and the
			// remaining children are skipped.
			while(it.hasNext()){
				OfficeElement c=(OfficeElement )it.next();
				c.serialize(c,ser, c.getTagName());
			}


			ser.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);

		}catch(Exception e){
			// Errors are printed to stderr and rethrown unchecked, so callers learn of the failure.
			System.err.println("CT_Settings");
			// The original exception becomes the cause of the RuntimeException. The end tag is not
			// written, so the serializer is left in the middle of the element.
			System.err.println(e);
			throw new RuntimeException(e);

		}
	}
}
