/*
 * Finds records among the children of a document container and reads or replaces a sheet's text
 * records. The simple getters scan the direct children for the first record of a given type and
 * return null when none is found. For nested records they hand the child to EnvironmentService or
 * to the escher container services. Sheet text is reached through the PowerPoint singleton's id
 * map: the sheet's type picks a SlideListWithText by instance, and the atom set whose persist
 * reference equals the sheet id is located. Its records are split into segments at each type-3999
 * marker, and writes rebuild that atom set and push it back through SlideListWithTextService.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.escher.record.container.MsofbtBstoreContainer;
import com.lanrobex.escher.record.container.MsofbtDggContainer;
import com.lanrobex.escher.record.container.service.MsofbtBstoreContainerService;
import com.lanrobex.escher.record.container.service.MsofbtDggContainerService;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.DocumentAtom;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;
import com.lanrobex.ppt03.atom.record.TextAtom;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.Environment;
import com.lanrobex.ppt03.container.record.FontCollection;
import com.lanrobex.ppt03.container.record.PPDrawingGroup;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.SlideListWithText;
import com.lanrobex.ppt03.container.record.SlideListWithText.SlideAtomSet;
import com.lanrobex.ppt03.convertor.PowerPoint;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 在DocumentContainer的子记录中查找和替换各类记录
 */
public class DocumentService extends RecordContainerService {
	
	/**
	 * Record type codes compared with Record.getType(). The three sheet types choose a
	 * SlideListWithText in getSLWTBySheetId, and 4080 identifies SlideListWithText children.
	 */
	private static final int RT_Slide 			= 1006; 
	private static final int MT_OF_SlideListWTxt  	= 4080;
	private static final int RT_NotesSlide 		= 1008; 
	private static final int RT_MainMaster 		= 1016;
	
	/**
	 * The first three are looked up among the container's direct children; 3999 marks the start of
	 * each text segment inside an atom set, and 4008 is the record overwritten when text is
	 * replaced rather than inserted.
	 */
	private static final int RT_DOCUMENT_ATOM 	= 1001;
	private static final int RT_ENVIRONMENT 	= 1010;
	private static final int RT_PPDRAWGROUP 	= 1035;
	private static final int RT_STOC_SLIDE 		= 3999;
	private static final int RT_STOC_TEXT_INFO 	= 4008;
	
	/**
	 * 返回DocumentContainer的DocumentAtom.
	 */
	public DocumentAtom getDocumentAtom() {
		// Stays null when no child has this type; only the first match is returned, and the cast
		// assumes any child of that type is a DocumentAtom.
		DocumentAtom documentAtom = null;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() == RT_DOCUMENT_ATOM) {
				documentAtom = (DocumentAtom) rc;
				break;
			}
		}
		return documentAtom;
	}

	/**
	 * 返回FontCollection 
	 */
	public FontCollection getFontCollection() {
		FontCollection collection = null;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() == RT_ENVIRONMENT) {
				// Only the first Environment child is searched, through a fresh
				// EnvironmentService; the result is null if there is no Environment or it holds no
				// font collection.
				EnvironmentService es = new EnvironmentService();
				es.setRecordContainer((Environment) rc);
				collection = es.getFontCollection();
				break;
			}
		}
		return collection;
	}
	
	/**
	 * 返回TxMasterStyle 
	 */
	public TxMasterStyleAtom getTxMasterStyleAtom() {
		TxMasterStyleAtom txMasterStyleAtom = null;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() == RT_ENVIRONMENT) {
				// Same pattern as getFontCollection, but returns the Environment's text master
				// style atom.
				EnvironmentService es = new EnvironmentService();
				es.setRecordContainer((Environment) rc);
				txMasterStyleAtom = es.getTxMasterStyleAtom();
				break;
			}
		}
		return txMasterStyleAtom;
	}

	

	/**
	 * Returns the BSE entries from the blip store of the first drawing-group child that has one,
	 * or null rather than an empty list when none is found.
	 */
	public ArrayList<MsofbtBSE> getBSEList() {
		ArrayList<MsofbtBSE> BSEList = null;
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() != RT_PPDRAWGROUP) continue;
			PPDrawingGroup ppdg = (PPDrawingGroup) rc;
			MsofbtDggContainer dgg = (MsofbtDggContainer) ppdg.getDggContainer();
			MsofbtDggContainerService dggContainerService = new MsofbtDggContainerService();
			dggContainerService.setContainer(dgg);
			MsofbtBstoreContainer bstoreContainer = dggContainerService.getBstore();
			// A drawing group without a blip store does not end the search; later drawing-group
			// children are still tried.
			if (bstoreContainer == null) continue;
			MsofbtBstoreContainerService bscs = new MsofbtBstoreContainerService();
			bscs.setContainer(bstoreContainer);
			BSEList = bscs.getAllBSE();
			break;
		}
		return BSEList;
	}

	/**
	 * Collects every direct child of the SlideListWithText type in document order; the list is
	 * empty if there are none.
	 */
	private ArrayList<SlideListWithText> getSLWTList() {
		ArrayList<SlideListWithText> theList = new ArrayList<SlideListWithText>();
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while (iter.hasNext()) {
			Record rc = iter.next();
			if (rc.getType() == MT_OF_SlideListWTxt) {
				theList.add((SlideListWithText) rc);
			}
		}
		return theList;
	}
	
	/**
	 * 根据SheetContainer得到对应的SlideListWithText
	 */
	private SlideListWithText getSLWTBySheetId(SheetContainer sheet) {
		SlideListWithText slwt = null;
		int type = sheet.getType();
		
		switch (type)
		{
		case RT_Slide:
			slwt = getSlideSlideListWithText();// 应该查SlideListWTxt容器Instance=0
			break;
		case RT_MainMaster:
			slwt = getMasterSlideListWithText();// 应该查SlideListWTxt容器Instance=1
			break;
		case RT_NotesSlide:
			slwt = getNotesSlideListWithText();// 应该查SlideListWTxt容器Instance=2
			break;
		// Any other sheet type yields null.
		default: // 其他的暂时忽略
			break;
		}
		return slwt;
	}
	
	/**
	 * Returns the first SlideListWithText whose instance is 1, or null; the slide and notes
	 * variants below differ only in matching instance 0 and 2.
	 */
	public SlideListWithText getMasterSlideListWithText() {
		ArrayList<SlideListWithText> slwtList = new ArrayList<SlideListWithText>();
		SlideListWithText slwtMaster = null;
		slwtList = this.getSLWTList();
		for(int i=0;i<slwtList.size();i++){
			if(slwtList.get(i).getInstance() == 1){
				slwtMaster = slwtList.get(i);
				break;
			}
		}
		return slwtMaster;
	}
	
	public SlideListWithText getSlideSlideListWithText() {
		ArrayList<SlideListWithText> slwtList = new ArrayList<SlideListWithText>();
		SlideListWithText slwtSlide = null;
		slwtList = this.getSLWTList();
		for(int i=0;i<slwtList.size();i++){
			if(slwtList.get(i).getInstance() == 0){
				slwtSlide = slwtList.get(i);
				break;
			}
		}
		return slwtSlide;
	}
	
	public SlideListWithText getNotesSlideListWithText() {
		ArrayList<SlideListWithText> slwtList = new ArrayList<SlideListWithText>();
		SlideListWithText slwtNotes = null;
		slwtList = this.getSLWTList();
		for(int i=0;i<slwtList.size();i++){
			if(slwtList.get(i).getInstance() == 2){
				slwtNotes = slwtList.get(i);
				break;
			}
		}
		return slwtNotes;
	}
	
	/**
	 * 取出当前sheetId对应sheet中 第pos段文本的记录
	 */
	public ArrayList<Record> getSlideTextRecords(Integer sheetId, int pos) {
		ArrayList<Record> al = new ArrayList<Record>();
		SlideAtomSet sas = getAtomSetBySheetId(sheetId);
		// A sheet with no matching atom set gives an empty list, not null.
		if (sas == null) return al;
		Record[] records = sas.getSlideRecords();
		
		// noSlide counts the 3999 markers seen so far. For example, records [M, A, B, M, C] with
		// pos 1 give [M, C], and pos 0 gives [M, A, B]. A pos at or beyond the marker count leaves
		// the list empty.
		int noSlide = 0;
		for (int index=0;index<records.length;index++) {
			Record rc = records[index];
			int type = rc.getType();
			if (type == RT_STOC_SLIDE) {
				if (noSlide == pos) {
					al.add(records[index]);
					for (int i=index+1;i<records.length;i++) {
						if (records[i].getType() == RT_STOC_SLIDE)
							break;
						al.add(records[i]);
					}
					break;
				}
				noSlide++;				
			}
		}	
		return al;
	}
	
	/**
	 * 根据sheetId得到SlideAtomSet
	 */
	public SlideAtomSet getAtomSetBySheetId(int sheetId) {
		// Both casts assume the id map holds the document under getSheetIdOfDoc() and a
		// SheetContainer under sheetId. The lookup runs on a new DocumentService wrapping that
		// document, not on this instance's container.
		PowerPoint power = PowerPoint.getInstance();
		Document doc = (Document)power.getIdRecord().get(power.getSheetIdOfDoc());
		
		// 取doc
		DocumentService ds = new DocumentService();
		ds.setRecordContainer(doc);
		
		// 取SheetContainer
		SheetContainer sheet = (SheetContainer)power.getIdRecord().get(sheetId);
		
		// 取SlideListWithText
		SlideListWithText slwt = ds.getSLWTBySheetId(sheet);
		SlideListWithTextService slwts = new SlideListWithTextService();
		slwts.setRecordContainer(slwt);
		
		// 获得slideAtomSets对应要取的refID
		SlideAtomSet atomSet = compareRefId(sheetId, slwts);
		
		// slide不一定有自己对应的atomSet
		// 此时用master的
		if(atomSet == null && slwt.getInstance() == 0){
			// The fallback runs only when the sheet's list is the instance-0 one. It searches the
			// master list for the same sheetId, reusing the service by pointing it at the new
			// container.
			slwt = ds.getMasterSlideListWithText();// 应该查SlideListWTxt容器Instance=1
			slwts.setRecordContainer(slwt);
			atomSet = compareRefId(sheetId, slwts);
		}
		
		return atomSet;
	}
	
	/**
	 * Linear search for the first atom set whose persist atom's psrReference equals sheetId. For
	 * example, sets with references 5 and 7 and sheetId 7 return the second set; no match returns
	 * null.
	 */
	private SlideAtomSet compareRefId(int sheetId, SlideListWithTextService slwts){
		Iterator<SlideAtomSet> iter = slwts.getAtomSets().iterator();
		while(iter.hasNext()) {
			SlideAtomSet sas = iter.next();
			SlidePersistAtom spa = sas.getSlidePersistAtom();
			int ref = spa.getPsrReference();
			
			// 判断当前SlidePersistID是否存在取得当前需要的Atoms
			if (sheetId == ref)
				return sas;
		}
		return null;
	}
	
	/**
	 * Swaps the first atom set whose reference matches sheetId for a new set built from sp and r,
	 * writes the whole list back through updateChildren, and reports whether a match was found.
	 */
	private boolean compareRefId(int sheetId, SlideListWithTextService slwts, SlidePersistAtom sp, Record[] r){
		boolean result = false;
		ArrayList<SlideAtomSet> slideAtomSets = slwts.getAtomSets();
		SlideListWithText slwt = (SlideListWithText)slwts.getRecordContainer();
		for (int i = 0; i < slideAtomSets.size(); i++) {
			SlideAtomSet sas = slideAtomSets.get(i);
			SlidePersistAtom spa = sas.getSlidePersistAtom();
			int ref = spa.getPsrReference();
			if(sheetId != ref)
				continue;

			// SlideAtomSet is an inner class, so it must be created on the SlideListWithText
			// instance that owns it.
			SlideAtomSet sas1 = slwt.new SlideAtomSet(sp,r);
			slideAtomSets.set(i, sas1);
			slwts.updateChildren(slideAtomSets);
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * Puts newText into segment pos of the sheet's atom set: with toFilled it is inserted right
	 * after that segment's marker, otherwise it overwrites the segment's first 4008 record. The
	 * records are then stored back via setAtomSetBySheetId. Nothing happens if the sheet has no
	 * atom set.
	 */
	public void setSlideTextRecords(Integer sheetId, int pos, TextAtom newText,boolean toFilled) {

		SlideAtomSet sas = getAtomSetBySheetId(sheetId);
		if (sas == null) return;
		SlidePersistAtom sp = sas.getSlidePersistAtom();
		Record[] r = sas.getSlideRecords();
		
		// newR starts as r so that, when no segment pos exists, the unchanged records are still
		// stored back.
		Record[] newR = r;

		int index = 0;
		int noSlide = 0;
		for (index=0;index<r.length;index++) {

			Record rc = r[index];
			if (rc.getType() != RT_STOC_SLIDE) continue;
			if (noSlide != pos) {
				noSlide++;
				continue;
			}

			if(toFilled){
				// Worked example: r = [M0, A, M1, B] and pos 1 give index 2. The first copy moves
				// three records, newText lands at 3, and the second copy moves one record, giving
				// [M0, A, M1, newText, B].
				newR = new Record[r.length+1];
				System.arraycopy(r, 0, newR, 0, index+1);
				newR[index+1] = newText;
				System.arraycopy(r, index+1, newR, index+2, r.length-index-1);
			}else{
				// The scan stops at the next marker, so a segment without a 4008 record is left
				// unchanged; a replacement writes into r itself.
				int i = index+1;
				for (;i<r.length;i++) {
					if (r[i].getType() == RT_STOC_SLIDE)
						break;
					int type = r[i].getType();
					if (type == RT_STOC_TEXT_INFO) {
						r[i] = newText;
						break;
					}
				}
			}
			
			break;

		}
		if(toFilled){
			setAtomSetBySheetId(sheetId,sp , newR);
		}else{
			setAtomSetBySheetId(sheetId,sp , r);
		}
		
	}

	/**
	 * Runs the same document, sheet and list lookups as getAtomSetBySheetId, but replaces the
	 * matching atom set instead of returning it. The master-list retry applies only to the
	 * instance-0 list, and the success flag is not returned.
	 */
	private void setAtomSetBySheetId(Integer sheetId, SlidePersistAtom sp,
			Record[] r) {
		PowerPoint power = PowerPoint.getInstance();
		Document doc = (Document)power.getIdRecord().get(power.getSheetIdOfDoc());
		
		// 取doc
		DocumentService ds = new DocumentService();
		ds.setRecordContainer(doc);
		
		// 取SheetContainer
		SheetContainer sheet = (SheetContainer)power.getIdRecord().get(sheetId);
		
		// 取SlideListWithText
		SlideListWithText slwt = ds.getSLWTBySheetId(sheet);
		SlideListWithTextService slwts = new SlideListWithTextService();
		slwts.setRecordContainer(slwt);
		
		// 获得slideAtomSets对应要取的refID
		boolean isSuccess = compareRefId(sheetId, slwts,sp,r);
		// slide不一定有自己对应的atomSet
		// 此时用master的
		if(!isSuccess && slwt.getInstance() == 0){
			slwt = ds.getMasterSlideListWithText();// 应该查SlideListWTxt容器Instance=1
			slwts.setRecordContainer(slwt);
			isSuccess = compareRefId(sheetId, slwts,sp,r);
		}
	}
}
