/*
 * Builds the root presentation element: eleven attributes with defaults, one optional attribute,
 * and an ordered list of child elements such as the id lists, sizes and font lists. serialize
 * opens the PresentationML tag, writes the eleven defaulted attributes in a fixed order, adds
 * conformance only when it is set, and then writes the children in insertion order before closing
 * the tag. The public fields are meant to be changed directly before serialize is called, and
 * addMember appends children without calling isAllowedChild.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;
import com.lanrobex.office.opc.dml.CT_TextListStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/** Presentation element. Holds the presentation-wide properties as attributes and the id lists, sizes, fonts,
 * custom shows and other presentation-wide children, and writes them in the PresentationML namespace.
 */
@NotThreadSafe 
public class CT_Presentation extends OfficeElement{
	private static final long serialVersionUID = -1L;

	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * Each default is parsed from text. Every field from here through bookmarkIdSeed is written
	 * without a null check, so setting one to null throws inside serialize after the start tag has
	 * been written.
	 */
	public @Nullable String serverZoom = ITypeFormatter.STRING.parse("50%");
	/**
	 * Written through Integer.toString, so the default becomes firstSlideNum="1".
	 */
	public @Nullable Integer firstSlideNum = ITypeFormatter.INTEGER.parse("1");
	/**
	 * Booleans are written as "true" or "false" through Boolean.toString, so this default becomes
	 * showSpecialPlsOnTitleSld="true".
	 */
	public @Nullable Boolean showSpecialPlsOnTitleSld = ITypeFormatter.BOOLEAN.parse("true");
	public @Nullable Boolean rtl = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean removePersonalInfoOnSave = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean compatMode = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean strictFirstAndLastChars = ITypeFormatter.BOOLEAN.parse("true");
	public @Nullable Boolean embedTrueTypeFonts = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean saveSubsetFonts = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean autoCompressPictures = ITypeFormatter.BOOLEAN.parse("true");
	public @Nullable Long bookmarkIdSeed = ITypeFormatter.LONG.parse("1");
	/**
	 * This is the only attribute field with no initializer, so it starts null and is skipped on
	 * output until something assigns it.
	 */
	public @Nullable String conformance;

	/**
	 * Fifteen child types are accepted. The checks form a flat chain of instance tests with no
	 * ordering rule, so a subclass of any listed type also passes, and null gives false.
	 */
	public boolean isAllowedChild(OfficeElement element) {
		if(CT_SlideMasterIdList.class.isInstance(element))
			return true;
		if(CT_NotesMasterIdList.class.isInstance(element))
			return true;
		if(CT_HandoutMasterIdList.class.isInstance(element))
			return true;
		if(CT_SlideIdList.class.isInstance(element))
			return true;
		if(CT_SlideSize.class.isInstance(element))
			return true;
		if(CT_PositiveSize2D.class.isInstance(element))
			return true;
		if(CT_SmartTags.class.isInstance(element))
			return true;
		if(CT_EmbeddedFontList.class.isInstance(element))
			return true;
		if(CT_CustomShowList.class.isInstance(element))
			return true;
		if(CT_PhotoAlbum.class.isInstance(element))
			return true;
		if(CT_CustomerDataList.class.isInstance(element))
			return true;
		if(CT_Kinsoku.class.isInstance(element))
			return true;
		if(CT_TextListStyle.class.isInstance(element))
			return true;
		if(CT_ModifyVerifier.class.isInstance(element))
			return true;
		if(CT_ExtensionList.class.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			CT_Presentation newElement = (CT_Presentation) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				// All attributes must be written before the first child, because the XmlPull
				// serializer accepts attribute calls only immediately after startTag.
				res.attribute("","serverZoom",newElement.serverZoom.toString());
				res.attribute("","firstSlideNum",newElement.firstSlideNum.toString());
				res.attribute("","showSpecialPlsOnTitleSld",newElement.showSpecialPlsOnTitleSld.toString());
				res.attribute("","rtl",newElement.rtl.toString());
				res.attribute("","removePersonalInfoOnSave",newElement.removePersonalInfoOnSave.toString());
				res.attribute("","compatMode",newElement.compatMode.toString());
				res.attribute("","strictFirstAndLastChars",newElement.strictFirstAndLastChars.toString());
				res.attribute("","embedTrueTypeFonts",newElement.embedTrueTypeFonts.toString());
				res.attribute("","saveSubsetFonts",newElement.saveSubsetFonts.toString());
				res.attribute("","autoCompressPictures",newElement.autoCompressPictures.toString());
				// With the default, the Long 1 is written as bookmarkIdSeed="1".
				res.attribute("","bookmarkIdSeed",newElement.bookmarkIdSeed.toString());
				// conformance has no default, so it is only written when set
				if(newElement.conformance != null)
					res.attribute("","conformance",newElement.conformance.toString());
			// Children are emitted in the order they were added; nothing here sorts them into
			// schema order, so the order of the addMember calls determines the output order.
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			// Failures are reported only as the class name and the exception text on standard
			// error, so serialize returns normally even when the output is incomplete.
			System.err.println("CT_Presentation");
			System.err.println(e);
		}
	}
}
