/*
 * Reads the workbook-global section of a BIFF record stream into a GlobalBook and writes it back
 * in the same order. read walks the stream in a fixed sequence: each typed group is gathered while
 * the next record has its type, and the stretches between groups are kept as raw BIFF lists that
 * end at the type of the next expected group, so records not parsed one by one are still written
 * back. Once all records are in, read derives more data. That includes the drawing-group bytes
 * joined from MSODRAWINGGROUP and the following CONTINUE records, font and XF hash tables, the
 * format map in Util, and the shared strings decoded from the SST and the CONTINUE records after
 * it. write emits every list and each non-null single record in that order and ends with the EOF
 * header. read, or setGlobalbook, has to come before write or getGlobalbook.
 */
package com.lanrobex.xls.model.service;

import com.lanrobex.xls.IOService;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.model.GlobalBook;
import com.lanrobex.xls.model.SharedString;
import com.lanrobex.xls.model.XfInformation;
import com.lanrobex.xls.model.retransform.Util;
import com.lanrobex.xls.record.atom.BIFF;
import com.lanrobex.xls.record.atom.BOOKEXT;
import com.lanrobex.xls.record.atom.BOUNDSHEET;
import com.lanrobex.xls.record.atom.CONTINUE;
import com.lanrobex.xls.record.atom.COUNTRY;
import com.lanrobex.xls.record.atom.EOF;
import com.lanrobex.xls.record.atom.EXTSST;
import com.lanrobex.xls.record.atom.FONT;
import com.lanrobex.xls.record.atom.FORMAT;
import com.lanrobex.xls.record.atom.MSODRAWINGGROUP;
import com.lanrobex.xls.record.atom.PALETTE;
import com.lanrobex.xls.record.atom.RECALCID;
import com.lanrobex.xls.record.atom.SST;
import com.lanrobex.xls.record.atom.USESELFS;
import com.lanrobex.xls.record.atom.XF;
import com.lanrobex.xls.record.service.BIFFService;
import com.lanrobex.xls.record.service.BOOKEXTService;
import com.lanrobex.xls.record.service.BOUNDSHEETService;
import com.lanrobex.xls.record.service.CONTINUEService;
import com.lanrobex.xls.record.service.COUNTRYService;
import com.lanrobex.xls.record.service.EOFService;
import com.lanrobex.xls.record.service.EXTSSTService;
import com.lanrobex.xls.record.service.FONTService;
import com.lanrobex.xls.record.service.FORMATService;
import com.lanrobex.xls.record.service.MSODRAWINGGROUPService;
import com.lanrobex.xls.record.service.PALETTEService;
import com.lanrobex.xls.record.service.RECALCIDService;
import com.lanrobex.xls.record.service.SSTService;
import com.lanrobex.xls.record.service.USESELFSService;
import com.lanrobex.xls.record.service.XFService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class GlobalbookService extends IOService {
	/**
	 * Replaced by a new GlobalBook at the start of each read; write and getGlobalbook work on
	 * whatever is held here.
	 */
	private GlobalBook globalbook;
	/**
	 * Scratch byte counts set by readUtf8 and readUtf16 when character data crosses a CONTINUE
	 * boundary: splitLength01 is the part before the boundary, splitLength02 the part after. Both
	 * are reset at each split and carry nothing from one string to the next.
	 */
	int splitLength01 = 0;
	int splitLength02 = 0;

	/**
	 * Each collector stops on the type the next one starts with, so the call order has to match
	 * the record order in the stream; moving a call lets one collector take the records meant for
	 * another. A record of type 0x087C seen by most of the raw collectors marks the book as not
	 * editable.
	 */
	@Override
	public void read(RecordInputStream ris) throws IOException {
		this.globalbook = new GlobalBook();
		// Everything before the first 0x0031 record, the type getFontBIFF reads, is kept raw.
		this.globalbook.setBiffs(getUnusingBIFF(ris));
		this.globalbook.setFonts(getFontBIFF(ris));
		this.globalbook.setFormats(getFormatBIFF(ris));
		this.globalbook.setXfs(getXfBIFF(ris));
		this.globalbook.setBiffs2(getUnusingBIFF2(ris));
		this.globalbook.setPalette(getPalette(ris));
		this.globalbook.setBiffsTemp1(getBiffsTemp1(ris));
		this.globalbook.setUseselfs(getUseselfsBIFF(ris));
		this.globalbook.setBoundSheets(getBoundsheetBIFF(ris));
		this.globalbook.setBiffs7(getUnusingBIFF7(ris));
		this.globalbook.setCountry(getCountryBIFF(ris));
		this.globalbook.setBiffs3(getUnusingBIFF3(ris));
		this.globalbook.setRecalcid(getRecalcidBIFF(ris));
		this.globalbook.setBiffs5(getUnusingBIFF5(ris));

		// Drawing-group records, then the CONTINUE records right after them, then raw records up
		// to the SST type 0x00FC.
		this.globalbook.setMsodrawinggroups(getMsodrawinggroupBIFF(ris));
		this.globalbook.setContinues(getContinueBIFF(ris));
		this.globalbook.setBiffs6(getUnusingBIFF6(ris));

		this.globalbook.setSst(getSstBIFF(ris));
		// This CONTINUE run follows the SST and holds string data that did not fit in it;
		// resolveUnicodeStrings reads it, while the first run feeds setDggData.
		this.globalbook.setContinues2(getContinueBIFF(ris));
		this.globalbook.setExtsst(getExtsstBIFF(ris));
		this.globalbook.setBookext(getBookextBIFF(ris));
		this.globalbook.setBiffs4(getBiffUnusingBIFF4(ris));
		this.globalbook.setEof(getEofBIFF(ris));

		// Needs an SST record to have been read, since its unique-string count sets how many
		// strings are decoded.
		resolveUnicodeStrings(globalbook.getSst(), globalbook.getContinues2(), globalbook.getSst().getCstUnique(),
				globalbook.getSharedStrings());

		// These run only after every record is in, because they read the lists filled above.
		setDggData();
		setFontHash();
		updateFormat();
		setXfHashAndXfInformations();
	}

	/**
	 * Raw records between the drawing-group CONTINUE run and the SST (0x00FC).
	 */
	private ArrayList<BIFF> getUnusingBIFF6(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		while (ris.readShort(0) != 0x00FC) {
			if (ris.readShort(0) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Raw records after the BOUNDSHEETs; stopping at 0x008C, 0x01C1 or 0x00FC lets whichever of
	 * COUNTRY, RECALCID or SST comes first end the run, so the optional ones may be absent.
	 */
	private ArrayList<BIFF> getUnusingBIFF7(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		while (ris.readShort(0) != 0x008C
				&& ris.readShort(0) != 0x01C1
				&& ris.readShort(0) != 0x00FC) {
			if (ris.readShort(0) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Emits the parts in the same order read collected them. Every list must be non-null because
	 * size() is called on it, while single records are skipped when null.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		BIFFService biff = new BIFFService();
		for (int i = 0; i < globalbook.getBiffs().size(); i++) {
			biff.setBiff(globalbook.getBiffs().get(i));
			biff.write(ros);
		}

		FONTService font = new FONTService();
		for (int i = 0; i < globalbook.getFonts().size(); i++) {
			font.setFont(globalbook.getFonts().get(i));
			font.write(ros);
		}

		FORMATService format = new FORMATService();
		for (int i = 0; i < globalbook.getFormats().size(); i++) {
			format.setFormat(globalbook.getFormats().get(i));
			format.write(ros);
		}

		XFService xf = new XFService();
		for (int i = 0; i < globalbook.getXfs().size(); i++) {
			xf.setXf(globalbook.getXfs().get(i));
			xf.write(ros);
		}

		BIFFService biff2 = new BIFFService();
		for (int i = 0; i < globalbook.getBiffs2().size(); i++) {
			biff2.setBiff(globalbook.getBiffs2().get(i));
			biff2.write(ros);
		}

		PALETTEService palette = new PALETTEService();
		// A single record is written only when the book holds one.
		palette.setPalette(globalbook.getPalette());
		if (palette.getPalette() != null) {
			palette.write(ros);
		}

		BIFFService biffTemp1 = new BIFFService();
		for (int i = 0; i < globalbook.getBiffsTemp1().size(); i++) {
			biffTemp1.setBiff(globalbook.getBiffsTemp1().get(i));
			biffTemp1.write(ros);
		}

		USESELFSService useself = new USESELFSService();
		useself.setUseSelfs(globalbook.getUseselfs());
		if (useself.getUseSelfs() != null) {
			useself.write(ros);
		}

		BOUNDSHEETService boundsheet = new BOUNDSHEETService();
		for (int i = 0; i < globalbook.getBoundSheets().size(); i++) {
			boundsheet.setBoundsheet(globalbook.getBoundSheets().get(i));
			boundsheet.write(ros);
		}

		COUNTRYService country = new COUNTRYService();
		country.setCountry(globalbook.getCountry());
		if (country.getCountry() != null) {
			country.write(ros);
		}

		BIFFService biff3 = new BIFFService();
		for (int i = 0; i < globalbook.getBiffs3().size(); i++) {
			biff3.setBiff(globalbook.getBiffs3().get(i));
			biff3.write(ros);
		}

		RECALCIDService recalcid = new RECALCIDService();
		recalcid.setRecaicid(globalbook.getRecalcid());
		if (recalcid.getRecaicid() != null) {
			recalcid.write(ros);
		}

		BIFFService biff5 = new BIFFService();
		for (int i = 0; i < globalbook.getBiffs5().size(); i++) {
			biff5.setBiff(globalbook.getBiffs5().get(i));
			biff5.write(ros);
		}

		MSODRAWINGGROUPService msodrawinggroup = new MSODRAWINGGROUPService();
		for (int i = 0; i < globalbook.getMsodrawinggroups().size(); i++) {
			msodrawinggroup
					.setMsodrawinggroup(globalbook.getMsodrawinggroups().get(i));
			msodrawinggroup.write(ros);
		}

		// write uses the stored records, not dggData or the shared-string list, so changes to
		// those derived values are not written from here.
		CONTINUEService continues = new CONTINUEService();
		for (int i = 0; i < globalbook.getContinues().size(); i++) {
			continues.setContinues(globalbook.getContinues().get(i));
			continues.write(ros);
		}

		SSTService sst = new SSTService();
		sst.setSst(globalbook.getSst());
		if (sst.getSst() != null) {
			sst.write(ros);
		}

		CONTINUEService continues2 = new CONTINUEService();
		for (int i = 0; i < globalbook.getContinues2().size(); i++) {
			continues2.setContinues(globalbook.getContinues2().get(i));
			continues2.write(ros);
		}

		EXTSSTService extsst = new EXTSSTService();
		extsst.setExtsst(globalbook.getExtsst());
		if (extsst.getExtsst() != null) {
			extsst.write(ros);
		}

		BOOKEXTService bookext = new BOOKEXTService();
		bookext.setBookext(globalbook.getBookext());
		if (bookext.getBookext() != null) {
			bookext.write(ros);
		}

		BIFFService biff4 = new BIFFService();
		for (int i = 0; i < globalbook.getBiffs4().size(); i++) {
			biff4.setBiff(globalbook.getBiffs4().get(i));
			biff4.write(ros);
		}

		// The EOF record is written as just its type and length, with no body.
		ros.writeShort(globalbook.getEof().getType());
		ros.writeShort(globalbook.getEof().getLength());

	}

	/**
	 * Reads every consecutive record of type 0x000A; each read replaces what the service holds, so
	 * the last one is returned. With none present the loop body never runs and the fresh service's
	 * value comes back.
	 */
	private EOF getEofBIFF(RecordInputStream ris) throws IOException {
		EOFService tmpeof = new EOFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x000A) {
			tmpeof.read(ris);
		}
		return tmpeof.getEof();
	}

	/**
	 * Raw records after BOOKEXT up to the first 0x000A, the type getEofBIFF reads.
	 */
	private ArrayList<BIFF> getBiffUnusingBIFF4(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) != 0x000A) {
			if (ris.readShort(offsetNoChanging) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Same single-record pattern for type 0x0863: the last matching record wins.
	 */
	private BOOKEXT getBookextBIFF(RecordInputStream ris) throws IOException {
		BOOKEXTService tmpbookext = new BOOKEXTService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x0863) {
			tmpbookext.read(ris);
		}
		return tmpbookext.getBookext();
	}

	/**
	 * Same single-record pattern for type 0x00FF.
	 */
	private EXTSST getExtsstBIFF(RecordInputStream ris) throws IOException {
		EXTSSTService tmpextsst = new EXTSSTService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x00FF) {
			tmpextsst.read(ris);
		}
		return tmpextsst.getExtsst();
	}

	/**
	 * Reads the record of type 0x00FC; its string bytes and unique count are decoded later by
	 * resolveUnicodeStrings.
	 */
	private SST getSstBIFF(RecordInputStream ris) throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		SSTService tmpsst = new SSTService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x00FC) {
			tmpsst.read(ris);
		}
		return tmpsst.getSst();
	}

	/**
	 * Gathers consecutive 0x003C records and gives an empty list when none follow. It is called
	 * twice, once after the drawing group and once after the SST.
	 */
	private ArrayList<CONTINUE> getContinueBIFF(RecordInputStream ris)
			throws IOException {
		ArrayList<CONTINUE> continues = new ArrayList<CONTINUE>();
		int offsetNoChanging = 0;
		CONTINUEService tmpcontinue = new CONTINUEService();
		while (ris.readShort(offsetNoChanging) == 0x003C) {
			tmpcontinue.read(ris);
			continues.add(tmpcontinue.getContinues());
		}
		return continues;
	}

	/**
	 * Gathers consecutive 0x00EB records, or an empty list when none follow.
	 */
	private ArrayList<MSODRAWINGGROUP> getMsodrawinggroupBIFF(
			RecordInputStream ris) throws IOException {
		ArrayList<MSODRAWINGGROUP> msodrawinggroups = new ArrayList<>();
		int offsetNoChanging = 0;
		MSODRAWINGGROUPService tmpmsodrawinggroup = new MSODRAWINGGROUPService();
		while (ris.readShort(offsetNoChanging) == 0x00EB) {
			tmpmsodrawinggroup.read(ris);
			msodrawinggroups.add(tmpmsodrawinggroup.getMsodrawinggroup());
		}
		return msodrawinggroups;
	}

	/**
	 * Raw records after RECALCID until the drawing group (0x00EB) or, when that is absent, the
	 * SST.
	 */
	private ArrayList<BIFF> getUnusingBIFF5(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) != 0x00EB
				&& ris.readShort(offsetNoChanging) != 0x00FC) {
			if (ris.readShort(offsetNoChanging) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Same single-record pattern for type 0x01C1.
	 */
	private RECALCID getRecalcidBIFF(RecordInputStream ris) throws IOException {
		RECALCIDService tmprecalcid = new RECALCIDService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x01C1) {
			tmprecalcid.read(ris);
		}
		return tmprecalcid.getRecaicid();
	}

	/**
	 * Raw records after COUNTRY until RECALCID (0x01C1) or, when that is absent, the SST.
	 */
	private ArrayList<BIFF> getUnusingBIFF3(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) != 0x01C1
				&& ris.readShort(offsetNoChanging) != 0x00FC) {
			if (ris.readShort(offsetNoChanging) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Same single-record pattern for type 0x008C.
	 */
	private COUNTRY getCountryBIFF(RecordInputStream ris) throws IOException {
		COUNTRYService tmpcountry = new COUNTRYService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x008C) {
			tmpcountry.read(ris);
		}
		return tmpcountry.getCountry();
	}

	/**
	 * Gathers consecutive 0x0085 records, one per entry in the list.
	 */
	private ArrayList<BOUNDSHEET> getBoundsheetBIFF(RecordInputStream ris)
			throws IOException {
		ArrayList<BOUNDSHEET> boundsheets = new ArrayList<BOUNDSHEET>();
		BOUNDSHEETService tmpboundsheet = new BOUNDSHEETService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x0085) {
			tmpboundsheet.read(ris);
			boundsheets.add(tmpboundsheet.getBoundsheet());
		}
		return boundsheets;
	}

	/**
	 * Same single-record pattern for type 0x0160.
	 */
	private USESELFS getUseselfsBIFF(RecordInputStream ris) throws IOException {
		USESELFSService tmpuseselfs = new USESELFSService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x0160) {
			tmpuseselfs.read(ris);
		}
		return tmpuseselfs.getUseSelfs();
	}

	/**
	 * Raw records after the palette until USESELFS (0x160) or the first BOUNDSHEET (0x0085).
	 */
	private ArrayList<BIFF> getBiffsTemp1(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) != 0x160
				&& ris.readShort(offsetNoChanging) != 0x0085) {
			if (ris.readShort(offsetNoChanging) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Same single-record pattern for type 0x0092.
	 */
	private PALETTE getPalette(RecordInputStream ris) throws IOException {
		PALETTEService tmpPalette = new PALETTEService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) == 0x0092) {
			tmpPalette.read(ris);
		}
		return tmpPalette.getPalette();
	}

	/**
	 * Raw records after the XFs until the palette, USESELFS or BOUNDSHEET, whichever comes first.
	 */
	private ArrayList<BIFF> getUnusingBIFF2(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) != 0x92
				&& ris.readShort(offsetNoChanging) != 0x160
				&& ris.readShort(offsetNoChanging) != 0x0085) {
			if (ris.readShort(offsetNoChanging) == 0x087C) {
				globalbook.setEditable(false);
			}
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}
		return biffs;
	}

	/**
	 * Gathers consecutive 0x00E0 records in stream order, so list position equals XF index.
	 */
	private ArrayList<XF> getXfBIFF(RecordInputStream ris) throws IOException {
		ArrayList<XF> xfs = new ArrayList<XF>();
		int offsetNoChanging = 0;
		XFService tmpxf = new XFService();
		while (ris.readShort(offsetNoChanging) == 0x00E0) {
			tmpxf.read(ris);
			xfs.add(tmpxf.getXf());
		}
		// Looks only at the record right after the XFs.
		if (ris.readShort(offsetNoChanging) == 0x087C) {
			globalbook.setEditable(false);
		}
		return xfs;
	}

	/**
	 * Gathers consecutive 0x041E records in stream order.
	 */
	private ArrayList<FORMAT> getFormatBIFF(RecordInputStream ris)
			throws IOException {
		ArrayList<FORMAT> formats = new ArrayList<FORMAT>();
		int offsetNoChanging = 0;
		FORMATService tmpformat = new FORMATService();
		while (ris.readShort(offsetNoChanging) == 0x041E) {
			tmpformat.read(ris);
			formats.add(tmpformat.getFormat());
		}
		return formats;
	}

	/**
	 * Gathers consecutive 0x0031 records in stream order; setFontHash derives font indices from
	 * this order.
	 */
	private ArrayList<FONT> getFontBIFF(RecordInputStream ris)
			throws IOException {
		ArrayList<FONT> fonts = new ArrayList<FONT>();
		int offsetNoChanging = 0;
		FONTService tmpfont = new FONTService();
		while (ris.readShort(offsetNoChanging) == 0x0031) {
			tmpfont.read(ris);
			fonts.add(tmpfont.getFont());
		}
		return fonts;
	}

	/**
	 * Stops only at 0x31; no other type ends this run.
	 */
	private ArrayList<BIFF> getUnusingBIFF(RecordInputStream ris)
			throws IOException {
		ArrayList<BIFF> biffs = new ArrayList<BIFF>();
		BIFFService tmpbif = new BIFFService();
		int offsetNoChanging = 0;
		while (ris.readShort(offsetNoChanging) != 0x31) {
			tmpbif.read(ris);
			biffs.add(tmpbif.getBiff());
		}

		return biffs;
	}

	/**
	 * Joins the bodies of all MSODRAWINGGROUP records, then the first CONTINUE run, into one array
	 * in stream order and stores it as dggData. For example, records of length 8224 and 100
	 * followed by a CONTINUE of 50 give 8374 bytes, with the CONTINUE data starting at offset
	 * 8324. If the drawing-group list is null, dggData becomes null. After read it is a list, so
	 * an empty one gives a zero-length array.
	 */
	private void setDggData() {
		
		int dggDataLength = 0;
		byte [] tmpDggData = null;
		ArrayList<MSODRAWINGGROUP> tmpMsodrawinggroups = globalbook.getMsodrawinggroups();
		ArrayList<CONTINUE> tmpContinues = globalbook.getContinues();
		boolean msodrawinggroupExist = false;
		boolean continueExist = false;
		if(tmpMsodrawinggroups!=null){
			msodrawinggroupExist = true;
			for(int i = 0 ;i <tmpMsodrawinggroups.size();i++)
			{
				dggDataLength += tmpMsodrawinggroups.get(i).getLength();
			}
			if(tmpContinues!=null){
				continueExist = true;
				for(int j = 0 ;j <tmpContinues.size();j++){
					dggDataLength += tmpContinues.get(j).getLength();
				}
			}
		}
		if(msodrawinggroupExist){
			
			// Each copy uses the record's stated length, so every content array must be at least
			// that long.
			tmpDggData = new byte[dggDataLength];
			byte [] sourceData;
			int destinationPosition = 0;
			int length;
			for(int i=0;i<tmpMsodrawinggroups.size();i++){
				sourceData = tmpMsodrawinggroups.get(i).getContent();
				length = tmpMsodrawinggroups.get(i).getLength();
				System.arraycopy(sourceData, 0, tmpDggData, destinationPosition, length);
				destinationPosition += length;
			}
			
			if(continueExist){
				for(int j = 0 ;j <tmpContinues.size();j++){
					sourceData = tmpContinues.get(j).getContinuedata();
					length = tmpContinues.get(j).getLength();
					System.arraycopy(sourceData, 0, tmpDggData, destinationPosition, length);
					destinationPosition += length;
				}
			}
		}
		globalbook.setDggData(tmpDggData);
		
	}

	/**
	 * For each XF in order, appends its Util.hashXf hash to xfHash, maps the XF index to that
	 * hash's position, and adds an XfInformation holding the XF's font (ifnt) and format (ifmt)
	 * indices. All three go into collections held by the GlobalBook.
	 */
	private void setXfHashAndXfInformations() {
		ArrayList<XF> xfs = globalbook.getXfs();
		ArrayList<Integer> xfHash = globalbook.getXfHash();
		HashMap<Short, Integer> xfHashMap = globalbook.getXfHashMap();
		for (short xfCount = 0; xfCount < xfs.size(); xfCount++) {
			XfInformation tmpXfInformation = new XfInformation();

			// The size is taken before the add, so it is exactly the position the new hash lands
			// at.
			int xfHashIndex = xfHash.size();
			xfHash.add(Util.hashXf(xfs.get(xfCount)));
			xfHashMap.put(xfCount, xfHashIndex);

			tmpXfInformation.setXfIndex(xfCount);
			tmpXfInformation.setFontIndex(xfs.get(xfCount).getIfnt());
			tmpXfInformation.setFormatIndex(xfs.get(xfCount).getIfmt());

			globalbook.getXfInformations().add(tmpXfInformation);
		}
	}

	/**
	 * Hands each FORMAT to Util.updateFormatMap in record order.
	 */
	private void updateFormat() throws IOException {
		ArrayList<FORMAT> formats = globalbook.getFormats();
		for (int formatCount = 0; formatCount < formats.size(); formatCount++) {
			Util.updateFormatMap(formats.get(formatCount));
		}
	}

	/**
	 * Hashes each FONT with Util.hashFont, which also receives the book, and maps the font's index
	 * to the hash's position in fontHash.
	 */
	private void setFontHash() throws IOException {
		ArrayList<FONT> fonts = globalbook.getFonts();
		ArrayList<Long> fontHash = globalbook.getFontHash();
		HashMap<Short, Integer> fontHashMap = globalbook.getFontHashMap();

		for (int fontCount = 0; fontCount < fonts.size(); fontCount++) {
			// font index 4 is not used, so indices after 3 are shifted by one
			short fontIndex;
			// Example: six fonts get keys 0, 1, 2, 3, 5 and 6, so 4 never appears as a key.
			if (fontCount > 3) {
				fontIndex = (short) (fontCount + 1);
			} else {
				fontIndex = (short) fontCount;
			}

			// The size is taken before the add, so it matches the index the hash is stored at.
			int fontHashIndex = fontHash.size();
			fontHashMap.put(fontIndex, fontHashIndex);
			long fontHashCode = Util.hashFont(fonts.get(fontCount),
					globalbook);
			fontHash.add(fontHashCode);
		}
	}

	/**
	 * Decodes stringCount strings from the SST body and appends one SharedString per string. Each
	 * string starts with a 2-byte character count and an option byte. Bit 0x08 adds a 2-byte run
	 * count, bit 0x04 adds a 4-byte extended size, and bit 0x01 chooses 2-byte UTF-16LE characters
	 * over 1-byte ISO-8859-1. After the characters come the run values, kept as ints on the
	 * SharedString, and then the extended bytes, which are skipped.
	 */
	private void resolveUnicodeStrings(SST sst, ArrayList<CONTINUE> continues,
			int stringCount, ArrayList<SharedString> sharedStrings)
			throws IOException {
		byte[] strings = sst.getStrings();
		RecordInputStream ris = new RecordInputStream(strings);
		int continueCount = 0;
		int stringStartRisOffset = 0;
		// The buffer is the SST body at first; after each split it becomes the unread tail of the
		// CONTINUE just used.
		for (int stringCountCheck = 0; stringCountCheck < stringCount; stringCountCheck++) {
			SharedString tmpSharedString = new SharedString();
			try{
				// Keeping the start offset lets a string that runs off the buffer be parsed again
				// from its first byte.
				stringStartRisOffset = ris.offset;
				int characterCount = ris.readShort();
				
				byte option = ris.readByte();
				
				
				if((option&0x08)==0x08){
					short crun = ris.readShort();
					if((option&0x04)==0x04){
						int cchExtRst = ris.readInt();
						if((option&0x01)==0x01){
							tmpSharedString.setString(new String(ris.readBytes(2*characterCount),"UTF-16LE"));
						}else{
							tmpSharedString.setString(new String(ris.readBytes(characterCount),"ISO-8859-1"));
						}
						// Runs come after the characters, each read as one 4-byte int.
						for(int rgStRunCount = 0;rgStRunCount<crun;rgStRunCount++){
							tmpSharedString.getIntegers().add(ris.readInt());
						}
						// checkAvailable raises the same exception as an over-read, so an extended
						// block crossing the buffer end takes the CONTINUE path like any other
						// split.
						checkAvailable(ris, cchExtRst);
						ris.readBytes(cchExtRst);
					}else{
						if((option&0x01)==0x01){
							tmpSharedString.setString(new String(ris.readBytes(2*characterCount),"UTF-16LE"));
						}else{
							tmpSharedString.setString(new String(ris.readBytes(characterCount),"ISO-8859-1"));
						}
						for(int rgStRunCount = 0;rgStRunCount<crun;rgStRunCount++){
							tmpSharedString.getIntegers().add(ris.readInt());
						}
					}
				}else{
					if((option&0x04)==0x04){
						int cchExtRst = ris.readInt();
						if((option&0x01)==0x01){
							tmpSharedString.setString(new String(ris.readBytes(2*characterCount),"UTF-16LE"));
						}else{
							tmpSharedString.setString(new String(ris.readBytes(characterCount),"ISO-8859-1"));
						}
						checkAvailable(ris, cchExtRst);
						ris.readBytes(cchExtRst);
					}else{
						if((option&0x01)==0x01){
							tmpSharedString.setString(new String(ris.readBytes(2*characterCount),"UTF-16LE"));
						}else{
							tmpSharedString.setString(new String(ris.readBytes(characterCount),"ISO-8859-1"));
						}
					}
				}
			}catch(ArrayIndexOutOfBoundsException e){
				// the string continues in the next CONTINUE record
				if (continueCount >= continues.size()) {
					throw new IOException("SST string data extends past the last CONTINUE record");
				}
				// A fresh SharedString drops anything set before the failure, such as run values
				// already added.
				tmpSharedString = new SharedString();
				// The split string is decoded from the joined bytes, and the new buffer is what
				// remains of this CONTINUE; each split uses the next CONTINUE record in order.
				strings = updateRisAndSetAll(ris,stringStartRisOffset,continues.get(continueCount),tmpSharedString);
				ris = new RecordInputStream(strings);
				continueCount++;
			}
			sharedStrings.add(tmpSharedString);
		}
		
	}

	/**
	 * Appends the current CONTINUE's data to the bytes from the string's start to the end of the
	 * buffer, re-reads the header, and decodes the split string into tmpSharedString. risReadCount
	 * counts header bytes read: 3, plus 2 for runs and 4 for the extended size. Together with
	 * remainByteCount, it tells readUtf8 or readUtf16 where the boundary falls relative to the
	 * characters.
	 */
	private byte[] updateRisAndSetAll(RecordInputStream ris,
			int risFormerOffset, CONTINUE currentContinue,
			SharedString tmpSharedString) throws IOException {
		// remainByteCount is both the number of carried-over bytes and the offset of the boundary
		// in the joined buffer.
		int remainByteCount = ris.stream.length - risFormerOffset;
		int stringsLength =  remainByteCount + currentContinue.getContinuedata().length;
		byte [] strings = new byte[stringsLength];
		System.arraycopy(ris.stream, risFormerOffset, strings, 0, remainByteCount);
		System.arraycopy(currentContinue.getContinuedata(), 0, strings, remainByteCount, currentContinue.getContinuedata().length);
		
		RecordInputStream joinedRis = new RecordInputStream(strings);
		int risReadCount = 0;
		int characterCount = joinedRis.readShort();
		risReadCount += 2;
		byte option = joinedRis.readByte();
		risReadCount +=1;
		if((option&0x08)==0x08){
			short crun = joinedRis.readShort();
			risReadCount += 2;
			if((option&0x04)==0x04){
				int cchExtRst = joinedRis.readInt();
				risReadCount += 4;
				if((option&0x01)==0x01){
					readUtf16(characterCount, joinedRis, remainByteCount, tmpSharedString,
						risReadCount);
				}else{

					readUtf8(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}
				for(int rgStRunCount = 0;rgStRunCount<crun;rgStRunCount++){
					tmpSharedString.getIntegers().add(joinedRis.readInt());
				}
				checkAvailable(joinedRis, cchExtRst);
				joinedRis.readBytes(cchExtRst);
			}else{
				if((option&0x01)==0x01){
					readUtf16(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}else{
					readUtf8(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}
				for(int rgStRunCount = 0;rgStRunCount<crun;rgStRunCount++){
					tmpSharedString.getIntegers().add(joinedRis.readInt());
				}
			}
		}else{
			if((option&0x04)==0x04){
				int cchExtRst = joinedRis.readInt();
				risReadCount += 4;
				if((option&0x01)==0x01){
					readUtf16(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}else{
					readUtf8(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}
				checkAvailable(joinedRis, cchExtRst);
				joinedRis.readBytes(cchExtRst);
			}else{
				if((option&0x01)==0x01){
					readUtf16(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}else{
					readUtf8(characterCount, joinedRis, remainByteCount, tmpSharedString,
							risReadCount);
				}
			}
		}
		// Returns the CONTINUE bytes this string did not use. Example: 10 carried bytes, a
		// 100-byte CONTINUE and a string ending at joined offset 25 use 15 CONTINUE bytes, leaving
		// 85 for the following strings.
		int adjustBytesLength = currentContinue.getContinuedata().length-(joinedRis.offset - remainByteCount);
		byte[] stringsAdjusted = new byte[adjustBytesLength];
		System.arraycopy(strings, joinedRis.offset, stringsAdjusted, 0, adjustBytesLength);
		return stringsAdjusted;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for a negative count or one larger than the bytes left
	 * after the current offset.
	 */
	private static void checkAvailable(RecordInputStream ris, int count) {
		if (count < 0 || count > ris.stream.length - ris.offset) {
			throw new ArrayIndexOutOfBoundsException(count);
		}
	}

	/**
	 * Reads characterCount 1-byte characters that may cross the boundary at remainByteCount. When
	 * they do, the byte at the start of the CONTINUE data is read as a flag. With bit 0 clear the
	 * rest stays 1-byte; with it set the rest is 2-byte UTF-16LE, and the two parts are decoded
	 * separately and joined.
	 */
	private void readUtf8(int characterCount, RecordInputStream ris,
			int remainByteCount, SharedString tmpSharedString, int risReadCount)
			throws IOException {
		byte compressed = 1;
		String tmpString;
		byte[] bytesToConvert;
		int dataLength = characterCount;
		if ((ris.offset + dataLength) > remainByteCount) {
			splitLength01 = 0;
			splitLength02 = 0;
			boolean byteIgnore;
			// When the header itself reached past the boundary, no flag byte is read and all
			// characters are taken as 1-byte after the header. Example: 10 characters, a 3-byte
			// header and 7 carried bytes give 4 characters before the boundary, then the flag
			// byte, then 6 more.
			if(remainByteCount>=risReadCount){
				splitLength01 = remainByteCount - risReadCount;
				splitLength02 = dataLength - splitLength01;
				byteIgnore = true;
			}else{
				splitLength01 = 0;
				splitLength02 = dataLength;
				byteIgnore = false;
			}
			bytesToConvert = new byte[dataLength];
			System.arraycopy(ris.stream, ris.offset, bytesToConvert, 0, splitLength01);
			ris.offset += splitLength01 ;
			if(byteIgnore){
				byte ignoreByte = ris.readByte();
				if ((ignoreByte & compressed) == 0) {
					System.arraycopy(ris.stream, ris.offset, bytesToConvert, splitLength01, splitLength02);
					ris.offset += splitLength02;
					tmpString = new String(bytesToConvert, "ISO-8859-1");
					tmpSharedString.setString((tmpString));
				}else{
					byte[] bytesToConvertUtf8 = new byte[splitLength01];
					System.arraycopy(bytesToConvert,0,bytesToConvertUtf8,0,splitLength01);
					// Here the remaining characters are 2-byte, so the 6 of the example take 12
					// bytes.
					splitLength02 = splitLength02 * 2;
					byte[] bytesToConvertUtf16 = new byte[splitLength02];
					System.arraycopy(ris.stream, ris.offset, bytesToConvertUtf16, 0, splitLength02);
					ris.offset += splitLength02;
					String utf8String = new String(bytesToConvertUtf8, "ISO-8859-1");
					String utf16String = new String(bytesToConvertUtf16, "UTF-16LE");
					tmpSharedString.setString(utf8String + utf16String);
				}
			}else{
				System.arraycopy(ris.stream, ris.offset, bytesToConvert, splitLength01, splitLength02);
				ris.offset += splitLength02;
				tmpString = new String(bytesToConvert, "ISO-8859-1");
				tmpSharedString.setString((tmpString));
			}
			
		} else {
			tmpSharedString.setString(new String(ris.readBytes(characterCount), "ISO-8859-1"));
		}
	}

	/**
	 * Same boundary handling for 2-byte characters, with dataLength counted in bytes. A set flag
	 * bit keeps the rest UTF-16LE; a clear one means the remainder is stored one byte per
	 * character.
	 */
	private void readUtf16(int characterCount, RecordInputStream ris,
			int remainByteCount, SharedString tmpSharedString, int risReadCount)
			throws IOException {
		byte compressed = 1;
		String tmpString;
		byte[] bytesToConvert;
		int dataLength = characterCount * 2;
		if ((ris.offset + dataLength) > remainByteCount) {
			splitLength01 = 0;
			splitLength02 = 0;
			boolean byteIgnore;
			if(remainByteCount>=risReadCount){
				splitLength01 = remainByteCount - risReadCount;
				splitLength02 = dataLength - splitLength01;
				byteIgnore = true;
			}else{
				splitLength01 = 0;
				splitLength02 = dataLength;
				byteIgnore = false;
			}
			bytesToConvert = new byte[dataLength];
			System.arraycopy(ris.stream, ris.offset, bytesToConvert, 0, splitLength01);
			ris.offset += splitLength01 ;
			if(byteIgnore){
				byte ignoreByte = ris.readByte();
				if ((ignoreByte & compressed) != 0) {
					System.arraycopy(ris.stream, ris.offset, bytesToConvert, splitLength01, splitLength02);
					ris.offset += splitLength02;
					tmpString = new String(bytesToConvert, "UTF-16LE");
					tmpSharedString.setString(tmpString);
				}else{
					byte[] bytesToConvertUtf16 = new byte[splitLength01];
					System.arraycopy(bytesToConvert,0,bytesToConvertUtf16,0,splitLength01);
					// splitLength02 was counted at 2 bytes per character; halving gives the
					// character count, read as one byte each. Example: 5 characters, 3-byte
					// header, 7 carried bytes: 4 bytes (2 characters) before the flag, then 6 / 2
					// = 3 single bytes.
					splitLength02 = splitLength02 / 2;
					byte[] bytesToConvertUtf8 = new byte[splitLength02];
					System.arraycopy(ris.stream, ris.offset, bytesToConvertUtf8, 0, splitLength02);
					ris.offset += splitLength02;
					String utf16String = new String(bytesToConvertUtf16, "UTF-16LE");
					String utf8String = new String(bytesToConvertUtf8, "ISO-8859-1");
					tmpSharedString.setString(utf16String + utf8String);
				}
			}else{
				System.arraycopy(ris.stream, ris.offset, bytesToConvert, splitLength01, splitLength02);
				ris.offset += splitLength02;
				tmpString = new String(bytesToConvert, "UTF-16LE");
				tmpSharedString.setString(tmpString);
			}
			
		} else {
			tmpSharedString.setString(new String(ris.readBytes(characterCount * 2), "UTF-16LE"));
		}
	}

	public GlobalBook getGlobalbook() {
		return globalbook;
	}

	/**
	 * Setting a book here lets write run without a prior read; write then needs every list and the
	 * EOF to be non-null.
	 */
	public void setGlobalbook(GlobalBook globalbook) {
		this.globalbook = globalbook;
	}

	

}
