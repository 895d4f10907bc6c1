package com.lanrobex.word03.stream;

import com.lanrobex.compound.writer.CompoundFileWriter;
import com.lanrobex.edit.word.WordView03;
import com.lanrobex.word03.extract.chp.CHPX;
import com.lanrobex.word03.extract.chp.CHPX_FKPBinTable;
import com.lanrobex.word03.extract.fib.FileInformationBlock;
import com.lanrobex.word03.extract.list.ListTables;
import com.lanrobex.word03.extract.pap.PAPX;
import com.lanrobex.word03.extract.pap.PAPX_FKPBinTable;
import com.lanrobex.word03.extract.pictrue.PictureTable;
import com.lanrobex.word03.extract.stylesheet.StyleSheet;
import com.lanrobex.word03.extract.text.PieceTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.util.ArrayList;

public class WordDocument {
	public byte[] documentStream;
	public byte[] tableStream;
	public byte[] dataStream;

	public byte[] summaryInformation;
	public byte[] documentSummaryInformation;

	// sub components
	protected FileInformationBlock fib;
	public PictureTable pictureTable;
	public int textLength;
	public StyleSheet styleSheet;
	public PieceTable pieceTable;
	public CHPX_FKPBinTable chpxBinTable;
	public ArrayList<CHPX> allChpxs;
	public PAPX_FKPBinTable papxBinTable;
	public ArrayList<PAPX> allPapxs;
	public ListTables listTable;


	public WordDocument(byte[] tableStream, byte[] documentStream,
			byte[] dataStream, byte[] summaryInforemation,
			byte[] documentSummaryInformation) throws Exception {

		int cpMin; // The start of the main text on the Piece Table

		this.documentStream = documentStream;
		this.tableStream = tableStream;
		this.dataStream = dataStream;
		this.summaryInformation = summaryInforemation;
		this.documentSummaryInformation = documentSummaryInformation;

		cpMin = 0;

		// The File Information Block of the Word 97-2003 binary file
		fib = new FileInformationBlock(documentStream);
		fib.fillVariableFields(documentStream, tableStream);

		// check encryption
		if (fib.isFEncrypted()) {
			throw new Exception("Cannot process encrypted word files!");
		}

		// pictures table
		pictureTable = new PictureTable(dataStream);

		textLength = fib.getCcpText();

		// styleSheet
		styleSheet = new StyleSheet(fib.getFcStshf(), tableStream, dataStream);

		// Piece Table (Clx) (extraction of the text)
		pieceTable = new PieceTable(documentStream, tableStream,
				fib.getFcClx(), cpMin);
		// update cpMin
		cpMin = pieceTable.getCpMin();

		// chpx
		chpxBinTable = new CHPX_FKPBinTable(documentStream, tableStream,
				fib.getFcPlcfbteChpx(), fib.getLcbPlcfbteChpx(), cpMin,
				pieceTable);
		allChpxs = chpxBinTable.getCHPXs();

		// papx
		papxBinTable = new PAPX_FKPBinTable(documentStream, tableStream,
				dataStream, fib.getFcPlcfbtePapx(), fib.getLcbPlcfbtePapx(),
				cpMin, pieceTable);
		allPapxs = papxBinTable.getPAPXs();

		// Lists
		// If there is at least a list, initialize ListTables
		int fcPlcfLst = fib.getFcPlcfLst();
		if (fcPlcfLst != 0 && fib.getLcbPlcfLst() != 0) {
			listTable = new ListTables(tableStream, fib.getFcPlcfLst(),
					fib.getFcPlfLfo());
		}
	}

	public void write(String output) throws IOException {
		WordOutputStream mainStream = new WordOutputStream();
		WordOutputStream tableStream = new WordOutputStream();

		int offset = 0;

		/* Save the stylesheet offset and size before the FIB is cleared. */
		int stshfOff = this.fib.getFcStshf();
		int stshfLen = this.fib.getLcbStshf();

		fib.clearOffsetsSizes();

		int fibSize = fib.getSize();
		byte[] bbuf = new byte[fibSize + (512 - fibSize % 512)];

		/* Leave space for FIB */
		mainStream.write(bbuf);

		byte[] stshfBuf = new byte[stshfLen];
		System.arraycopy(this.tableStream, stshfOff, stshfBuf, offset,
				stshfLen);
		fib.setFcStshf(0);
		tableStream.write(stshfBuf, 0, stshfLen);
		fib.setLcbStshf(tableStream.getOffset() - offset);

		offset = tableStream.getOffset();
		int cpMin = mainStream.getOffset();
		fib.setFcClx(offset);
		pieceTable.writeTo(mainStream, tableStream);
		fib.setLcbClx(tableStream.getOffset() - offset);

		offset = tableStream.getOffset();
		int cpMac = mainStream.getOffset();
		fib.setFcPlcfbteChpx(offset);
		chpxBinTable.writeTo(mainStream, tableStream, cpMin);
		fib.setLcbPlcfbteChpx(tableStream.getOffset() - offset);

		offset = tableStream.getOffset();
		fib.setFcPlcfbtePapx(offset);
		papxBinTable.writeTo(mainStream, tableStream, cpMin);
		fib.setLcbPlcfbtePapx(tableStream.getOffset() - offset);

		/* Write lists */
		offset = tableStream.getOffset();

		if (listTable != null) {
			fib.setFcPlcfLst(offset);
			listTable.writeListDataTo(tableStream);

			fib.setLcbPlcfLst(tableStream.getOffset() - offset);

			int lfoOffset = tableStream.getOffset();
			fib.setFcPlfLfo(lfoOffset);
			listTable.writeListOverridesTo(tableStream);
			fib.setLcbPlfLfo(tableStream.getOffset() - lfoOffset);

			tableStream.getOffset();
		}

		/* Update offset in FIB. */
		fib.setFcMin(cpMin);
		fib.setFcMac(cpMac);
		fib.setCbMac(mainStream.getOffset());
		fib.setCcpText(textLength);

		byte[] mainBuf = mainStream.toByteArray();
		if(mainBuf.length<4096) {
			byte[] newBuffer = new byte[4096];
			System.arraycopy(mainBuf, 0, newBuffer, 0, mainBuf.length);
			mainBuf = newBuffer;
		}
		

		/* Write the FIB. */
		fib.writeTo(mainBuf, tableStream);

		byte[] tableBuf = tableStream.toByteArray();
		if(tableBuf.length<4096) {
			byte[] newBuffer = new byte[4096];
			System.arraycopy(tableBuf, 0, newBuffer, 0, tableBuf.length);
			tableBuf = newBuffer;
		}
		
		byte[] dataBuf = dataStream;
		if(dataBuf==null)
			dataBuf = new byte[4096];
		if(dataBuf.length<4096) {
			byte[] newBuffer = new byte[4096];
			System.arraycopy(dataBuf, 0, newBuffer, 0, dataBuf.length);
			dataBuf = newBuffer;
		}  
		
		CompoundFileWriter compoundFileWriter = new CompoundFileWriter();
		compoundFileWriter.createUserStream("1Table", tableBuf);
		
		if(this.summaryInformation!=null)
			compoundFileWriter.createUserStream("\u0005SummaryInformation", this.summaryInformation);
		
		if(this.documentSummaryInformation!=null)
			compoundFileWriter.createUserStream("\u0005DocumentSummaryInformation", this.documentSummaryInformation);
		
		compoundFileWriter.createUserStream("WordDocument", mainBuf);
		if(dataStream!=null)
			compoundFileWriter.createUserStream("Data", dataBuf);
		FileOutputStream fileOutputStream = new FileOutputStream(new File(output));
		String actions = "read,write,execute,delete";
		FilePermission localFilePermission = new FilePermission(output, actions);
		try {
			compoundFileWriter.write(fileOutputStream);
		} finally {
			fileOutputStream.close();
		}
		
		WordView03.oliveView.isEdited = false;
		
		
	}


}
