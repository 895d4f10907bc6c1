/*
 * Builds renderable slides and notes text from PowerPoint records stored in the id-to-record map
 * of the PowerPoint singleton. getRenderSlide gathers a background color, a background picture
 * reference and the slide's drawable elements. Both background lookups read the shape properties
 * of the slide's own drawing, or of its master's drawing when the slide follows the master
 * background. Color values go through getColor, which resolves color-scheme references and
 * reorders the channels. Notes text is found by matching the slide's notes id in the document's
 * notes list and then reading that sheet's text box.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.RenderSlide;
import com.lanrobex.escher.picture.EscherPictureService;
import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.global.picture.GlobalPicture;
import com.lanrobex.office.awt.Color;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.MainMaster;
import com.lanrobex.ppt03.container.record.Notes;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.Slide;
import com.lanrobex.ppt03.container.record.SlideListWithText;
import com.lanrobex.ppt03.container.record.service.DocumentService;
import com.lanrobex.ppt03.container.record.service.EscherTextboxWrapperService;
import com.lanrobex.ppt03.container.record.service.NotesService;
import com.lanrobex.ppt03.container.record.service.SheetContainerService;
import com.lanrobex.ppt03.container.record.service.SlideListWithTextService;
import com.lanrobex.ppt03.container.record.service.SlideService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.util.PPTUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RenderSlideService extends SheetService {


	/**
	 * Converts the slide with the given sheet id to a RenderSlide.
	 */
	public RenderSlide getRenderSlide(Integer sheetId) throws IOException {
		RenderSlide slide = new RenderSlide(null, sheetId);
		// Background
		Color clr = this.getBgColor(sheetId);
		if (clr != null) {
			slide.setBackground(new Integer(clr.getRGB()));
		}

		// The picture check runs after the color, so when both exist the picture replaces the
		// color as background; with neither, the background stays unset.
		GlobalPicture bgPic = this.getBgPicture(sheetId);
		if (bgPic != null) {
			slide.setBackground(bgPic);
		}

		// Elements
		slide.setSlideDrawables(this.getElements(sheetId));
		return slide;
	}

	/**
	 * Returns the persist reference of the notes-list entry whose slide id equals notesId, for use
	 * as a key into the id-record map. The loop does not stop at a match, so the last matching
	 * entry wins. Null comes back when there is no notes list or no entry matches.
	 */
	public Integer getNotesSheetId(int notesId) {
		Integer sheetId = null;
		PowerPoint instance = PowerPoint.getInstance();
		Document doc = (Document) instance.getIdRecord().get(
				instance.getSheetIdOfDoc());
		DocumentService docService = new DocumentService();
		docService.setRecordContainer(doc);
		SlideListWithText slwt = docService.getNotesSlideListWithText();
		if (slwt != null) {
			SlideListWithTextService slwtService = new SlideListWithTextService();
			slwtService.setRecordContainer(slwt);
			for (Iterator<SlideListWithText.SlideAtomSet> iter = slwtService.getAtomSets()
					.iterator(); iter.hasNext();) {
				SlideListWithText.SlideAtomSet atomSet = iter.next();
				if (atomSet.getSlidePersistAtom().getSlideId() == notesId) {
					sheetId = new Integer(atomSet.getSlidePersistAtom()
							.getPsrReference());
				}
			}
			return sheetId;
		} else {
			return null;
		}
	}

	/**
	 * Returns an empty string when no notes sheet is found for the notes id of the slide stored
	 * under slideId.
	 */
	public String getNotesText(Integer slideId) throws IOException {
		String notesText;
		HashMap<Integer, Record> IdRecord = PowerPoint.getInstance()
				.getIdRecord();
		Slide slideRecord = (Slide) IdRecord.get(slideId);
		SlideService slideService = new SlideService();
		slideService.setRecordContainer(slideRecord);
		int notesId = slideService.getNotesId();
		Integer notesSheetId = getNotesSheetId(notesId);
		if (notesSheetId != null) {
			Notes notes = (Notes) IdRecord.get(notesSheetId);
			notesText = getNotesText(notes, notesSheetId);
		} else {
			notesText = "";
		}
		return notesText;
	}

	/**
	 * The notes sheet id is passed on to the text box service; a notes page without a text box
	 * gives an empty string.
	 */
	private String getNotesText(Notes notes, Integer notesSheetId)
			throws IOException {
		String notesText = "";
		NotesService notesService = new NotesService();
		notesService.setRecordContainer(notes);
		EscherTextboxWrapper txtBox = notesService.getTextBox();
		if (txtBox != null) {
			EscherTextboxWrapperService txtBoxService = new EscherTextboxWrapperService();
			txtBoxService.setTxtBox(txtBox);
			notesText = txtBoxService.getText(notesSheetId);
		}
		return notesText;
	}
	

	/**
	 * Get the background color of slide.
	 */
	@Override
	public Color getBgColor(Integer sheetId) {
		// Returns null when the chosen shape container has no property table, has no fill color
		// property, or has flag bit 0x10 clear.
		MsofbtSpContainerService spService;
		MsofbtOPT opt;
		MsofbtSpContainer spContainer;
		HashMap<Integer, Record> IdRecord = PowerPoint.getInstance()
				.getIdRecord();
		Slide slide = (Slide) IdRecord.get(sheetId);

		SlideService slideService = new SlideService();
		slideService.setRecordContainer(slide);

		if (!slideService.isFollowMasterBackground()) {
			spContainer = slideService.getSpcontainerFromDg();
			spService = new MsofbtSpContainerService();
			spService.setContainer(spContainer);
			opt = (MsofbtOPT) spService
					.getChildByType(MsofbtOPT.TYPE);
		} else {
			// Finding the master takes two steps: the master id is mapped to a master sheet id,
			// and that id keys the id-record map.
			Integer masterId = slideService.getMasteId();
			SheetContainer master = (SheetContainer) IdRecord.get(slideService.getMasterSheetId(masterId));
			SheetContainerService masterService = new SheetContainerService();
			masterService.setRecordContainer(master);
			spContainer = masterService.getSpcontainerFromDg();
			spService = new MsofbtSpContainerService();
			spService.setContainer(spContainer);
			opt = (MsofbtOPT) spService
					.getChildByType(MsofbtOPT.TYPE);
		}

		if (opt != null) {
			MsofbtOPTService optService = new MsofbtOPTService();
			optService.setAtom(opt);
			EscherSimpleProperty fillColorProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x0181);
			EscherSimpleProperty fillFlagsProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x01BF);
			EscherSimpleProperty fillOpacityProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x0182);
			// A missing flags property counts as 0, which fails the bit test below and yields
			// null.
			int flags = fillFlagsProp == null ? 0 : fillFlagsProp
					.getValue();
			// Missing opacity, or one of 0x10000 or more, means fully opaque. Otherwise bits 8 to
			// 15 are used, e.g. 0x8000 gives 0x80 = 128.
			int alpha = fillOpacityProp == null || fillOpacityProp.getValue() >= 0x10000 ? 255
					: (fillOpacityProp.getValue() >> 8) & 0xFF;
			// The color is resolved against sheetId, the slide itself, even when the properties
			// came from the master; getColor then picks the scheme.
			if (fillColorProp != null
					&& (flags & 0x10) != 0) {
				int rgb = fillColorProp.getValue();
				return this.getColor(sheetId, rgb, alpha);
			}
		}
		return null;
	}

	/**
	 * Returns null when no color scheme is found. A MainMaster uses its own scheme. A slide uses
	 * its own scheme unless it follows the master background, in which case it uses its master's
	 * scheme.
	 */
	public Color getColor(Integer sheetId, int rgb, int alpha) {
		Color clr;
		ColorSchemeAtom csa;
		HashMap<Integer, Record> IdRecord = PowerPoint.getInstance()
				.getIdRecord();
		SheetContainer sheet = (SheetContainer) IdRecord.get(sheetId);
		if (sheet instanceof MainMaster) {
			SheetContainerService masterService = new SheetContainerService();
			masterService.setRecordContainer(sheet);
			csa = masterService.getColorSchemeAtom();
		} else {
			SlideService slideService = new SlideService();
			slideService.setRecordContainer(sheet);
			if (!slideService.isFollowMasterBackground())
				csa = slideService.getColorSchemeAtom();
			else {
				Integer masterId = slideService.getMasteId();
				SheetContainer master = (SheetContainer) IdRecord.get(slideService.getMasterSheetId(masterId));
				SheetContainerService masterService = new SheetContainerService();
				masterService.setRecordContainer(master);
				csa = masterService.getColorSchemeAtom();
			}
		}

		if (csa == null) {
			return null;
		} else {
			// values from 0x08000000 up refer to an entry of the color scheme
			if (rgb >= 0x08000000) {
				int idx = rgb - 0x08000000;
				// Only indexes 0 to 7 are looked up, e.g. 0x08000003 becomes scheme entry 3. A
				// larger index such as 0x08000009 is kept as the raw value.
				if (idx >= 0 && idx <= 7)
					rgb = csa.getColor(idx);
			}
			Color tmp = new Color(rgb, true);
			// swap red and blue
			clr = new Color(tmp.blue(), tmp.green(), tmp.red(), alpha);
			return clr;
		}
	}

	@Override
	public GlobalPicture getBgPicture(Integer sheetId) throws IOException {
		// Uses the same property-table choice as getBgColor, but returns a GlobalPicture that
		// holds only the picture index; no image data is read here.
		MsofbtSpContainerService spService;
		MsofbtOPT opt;
		MsofbtSpContainer spContainer;
		HashMap<Integer, Record> IdRecord = PowerPoint.getInstance()
				.getIdRecord();
		Slide slide = (Slide) IdRecord.get(sheetId);

		SlideService slideService = new SlideService();
		slideService.setRecordContainer(slide);

		if (!slideService.isFollowMasterBackground()) {
			spContainer = slideService.getSpcontainerFromDg();
			spService = new MsofbtSpContainerService();
			spService.setContainer(spContainer);
			opt = (MsofbtOPT) spService
					.getChildByType(MsofbtOPT.TYPE);
		} else {
			Integer masterId = slideService.getMasteId();

			SheetContainer master = (SheetContainer) IdRecord.get(slideService.getMasterSheetId(masterId));

			
			SheetContainerService masterService = new SheetContainerService();
			masterService.setRecordContainer(master);
			spContainer = masterService.getSpcontainerFromDg();
			spService = new MsofbtSpContainerService();
			spService.setContainer(spContainer);
			opt = (MsofbtOPT) spService
					.getChildByType(MsofbtOPT.TYPE);
		}

		if (opt != null) {
			MsofbtOPTService optService = new MsofbtOPTService();
			optService.setAtom(opt);
			EscherSimpleProperty pictureProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x0186);

			// A picture reference is returned only when the picture stream is loaded and
			// non-empty.
			if (pictureProp != null && PPTUtil.pictureStream != null
					&& PPTUtil.pictureStream.length != 0) {
				int index = pictureProp.getValue();
				GlobalPicture bg = new GlobalPicture();
				bg.setPicIndex(index);
				return bg;
			}
		}
		return null;
	}

	/**
	 * The index is 1-based, so index 1 selects the first BSE. Null comes back when the index is
	 * out of range, when the BSE's offset and size fall outside PPTUtil.pictureStream, or when
	 * memory runs out while reading.
	 */
	public GlobalPicture readPicture(int index) throws IOException {
		PowerPoint instance = PowerPoint.getInstance();
		// read bse record
		Integer docId = instance.getSheetIdOfDoc();
		Document document = (Document) instance.getIdRecord().get(docId);
		DocumentService docService = new DocumentService();
		docService.setRecordContainer(document);
		ArrayList<MsofbtBSE> bseList = docService.getBSEList();
		// 1 based
		if (bseList == null || index < 1 || index > bseList.size()) {
			return null;
		}
		MsofbtBSE bse = bseList.get(index - 1);
		int size = bse.getSize();
		int picOffset = bse.getOffset();
		// The test keeps offset plus size inside the stream without adding the two. For example,
		// with a 100-byte stream, offset 90 and size 10 pass, but size 11 is rejected.
		if (PPTUtil.pictureStream == null || size < 0 || picOffset < 0
				|| picOffset > PPTUtil.pictureStream.length
				|| size > PPTUtil.pictureStream.length - picOffset) {
			return null;
		}
		// read picture
		RecordInputStream ris = new RecordInputStream(PPTUtil.pictureStream);
		byte[] data;
		GlobalPicture picture = null;
		try {
			// The read position must be set before readBytes so that the slice starts at the BSE's
			// offset.
			ris.offset = picOffset;
			data = ris.readBytes(size);
			picture = EscherPictureService.getBlipData(data);
		} catch (OutOfMemoryError e) {
			
		}
		// picture stays null when reading or decoding ran out of memory.
		return picture;
	}

	@Override
	protected ArrayList<DrawableElement> getElements(Integer sheetId)
			throws IOException {
		ArrayList<DrawableElement> elements = new ArrayList<DrawableElement>();
		Slide slide = (Slide) PowerPoint.getInstance().getIdRecord()
				.get(sheetId);
		SlideService slideService = new SlideService();
		slideService.setRecordContainer(slide);
		slideService.setMaster(false);
		slideService.getSpFromMaster(sheetId, elements);
		// Master shapes are collected and tagged first, and the slide's own shapes are appended
		// after that. As a result, only master shapes carry the mastershape attribute, and they
		// come before the slide's shapes in the list.
		for (DrawableElement element : elements) {
			element.putAttribute("mastershape", true);
		}
		slideService.extractAllShapes(sheetId, elements);
		return elements;
	}
}
