/*
 * Root handler for a presentation element. readAttributes overlays any attributes that are present
 * on the defaults set in the constructor. createChild builds a handler for each recognised child,
 * keeps it in a public field and returns it. A child that appears twice keeps only its last
 * handler. Child fields stay null when the element is absent, and an unrecognised child name
 * throws RuntimeException, which aborts the parse.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PresentationHandler extends ElementHandler {

	/**
	 * serverZoom and firstSlideNum are ints, so a value outside int range fails to parse.
	 * bookmarkIdSeed is a long.
	 */
	public int serverZoom;
	public int firstSlideNum;
	public boolean showSpecialPlsOnTitleSld;
	public boolean rtl;
	public boolean removePersonalInfoOnSave;
	public boolean compatMode;
	public boolean strictFirstAndLastChars;
	public boolean embedTrueTypeFonts;
	public boolean saveSubsetFonts;
	public boolean autoCompressPictures;
	public long bookmarkIdSeed;
	/**
	 * Child handler fields stay null until the matching child element is seen.
	 */
	public MasterIdListHandler sldMasterIdList;
	public NotesMasterIdListHandler notesMasterIdList;
	public HandoutMasterIdListElement handoutMasterIdList;
	public SlideIdListHandler slideIdList;
	public SlideSizeHandler slideSize;
	public Extent notesSize;
	public TagsData smartTags;
	public EmbeddedFontListElement embeddedFontList;
	public CustomShowListHandler customShowList;
	public PhotoAlbumHandler photoAlbum;
	public CustDataListNode customDataList;
	public KinsokuHandler kinsoku;
	public TextStyleHandler defaultTextStyle;
	public ModifyVerifierHandler modifyVerifier;
	public ExtensionListElement2 extList;
	
	/**
	 * These values apply when an attribute is absent: zoom 50000, first slide 1 and bookmark seed
	 * 1. showSpecialPlsOnTitleSld, strictFirstAndLastChars and autoCompressPictures default to
	 * true, and the other flags to false.
	 */
	public PresentationHandler() {
		serverZoom = 50000;
		firstSlideNum = 1;
		showSpecialPlsOnTitleSld = true;
		rtl = false;
		removePersonalInfoOnSave = false;
		compatMode = false;
		strictFirstAndLastChars = true;
		embedTrueTypeFonts = false;
		saveSubsetFonts = false;
		autoCompressPictures = true;
		bookmarkIdSeed = 1;
	}

	/**
	 * Numbers are parsed with Integer.parseInt or Long.parseLong. A non-numeric value throws
	 * NumberFormatException and leaves the later attributes unread. Flags take "1", or "true" in
	 * any letter case, as true and any other value as false, so "0" sets false.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		value = attributes.getValue("serverZoom");
		if (value != null)
			serverZoom = Integer.parseInt(value);
		value = attributes.getValue("firstSlideNum");
		if (value != null)
			firstSlideNum = Integer.parseInt(value);
		value = attributes.getValue("showSpecialPlsOnTitleSld");
		if (value != null)
			showSpecialPlsOnTitleSld = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("rtl");
		if (value != null)
			rtl = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("removePersonalInfoOnSave");
		if (value != null)
			removePersonalInfoOnSave = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("compatMode");
		if (value != null)
			compatMode = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("strictFirstAndLastChars");
		if (value != null)
			strictFirstAndLastChars = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("embedTrueTypeFonts");
		if (value != null)
			embedTrueTypeFonts = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("saveSubsetFonts");
		if (value != null)
			saveSubsetFonts = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("autoCompressPictures");
		if (value != null)
			autoCompressPictures = Boolean.parseBoolean(value) || "1".equals(value);
		value = attributes.getValue("bookmarkIdSeed");
		if (value != null)
			bookmarkIdSeed = Long.parseLong(value);
	}

	/**
	 * Matching is exact and case-sensitive on the local name, so a differently cased name falls
	 * through to the exception. Each match discards any handler built for an earlier element of
	 * the same name.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		if ("sldMasterIdLst".equals(localName)) {
			sldMasterIdList = new MasterIdListHandler();
			return sldMasterIdList;
		}
		if ("notesMasterIdLst".equals(localName)) {
			notesMasterIdList = new NotesMasterIdListHandler();
			return notesMasterIdList;
		}
		if ("handoutMasterIdLst".equals(localName)) {
			handoutMasterIdList = new HandoutMasterIdListElement();
			return handoutMasterIdList;
		}
		if ("sldIdLst".equals(localName)) {
			slideIdList = new SlideIdListHandler();
			return slideIdList;
		}
		if ("sldSz".equals(localName)) {
			slideSize = new SlideSizeHandler();
			return slideSize;
		}
		if ("notesSz".equals(localName)) {
			notesSize = new Extent();
			return notesSize;
		}
		if ("smartTags".equals(localName)) {
			smartTags = new TagsData();
			return smartTags;
		}
		if ("embeddedFontLst".equals(localName)) {
			embeddedFontList = new EmbeddedFontListElement();
			return embeddedFontList;
		}
		if ("custShowLst".equals(localName)) {
			customShowList = new CustomShowListHandler();
			return customShowList;
		}
		if ("photoAlbum".equals(localName)) {
			photoAlbum = new PhotoAlbumHandler();
			return photoAlbum;
		}
		if ("custDataLst".equals(localName)) {
			customDataList = new CustDataListNode();
			return customDataList;
		}
		if ("kinsoku".equals(localName)) {
			kinsoku = new KinsokuHandler();
			return kinsoku;
		}
		if ("defaultTextStyle".equals(localName)) {
			defaultTextStyle = new TextStyleHandler();
			return defaultTextStyle;
		}
		if ("modifyVerifier".equals(localName)) {
			modifyVerifier = new ModifyVerifierHandler();
			return modifyVerifier;
		}
		if ("extLst".equals(localName)) {
			extList = new ExtensionListElement2();
			return extList;
		}
		// The message names the schema type CT_Presentation and the offending local name.
		throw new RuntimeException("Element 'CT_Presentation' sholdn't have child element '" + localName + "'!");
	}
	
}
