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

	/**
	 * Children are written in the order added; nothing here keeps them in schema order or rejects
	 * duplicates.
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	public void addMember(OfficeElement element){
		members.add(element);
	}
	/**
	 * serverZoom is a free string written verbatim, so the default produces serverZoom="50%".
	 */
	public @Nullable String serverZoom = ITypeFormatter.STRING.parse("50%");
	/**
	 * firstSlideNum is written via Integer.toString; the default gives "1".
	 */
	public @Nullable Integer firstSlideNum = ITypeFormatter.INTEGER.parse("1");
	/**
	 * Boolean fields are written as lowercase "true" or "false", the form Boolean.toString
	 * produces.
	 */
	public @Nullable Boolean showSpecialPlsOnTitleSld = ITypeFormatter.BOOLEAN.parse("true");
	public @Nullable Boolean rtl = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean removePersonalInfoOnSave = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean compatMode = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean strictFirstAndLastChars = ITypeFormatter.BOOLEAN.parse("true");
	public @Nullable Boolean embedTrueTypeFonts = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean saveSubsetFonts = ITypeFormatter.BOOLEAN.parse("false");
	public @Nullable Boolean autoCompressPictures = ITypeFormatter.BOOLEAN.parse("true");
	/**
	 * bookmarkIdSeed is a Long written in decimal, so the default 1 gives "1".
	 */
	public @Nullable Long bookmarkIdSeed = ITypeFormatter.LONG.parse("1");
	/**
	 * Left null by default, unlike every other attribute here.
	 */
	public @Nullable String conformance;

	public boolean isAllowedChild(OfficeElement element) {
			Class<CT_SlideMasterIdList> one_19_2_1_32_sldMasterIdLst_299188 = CT_SlideMasterIdList.class;
		if(one_19_2_1_32_sldMasterIdLst_299188.isInstance(element))
			return true;
			Class<CT_NotesMasterIdList> two_19_2_1_19_notesMasterIdLst_299189 = CT_NotesMasterIdList.class;
		if(two_19_2_1_19_notesMasterIdLst_299189.isInstance(element))
			return true;
			Class<CT_HandoutMasterIdList> three_19_2_1_15_handoutMasterIdLst_299190 = CT_HandoutMasterIdList.class;
		if(three_19_2_1_15_handoutMasterIdLst_299190.isInstance(element))
			return true;
			Class<CT_SlideIdList> four_19_2_1_27_sldIdLst = CT_SlideIdList.class;
		if(four_19_2_1_27_sldIdLst.isInstance(element))
			return true;
			Class<CT_SlideSize> five_19_2_1_30_sldSz = CT_SlideSize.class;
		if(five_19_2_1_30_sldSz.isInstance(element))
			return true;
			Class<CT_PositiveSize2D> six_19_2_1_27_sldSz_299191 = CT_PositiveSize2D.class;
		if(six_19_2_1_27_sldSz_299191.isInstance(element))
			return true;
			Class<CT_SmartTags> seven_19_2_1_35_smartTags = CT_SmartTags.class;
		if(seven_19_2_1_35_smartTags.isInstance(element))
			return true;
			Class<CT_EmbeddedFontList> eight_19_2_1_10_embeddedFontLst = CT_EmbeddedFontList.class;
		if(eight_19_2_1_10_embeddedFontLst.isInstance(element))
			return true;
			Class<CT_CustomShowList> nine_19_2_1_8_custShowLst = CT_CustomShowList.class;
		if(nine_19_2_1_8_custShowLst.isInstance(element))
			return true;
			Class<CT_PhotoAlbum> ten_19_2_1_24_photoAlbum = CT_PhotoAlbum.class;
		if(ten_19_2_1_24_photoAlbum.isInstance(element))
			return true;
			Class<CT_CustomerDataList> one_11_19_2_1_9_custDataLst_299192 = CT_CustomerDataList.class;
		if(one_11_19_2_1_9_custDataLst_299192.isInstance(element))
			return true;
			Class<CT_Kinsoku> one_12_19_2_1_16_kinsoku = CT_Kinsoku.class;
		if(one_12_19_2_1_16_kinsoku.isInstance(element))
			return true;
			Class<CT_TextListStyle> one_13_19_3_1_51_defaultTextStyle_299193 = CT_TextListStyle.class;
		if(one_13_19_3_1_51_defaultTextStyle_299193.isInstance(element))
			return true;
			Class<CT_ModifyVerifier> one_14_19_2_1_18_modifyVerifier = CT_ModifyVerifier.class;
		if(one_14_19_2_1_18_modifyVerifier.isInstance(element))
			return true;
			Class<CT_ExtensionList> one_15_19_2_1_12_extLst_299194 = CT_ExtensionList.class;
		if(one_15_19_2_1_12_extLst_299194.isInstance(element))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer res, String name) {
		try{
			// An argument that is not a CT_Presentation fails this cast before anything is
			// written.
			CT_Presentation newElement = (CT_Presentation) element;
				res.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
				// All attributes precede the child loop because XmlSerializer rejects attributes
				// once content has been written.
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
				// Every attribute above except conformance is written unconditionally; setting any
				// of them to null throws NullPointerException, caught below after the start tag
				// was emitted.
				res.attribute("","bookmarkIdSeed",newElement.bookmarkIdSeed.toString());
				// conformance has no default, so it is only written when set
				if(newElement.conformance != null)
					res.attribute("","conformance",newElement.conformance.toString());
			Iterator<OfficeElement> it = newElement.memberIterator();
			while(it.hasNext()){
				OfficeElement elt = it.next();
				// Children name themselves through getElementName; the name parameter only tags
				// this element.
				elt.serialize(elt,res,elt.getTagName());
			}
			res.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", name);
		}catch(Exception e){
			// The exception is printed and swallowed, so callers cannot tell a partial write from
			// a complete one.
			System.err.println("CT_Presentation");
			System.err.println(e);
		}
	}
}
