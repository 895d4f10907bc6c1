/*
 * Answers per-slide questions from the slide's record children: which master parts it follows,
 * which master and notes sheet it points to, and which colour scheme applies. The flags, master id
 * and notes id all come from the child of type 1007 (a SlideAtom). When there are several, the
 * last one wins, and zero is used when there is none. Master lookups go through the PowerPoint
 * singleton: the master id is matched in the document's master SlideListWithText to get a sheet
 * id, which then keys getIdRecord() to reach the master SheetContainer. getSpFromMaster chains
 * these steps to add a master's shapes to a caller's element list.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.escher.record.container.MsofbtSpgrContainer;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.SlideAtom;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.PPDrawing;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.Slide;
import com.lanrobex.ppt03.container.record.SlideListWithText;
import com.lanrobex.ppt03.convertor.PowerPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * service for slide in ppt
 */
public class SlideService extends SheetContainerService{

	/**
	 * @return the colorSchemeAtom of the slide, or of its master when the slide follows the master scheme
	 */
	@Override
	public ColorSchemeAtom getColorSchemeAtom() {
		// r stays null when the slide has no container, so the final cast then returns null.
		Record r = null;
		if (!isFollowMasterColorScheme()) {
			if (recordContainer != null) {
				// A ColorSchemeAtom counts only once a PPDrawing has appeared earlier among the
				// children; one placed before the drawing is skipped, and null is returned when
				// none follows it.
				boolean flag = false;
				Iterator<Record> iter = recordContainer.getChildren().iterator();
				while (iter.hasNext()) {
					r = iter.next();
					if (r instanceof PPDrawing) {
						flag = true;
					}
					if (flag && r instanceof ColorSchemeAtom) {
						return (ColorSchemeAtom) r;
					}
				}
				return null;
			}
		} else {
			// The scheme is read from the master instead: master id, then master sheet id, then
			// the master SheetContainer, whose own lookup gives the result.
			Integer masterId = getMasteId();
			SheetContainer master = (SheetContainer) PowerPoint.getInstance().getIdRecord()
					.get(getMasterSheetId(masterId));
			SheetContainerService masterService = new SheetContainerService();
			masterService.setRecordContainer(master);
			r = masterService.getColorSchemeAtom();
		}
		return (ColorSchemeAtom) r;
	}
	
	/**
	 * get notes sheet id
	 * @return the notes id
	 */
	public int getNotesId() {
		// Stays 0 when the container has no SlideAtom; with several, the last one's notes id is
		// returned.
		int notesId = 0;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while(iter.hasNext()) {
			Record slideAtom = iter.next();
			// 1007: SlideAtom
			if(slideAtom.getType() == 1007) {
				notesId = ((SlideAtom)slideAtom).getNotesId();
			}
		}
		return notesId;
	}
	
	/**
	 * get master id
	 * @return the master id
	 */
	public Integer getMasteId() {
		int masterId = 0;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record slideAtom = iter.next();
			if (slideAtom.getType() == 1007) {
				masterId = ((SlideAtom) slideAtom).getMasterId();
			}
		}
		return masterId;
	}
	
	/**
	 * @return whether to follow master background
	 */
	public boolean isFollowMasterBackground() {
		if (recordContainer != null) {
			short flags = 0;
			Iterator<Record> iter = recordContainer.getChildren().iterator();
			while (iter.hasNext()) {
				Record slideAtom = iter.next();
				if (slideAtom.getType() == 1007) {
					flags = ((SlideAtom) slideAtom).getFlags();
				}
			}
			// Bit value 4 of the SlideAtom flags; e.g. flags 0x0005 gives true here, while
			// isFollowMasterColorScheme (bit value 2) gives false.
			return ((flags & 4) == 4);
		} else {
			return false;
		}
	}
	
	/**
	 * @return whether to follow master objects
	 */
	public boolean isFollowMasterObjects() {
		// A container must be set before this call; with no SlideAtom the flags stay 0 and the
		// result is false.
		short flags = 0;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record slideAtom = iter.next();
			if (slideAtom.getType() == 1007) {
				flags = ((SlideAtom) slideAtom).getFlags();
			}
		}
		// Bit value 1: flags 0x0003 means the slide follows master objects and the master colour
		// scheme, but not the master background.
		return (flags & 1) == 1;
	}
	
	/**
	 * @return whether to follow master color scheme
	 */
	public boolean isFollowMasterColorScheme() {
		if (recordContainer != null) {
			short flags = 0;
			Iterator<Record> iter = recordContainer.getChildren().iterator();
			while (iter.hasNext()) {
				Record slideAtom = iter.next();
				if (slideAtom.getType() == 1007) {
					flags = ((SlideAtom) slideAtom).getFlags();
				}
			}
			return ((flags & 2) == 2);
		} else {
			return false;
		}
	}

	/**
	 * look up the sheet id of a master
	 * @param masterId
	 * @return the sheet id of the master, or null if there is none
	 */
	public Integer getMasterSheetId(int masterId) {
		// Stays null when no atom set in the master list has this slide id; with several matches
		// the last psrReference wins.
		Integer sheetId = null;
		PowerPoint instance = PowerPoint.getInstance();
		Document doc = (Document)instance.getIdRecord().get(instance.getSheetIdOfDoc());
		DocumentService docService = new DocumentService();
		docService.setRecordContainer(doc);
		SlideListWithText slwt = docService.getMasterSlideListWithText();
		if(slwt != null) {
			SlideListWithTextService slwtService = new SlideListWithTextService();
			slwtService.setRecordContainer(slwt);
			Iterator<SlideListWithText.SlideAtomSet> iter = slwtService.getAtomSets().iterator();
			while(iter.hasNext()) {
				SlideListWithText.SlideAtomSet atomSet = iter.next();
				if(atomSet.getSlidePersistAtom().getSlideId()==masterId) {
					sheetId = new Integer(atomSet.getSlidePersistAtom().getPsrReference());
				}
			}
		} else {
			return null;
		}
		return sheetId;
	}
	
	/**
	 * add the master's shapes to the DrawableElements when the slide follows master objects
	 * @param sheetId
	 * @param elements
	 * @throws IOException
	 */
	public void getSpFromMaster(Integer sheetId,ArrayList<DrawableElement> elements) throws IOException {
		HashMap<Integer,Record> idRecord = PowerPoint.getInstance().getIdRecord();
		// Works from the slide stored under sheetId, not from this service's own container, so it
		// can be called on any instance.
		Slide slide = (Slide)idRecord.get(sheetId);
		SlideService slideService = new SlideService();
		slideService.setRecordContainer(slide);
		if(slideService.isFollowMasterObjects()) {
			Integer masterId = slideService.getMasteId();
			Integer mSheetId = slideService.getMasterSheetId(masterId);
			SheetContainer master = (SheetContainer)idRecord.get(mSheetId);
			SheetContainerService masterService = new SheetContainerService();
			masterService.setRecordContainer(master);
			masterService.setMaster(true);
			PPDrawing ppDrawing = masterService.getPPDrawing();
			if(ppDrawing != null) {
				PPDrawingService drawingSVS = new PPDrawingService();
				drawingSVS.setRecordContainer(ppDrawing);
				MsofbtSpgrContainer firstSpgrContainer = drawingSVS.getFirstSpgrContainer();
				// Appends the shapes of the master drawing's first group container to elements;
				// nothing is added when the slide does not follow master objects or the master has
				// no PPDrawing.
				masterService.extractMasterShapes(mSheetId,firstSpgrContainer, elements);
			}
		}
	}
}
