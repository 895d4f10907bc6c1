/*
 * Reads one worksheet's record sequence from a RecordInputStream into a Sheet and writes it back
 * in the same order, then pulls drawing data out of the records it keeps. read calls a chain of
 * private getters. Each getter consumes records while the next record type matches, or until a
 * stop type appears, so each one depends on the previous getter leaving the stream at the right
 * record. Records the class does not model are kept as BIFF lists, so write can emit them
 * unchanged. After reading, the drawing records in biffs2 are joined into one Escher drawing
 * container, whose picture and shape containers supply anchors, picture indexes, outline paths and
 * fill colours stored on the sheet.
 */
package com.lanrobex.xls.model.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.record.atom.MsofbtClientAnchor;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.container.MsofbtDgContainer;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.MsofbtSpgrContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.escher.record.service.EscherRecordContainerService;
import com.lanrobex.ppt03.util.ShapePathGenerator;
import com.lanrobex.xls.IOService;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.model.Block;
import com.lanrobex.xls.model.REF;
import com.lanrobex.xls.model.Sheet;
import com.lanrobex.xls.record.atom.BIFF;
import com.lanrobex.xls.record.atom.BOF;
import com.lanrobex.xls.record.atom.COLINFO;
import com.lanrobex.xls.record.atom.DIMENSIONS;
import com.lanrobex.xls.record.atom.EOF;
import com.lanrobex.xls.record.atom.INDEX;
import com.lanrobex.xls.record.atom.MERGECELLS;
import com.lanrobex.xls.record.atom.SELECTION;
import com.lanrobex.xls.record.service.BIFFService;
import com.lanrobex.xls.record.service.BOFService;
import com.lanrobex.xls.record.service.COLINFOService;
import com.lanrobex.xls.record.service.DIMENSIONSService;
import com.lanrobex.xls.record.service.EOFService;
import com.lanrobex.xls.record.service.INDEXService;
import com.lanrobex.xls.record.service.MERGECELLSService;
import com.lanrobex.xls.record.service.SELECTIONService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SheetService extends IOService {

	/**
	 * The sheet built by read or given through setSheet; write and every drawing helper work on
	 * this one instance.
	 */
	private Sheet sheet;
	
	/**
	 * Replaces any previous sheet, then fills it in stream order. The getters must run in exactly
	 * this sequence because each stops on the record type the following getter looks for; for
	 * example, getUnusingBIFF4 stops at type 512, so getDimensionsBIFF starts on it.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		sheet = new Sheet();
		
		sheet.setBof(getBofBIFF(ris));
		sheet.setIndex(getIndexBIFF(ris));
		sheet.setBiffs1(getUnusingBIFF1(ris));
		sheet.setColinfos(getColinfoBIFF(ris));
		sheet.setBiffs4(getUnusingBIFF4(ris));
		sheet.setDimensions(getDimensionsBIFF(ris));
		sheet.setBlocks(getBlocksBIFF(ris));
		sheet.setBiffs2(getUnusingBIFF2(ris));
		sheet.setSelection(getSelection(ris));
		sheet.setBiffs5(getBiffs5(ris));
		sheet.setMergecells(getMergecells(ris));
		sheet.setBiffs3(getUnusingBIFF3(ris));
		sheet.setEof(getEofBIFF(ris));
		
		// Runs last because it scans biffs2, which must already be filled.
		setDrawingInformation();
	}
	
	/**
	 * Emits the sheet in the same order that read consumed it, so the modelled records and the
	 * kept BIFF records return to their original positions. One service instance per record kind
	 * is reused, with the next record set before each write call.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// 2057 --- BOF
		BOFService bof = new BOFService();
		bof.setBof(sheet.getBof());
		bof.write(ros);
		
		// 523 --- INDEX
		INDEXService index = new INDEXService();
		index.setIndex(sheet.getIndex());
		
		
		// INDEX is optional, and nothing is written for it when the sheet holds none.
		if(index.getIndex()!=null){	
			index.write(ros);
		}
		
		//Unused BIFF
		BIFFService biff = new BIFFService();
		for(int i=0;i<sheet.getBiffs1().size();i++){
			biff.setBiff(sheet.getBiffs1().get(i));
			biff.write(ros);
		}
		//125 --- Column information
		COLINFOService colinfo = new COLINFOService();
		for(int i=0;i<sheet.getColinfos().size();i++){
			colinfo.setColinfo(sheet.getColinfos().get(i));
			colinfo.write(ros);
		}
		//UnUsedBIFF
		BIFFService biff4 = new BIFFService();
		for(int i=0;i<sheet.getBiffs4().size();i++){
			biff4.setBiff(sheet.getBiffs4().get(i));
			biff4.write(ros);
		}
		//512 --- Dimensions
		DIMENSIONSService tmpdimensions = new DIMENSIONSService();
		// Dimensions is written unconditionally, so the sheet must hold one.
		tmpdimensions.setDimensions(sheet.getDimensions());
		tmpdimensions.write(ros);
		
		//Block[520:  215: ]
		BlockService block = new BlockService();
		for(int i=0;i<sheet.getBlocks().size();i++){
			block.setBlock(sheet.getBlocks().get(i));
			block.write(ros);
		}
		//UnUsedBIFF
		BIFFService biff2 = new BIFFService();
		for(int i=0;i<sheet.getBiffs2().size();i++){
			biff2.setBiff(sheet.getBiffs2().get(i));
			biff2.write(ros);
		}
		//29 --- Selection
		SELECTIONService tmpselection = new SELECTIONService();
		tmpselection.setSelection(sheet.getSelection());
		// Selection is written only when one is present, matching the optional read.
		if(tmpselection.getSelection()!=null){
			tmpselection.write(ros);
		}
		//UnUsedBIFF
		BIFFService biff5 = new BIFFService();
		for(int i=0;i<sheet.getBiffs5().size();i++){
			biff5.setBiff(sheet.getBiffs5().get(i));
			biff5.write(ros);
		}
		//229 MERGECELLS
		MERGECELLSService tmpmergecells = new MERGECELLSService();
		// The list is null-checked because a Sheet given through setSheet may lack it; read always
		// stores a list, possibly empty.
		if(sheet.getMergecells()!=null){		
			for(int i=0;i<sheet.getMergecells().size();i++){
				tmpmergecells.setMergecells(sheet.getMergecells().get(i));
				tmpmergecells.write(ros);
			}
		}
		//UnUsedBIFF
		BIFFService biff3 = new BIFFService();
		for(int i=0;i<sheet.getBiffs3().size();i++){
			biff3.setBiff(sheet.getBiffs3().get(i));
			biff3.write(ros);
		}
		//10 --- EOF
		
		ros.writeShort(sheet.getEof().getType());
		ros.writeShort(sheet.getEof().getLength());
	}
	
	/**
	 * Reads exactly one record, expected to be the EOF that getUnusingBIFF3 stopped on.
	 */
	private  EOF getEofBIFF(RecordInputStream ris) throws IOException {
		EOFService tmpeof = new EOFService();
		tmpeof.read(ris);
		return tmpeof.getEof();
	}

	/**
	 * Collects consecutive block records of type 520 or 215. The loop tests
	 * readShort(offsetNoChanging) before each read and relies on it reporting the next record's
	 * type, while read moves past the record. The list is empty when the first record is neither
	 * type.
	 */
	private  ArrayList<Block> getBlocksBIFF(RecordInputStream ris) throws IOException {
		ArrayList<Block> blocks = new ArrayList<Block>();
		int offsetNoChanging = 0;
		BlockService tmpblock = new BlockService();
		while(ris.readShort(offsetNoChanging)==520 || ris.readShort(offsetNoChanging)==215){		
			tmpblock.read(ris);
			blocks.add(tmpblock.getBlock());
		}
		return blocks;
	}

	/**
	 * Reads every consecutive 512 record with one service, so only the last one's value is
	 * returned; when none is present, the result is whatever the fresh service holds.
	 */
	private  DIMENSIONS getDimensionsBIFF(RecordInputStream ris) throws IOException {
		DIMENSIONSService tmpdimension = new DIMENSIONSService();
		int offsetNoChanging = 0;
		while(ris.readShort(offsetNoChanging)==512){
			tmpdimension.read(ris);
		}
		return tmpdimension.getDimensions();
	}

	/**
	 * Keeps every record up to the first 512, that is, what sits between the column info records
	 * and the dimensions.
	 */
	private  ArrayList<BIFF> getUnusingBIFF4(RecordInputStream ris) throws IOException{
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		int offsetNoChanging = 0;
		BIFFService tmpbif = new BIFFService();
		while(ris.readShort(offsetNoChanging)!=512){		
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}
	
	/**
	 * Collects consecutive 125 records. Zero records is allowed; the list is then empty and
	 * getUnusingBIFF4 starts on the 512 record that getUnusingBIFF1 stopped on.
	 */
	private  ArrayList<COLINFO> getColinfoBIFF(RecordInputStream ris) throws IOException{
		ArrayList<COLINFO> colinfos = new ArrayList<COLINFO>();
		int offsetNoChanging = 0;
		COLINFOService tmpcolinfo = new COLINFOService();
		while(ris.readShort(offsetNoChanging)==125){		
			tmpcolinfo.read(ris);
			colinfos.add(tmpcolinfo.getColinfo());
		}
		return colinfos;
	}

	/**
	 * Stops on either 125 or 512, so a sheet without column info records still hands the
	 * dimensions record to the later getters.
	 */
	private  ArrayList<BIFF> getUnusingBIFF1(RecordInputStream ris) throws IOException{
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		int offsetNoChanging = 0;
		BIFFService tmpbif = new BIFFService();
		while(((ris.readShort(offsetNoChanging) != 125)&&(ris.readShort(offsetNoChanging) != 512))){		
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}
	
	/**
	 * Keeps records up to a selection (29) or merge cells (229) record, or up to an EOF (10) that
	 * belongs to the sheet itself. bofExist marks that a nested BOF (2057) was seen, so the loop
	 * condition lets that nested block's EOF through; that EOF is stored and clears the flag.
	 * Example: types 60, 2057, 12, 10, 10 keep 60, 2057, 12 and the first 10, then stop on the
	 * second 10.
	 */
	private  ArrayList<BIFF> getUnusingBIFF2(RecordInputStream ris) throws IOException{
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		int offsetNoChanging = 0;
		boolean bofExist = false;
		BIFFService tmpbif = new BIFFService();
		while(((ris.readShort(offsetNoChanging) != 29)&&(ris.readShort(offsetNoChanging)!=229))
				&&(ris.readShort(offsetNoChanging)!=10 || bofExist==true)){		//EOF
			// The flag updates happen after the loop condition has already admitted the record.
			if(ris.readShort(offsetNoChanging)== 2057){
				bofExist = true;
			}
			if(ris.readShort(offsetNoChanging)== 10){
				bofExist = false;
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}
	/**
	 * Same pattern as getDimensionsBIFF: consecutive 29 records overwrite one another and only the
	 * last is kept.
	 */
	private  SELECTION getSelection(RecordInputStream ris) throws IOException{
		SELECTIONService tmpselection = new SELECTIONService();
		int offsetNoChanging = 0;
		//29 --- Selection
		while((ris.readShort(offsetNoChanging))==29){	
			tmpselection.read(ris);
		}
		return tmpselection.getSelection();
	}
	/**
	 * Stops at merge cells or EOF, so a sheet without merge cells ends here and getMergecells
	 * returns an empty list.
	 */
	private  ArrayList<BIFF> getBiffs5(RecordInputStream ris) throws IOException{
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		int offsetNoChanging = 0;
		BIFFService tmpbif = new BIFFService();
		//229 MERGECELLS
		while(ris.readShort(offsetNoChanging)!=229 && ris.readShort(offsetNoChanging)!=10){		
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}
	/**
	 * Each consecutive 229 record becomes its own list entry.
	 */
	private  ArrayList<MERGECELLS> getMergecells(RecordInputStream ris) throws IOException{
		ArrayList<MERGECELLS> mergecells = new ArrayList<MERGECELLS>();
		MERGECELLSService tmpmergecells = new MERGECELLSService();
		int offsetNoChanging = 0;
		while(ris.readShort(offsetNoChanging) == 229){		
			tmpmergecells.read(ris);
			mergecells.add(tmpmergecells.getMergecells());
		}
		return mergecells;
	}
	/**
	 * Everything left before the sheet's EOF is kept; the EOF itself is left for getEofBIFF.
	 */
	private  ArrayList<BIFF> getUnusingBIFF3(RecordInputStream ris) throws IOException{
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		int offsetNoChanging = 0;
		BIFFService tmpbif = new BIFFService();
		//unused biffs
		while(ris.readShort(offsetNoChanging)!=10){		
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}
	
	/**
	 * Reads all consecutive 523 records and returns only the last; write skips a null result.
	 */
	private  INDEX getIndexBIFF(RecordInputStream ris) throws IOException{
		INDEXService tmpindex = new INDEXService();
		int offsetNoChanging = 0;
		while((ris.readShort(offsetNoChanging))==523){	
			tmpindex.read(ris);
		}
		return tmpindex.getIndex();
	}

	/**
	 * Consumes the leading 2057 records; if several appear in a row, only the last is returned.
	 */
	private  BOF getBofBIFF(RecordInputStream ris) throws IOException{
		BOFService tmpbof = new BOFService();
		int offsetNoChanging = 0;
		while((ris.readShort(offsetNoChanging))==2057){
			tmpbof.read(ris);
		}
		return tmpbof.getBof();
	}
	
	/**
	 * set Drawing Information if exists
	 * @throws IOException 
	 */
	private void setDrawingInformation() throws IOException {
		// Picks the drawing records out of biffs2 in their stored order, so their contents can be
		// joined into one byte stream.
		ArrayList<BIFF> biffs = sheet.getBiffs2();
		BIFF threePreviousBiff = null;
		ArrayList<BIFF> dgBiff = new ArrayList<BIFF>();
		
		if(biffs!=null){
			for(int biffCount=0;biffCount< biffs.size();biffCount++ ){
				BIFF currentBiff = biffs.get(biffCount);
				// Every 236 record is taken.
				if(currentBiff.getType() == 236){
					dgBiff.add(currentBiff);
				}else if(currentBiff.getType() == 60 ){
					// A 60 record is taken when the record directly before it is 93.
					BIFF previousBiff = biffs.get(biffCount-1);
					if(previousBiff.getType() == 93){
						dgBiff.add(currentBiff);
					}
					
					// threePreviousBiff is assigned only when the index is above 3, so it stays
					// null for indexes 0 to 3. From index 4 on it holds the record three places
					// back; for example, index 7 is compared with index 4.
					if(biffCount>3){
						threePreviousBiff = biffs.get(biffCount-3);
					}
					if(threePreviousBiff!=null && threePreviousBiff.getType() == 438){
						dgBiff.add(currentBiff);
					}
				}
			}
		}
		// No Escher parsing happens when no drawing records were found.
		if(dgBiff.size()!=0){
			setDrawingInformation(dgBiff);
			
		}
	}
	
	/**
	 * Parses the joined drawing bytes as a drawing container and fills the sheet's picture and
	 * shape lists from it.
	 */
	private void setDrawingInformation(ArrayList<BIFF> dgBiff) throws IOException{
		
		byte[] dgBytes = assembleDgBytes(dgBiff);
		EscherInputStream eis = new EscherInputStream(dgBytes);
		MsofbtDgContainer dg =new MsofbtDgContainer();
		EscherRecordContainerService dgService = new EscherRecordContainerService();
		dgService.setContainer(dg);
		// Any exception from parsing or extraction is swallowed, so read still succeeds; entries
		// already appended to the sheet's lists before the failure stay.
		try{
			dgService.read(eis);
			// Pictures are the shape containers for which getSpidByType(-4085, 260) does not
			// return -1.
			ArrayList<MsofbtSpContainer> sps = getAllSpFromSpgrByType(dg,(short)-4085,(short)260);
			ArrayList<Short> shapeTypes = new ArrayList<Short>();
			// shapeTypes is filled as a side effect, with one entry per returned container in the
			// same order; getShapePaths relies on this to pair them.
			ArrayList<MsofbtSpContainer> shapeSps = getAllSpFromSpgrByType(dg, shapeTypes);
			
			setPictureCoordinates(sps);
			
			
			// getShapePaths also appends to the sheet's foreground colour list, so paths and
			// colours are added together before the coordinates.
			sheet.setShapePaths(getShapePaths(shapeTypes, shapeSps));
			
			setShapeCoordinates(shapeSps);
			
		}catch(ArrayIndexOutOfBoundsException e){
			//do nothing
		}
		catch(Exception e){
			//do nothing;
		}
	}

	/**
	 * For each shape container, gathers adjust values and a fill colour from its OPT child and
	 * asks ShapePathGenerator for a path for the matching entry of shapeTypes. The colour list is
	 * the sheet's own. When property 385 appears at most once per shape, it gets one entry per
	 * container, which keeps it aligned with the returned paths.
	 */
	private ArrayList<String> getShapePaths(ArrayList<Short> shapeTypes, ArrayList<MsofbtSpContainer> shapeSps) {
		ArrayList<String> paths = new ArrayList<String>();
		ArrayList<Integer> shapeForegroundColor = sheet.getShapeForegroundColor();
		for(int spCount=0;spCount<shapeSps.size();spCount++){
			MsofbtSpContainerService sp = new MsofbtSpContainerService();
			sp.setContainer(shapeSps.get(spCount));
			HashMap<Integer,Integer> adjValues = new HashMap<Integer, Integer>();
			MsofbtOPT opt = (MsofbtOPT) sp.getChildByType((short)-4085);
			boolean shapeForegroundColorFound = false;
			if(opt!=null){
				for(EscherProperty prop : opt.getEscherProperties()){
					// The mask keeps the low 14 bits and drops the top two bits of the property
					// id.
					int propNum = prop.getId() & 0x3fff;
					if(propNum >=327 && propNum <= 336){
						// Properties 327 to 336 map to adjust keys 0 to 9; for example, id 329
						// stores its value under key 2.
						adjValues.put(propNum - 327, prop.getValue());
					}
					if(propNum == 385){
						shapeForegroundColorFound = true;
						int colorValue = prop.getValue();
						// A zero high byte means the low three bytes are used directly as a colour
						// through convertColor; otherwise the low 24 bits are looked up in
						// colorMap.
						if((colorValue & 0xff000000) == 0){
							// RGB
							shapeForegroundColor.add(convertColor(colorValue & 0x00ffffff));
						}else{
							// system color
							Integer tmpColor = (StaticFunctionsAndHashMaps.colorMap.get(colorValue & 0x00ffffff));
							// A key missing from colorMap falls back to 0x4F81BD, the same value
							// used when the shape has no 385 property.
							if(tmpColor!=null){
								shapeForegroundColor.add(tmpColor&0xffffff);
							}else{
								shapeForegroundColor.add(new Integer(0x4F81BD));
							}
						}
					}
				}
			}
			if(!shapeForegroundColorFound){
				shapeForegroundColor.add(new Integer(0x4F81BD));
			}
			
			paths.add(ShapePathGenerator.getPathByShape(shapeTypes.get(spCount), adjValues));
		}
		
		return paths;
	}
	
	/**
	 * Swaps the lowest and third bytes of a 24-bit value: input 0x00FF8040 gives R 0x40, G 0x80, B
	 * 0xFF and returns 0x4080FF. Bits above 24 are ignored.
	 */
	private Integer convertColor(int color){
		int tmpR = 	(color) & 0x000000ff;
		int tmpG = (color & 0x0000ff00)>>>(8);
		int tmpB = (color & 0x00ff0000)>>>(16);
		return tmpR<<16 | tmpG<<8 | tmpB;
	}

	/**
	 * set Shape Coordinates 
	 * @param shapeSps
	 */
	private void setShapeCoordinates(ArrayList<MsofbtSpContainer> shapeSps) {
		// Appends one cell range per shape to the sheet's shape coordinates, in the order of
		// shapeSps. The client anchor child (-4080) supplies the first and last column and row. A
		// container without one throws, and the caller's catch absorbs it.
		for(int spCount=0;spCount<shapeSps.size();spCount++){
			REF ref = new REF();
			// anchor cell range of the shape
			MsofbtSpContainerService sp = new MsofbtSpContainerService();
			sp.setContainer(shapeSps.get(spCount));
			MsofbtClientAnchor ca = (MsofbtClientAnchor)sp.getChildByType((short)-4080);
			
			ref.setColFirst(ca.getCol1());
			ref.setColLast(ca.getCol2());
			ref.setRwFirst(ca.getRow1());
			ref.setRwLast(ca.getRow2());
			
			MsofbtOPT opt = (MsofbtOPT)sp.getChildByType((short)-4085);
			MsofbtOPTService optService = new MsofbtOPTService();
			optService.setAtom(opt);
			
			sheet.getShapeCoordinates().add(ref);
		}
	}
	
	/**
	 * set Picture Coordinates
	 * @param sps
	 */
	private void setPictureCoordinates(ArrayList<MsofbtSpContainer> sps){
		// Same anchor extraction as setShapeCoordinates, plus a picture index, so
		// pictureCoordinates and pictureIndexes grow in step.
		for(int spCount=0;spCount<sps.size();spCount++){
			REF ref = new REF();
			// anchor cell range of the picture
			MsofbtSpContainerService sp = new MsofbtSpContainerService();
			sp.setContainer(sps.get(spCount));
			MsofbtClientAnchor ca = (MsofbtClientAnchor)sp.getChildByType((short)-4080);
			
			ref.setColFirst(ca.getCol1());
			ref.setColLast(ca.getCol2());
			ref.setRwFirst(ca.getRow1());
			ref.setRwLast(ca.getRow2());
			
			MsofbtOPT opt = (MsofbtOPT)sp.getChildByType((short)-4085);
			MsofbtOPTService optService = new MsofbtOPTService();
			optService.setAtom(opt);
			
			EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)260);
			
			sheet.getPictureCoordinates().add(ref);
			// The stored index is the property value minus one, so a value of 1 becomes index 0.
			sheet.getPictureIndexes().add(new Integer(p.getValue()-1));
		}
	}

	/**********************************picture below *****************************/
	private byte[] assembleDgBytes(ArrayList<BIFF> dgBiff) {
		// Sums the record lengths first, then copies each record's first getLength bytes at a
		// running offset. Records of length 10 and 6 give a 16-byte array, with the second copied
		// from offset 10.
		int length=0;
		int offset = 0;
		for(int biffCount=0;biffCount<dgBiff.size();biffCount++){
			length += dgBiff.get(biffCount).getLength();
		}
		byte[] dgBytes = new byte[length];
		for(int biffCount=0;biffCount<dgBiff.size();biffCount++){
			System.arraycopy(dgBiff.get(biffCount).getContent(), 0, dgBytes, offset, dgBiff.get(biffCount).getLength());
			offset+=dgBiff.get(biffCount).getLength();
		}
		return dgBytes;
	}

	
	
	
	/**
	 * Returns, in document order, the shape containers (-4092) that are direct children of each
	 * top-level group container (-4093) in dg and for which getSpidByType(type, property) is not
	 * -1.
	 */
	public ArrayList<MsofbtSpContainer> getAllSpFromSpgrByType(MsofbtDgContainer dg,  short type, short property){
		ArrayList<MsofbtSpContainer> result = new ArrayList<MsofbtSpContainer>();
		MsofbtDgContainer dgContainer = dg;
		/**find the dgContainer record**/
		Iterator<EscherRecord> iter2 = dgContainer.getChildren().iterator();
		while(iter2.hasNext()){
			EscherRecord spgrContainer = iter2.next();
			/**find the spgrContainer record**/
			if(spgrContainer.getType() == (short)-4093){
				/**find the spcontainer with type**/
				MsofbtSpgrContainer spgr = (MsofbtSpgrContainer)spgrContainer;
				Iterator<EscherRecord> iter3 = spgr.getChildren().iterator();
				// The first child of each group is skipped unconditionally, so each group must
				// have at least one child or next throws.
				iter3.next();/** skip the first child **/
				while(iter3.hasNext()){
					EscherRecord sp = iter3.next();
					if(sp.getType() == (short)-4092){
						MsofbtSpContainerService spService = new MsofbtSpContainerService();
						spService.setContainer((EscherRecordContainer)sp);
						/**find the shape with certain type**/
						if(spService.getSpidByType(type,property) != -1)
						{
							result.add((MsofbtSpContainer)sp);
						}	
					}
				}
			}
		}
		return result;
	}

	/**
	 * Same walk as the other overload, but selects shapes by the type in the upper bits of each
	 * container's -4086 child. That type is appended to shapeTypes beside the container.
	 */
	public ArrayList<MsofbtSpContainer> getAllSpFromSpgrByType(MsofbtDgContainer dg,  ArrayList<Short> shapeTypes){
		ArrayList<MsofbtSpContainer> result = new ArrayList<MsofbtSpContainer>();
		MsofbtDgContainer dgContainer = dg;
		/**find the dgContainer record**/
		Iterator<EscherRecord> iter2 = dgContainer.getChildren().iterator();
		while(iter2.hasNext()){
			EscherRecord spgrContainer = iter2.next();
			/**find the spgrContainer record**/
			if(spgrContainer.getType() == (short)-4093){
				/**find the spcontainer with type**/
				MsofbtSpgrContainer spgr = (MsofbtSpgrContainer)spgrContainer;
				Iterator<EscherRecord> iter3 = spgr.getChildren().iterator();
				iter3.next();/** skip the first child **/
				while(iter3.hasNext()){
					EscherRecord sp = iter3.next();
					if(sp.getType() == (short)-4092){
						// here when parse the spContainer, find out the shape type.
						MsofbtSpContainer spContainer = (MsofbtSpContainer)sp;
						Iterator<EscherRecord> iter4 = spContainer.getChildren().iterator();
						while(iter4.hasNext()){
							EscherRecord tmpEscherRecord = iter4.next();
							if(tmpEscherRecord.getType() == (short)-4086){
								// Shifting right by 4 drops the low four bits of the property
								// field; for example, a property of 0x0012 gives type 1.
								short type = (short) (tmpEscherRecord.getProperty() >>> 4); // shape type without the low 4 bits
								// Only types 1 through 201, except 75, are kept; type 0 and
								// anything from 202 up are ignored.
								if(type >0 && type<202 && type!=75){
									shapeTypes.add(type);
									result.add(spContainer);
								}
							}	
						}
					}
				}
			}
		}
		return result;
	}

	
	
	/**
	 * Holds null until read runs or setSheet is called.
	 */
	public Sheet getSheet() {
		return sheet;
	}

	/**
	 * Lets write be used on a Sheet built elsewhere, without a prior read.
	 */
	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}
	
}
