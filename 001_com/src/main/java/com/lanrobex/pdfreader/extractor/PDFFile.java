/*
 * Opens a PDF through a RandomAccessFile and locates its catalog. readFile stores the file in a
 * static field. init then checks the header line, walks the cross-reference chain from the offset
 * after the last "startxref" keyword, and hands the Root and Encrypt objects it found to PDFBody.
 * Each table or stream it reaches is appended to a static list that other code reads through
 * getXrefList: the section named by startxref comes first, followed by sections reached through
 * XRefStm and Prev links in depth-first order. Because the file and list are static, a second
 * readFile replaces both for every caller.
 */
package com.lanrobex.pdfreader.extractor;

import android.util.Log;

import com.lanrobex.pdfreader.analyzer.PDFRoot;
import com.lanrobex.pdfreader.exceptions.DecryptException;
import com.lanrobex.pdfreader.extractor.body.PDFBody;
import com.lanrobex.pdfreader.extractor.header.PDFHeader;
import com.lanrobex.pdfreader.extractor.trailer.PDFTrailer;
import com.lanrobex.pdfreader.extractor.xref.PDFXRef;
import com.lanrobex.pdfreader.extractor.xref.XRefStm;
import com.lanrobex.pdfreader.extractor.xref.XRefTable;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.util.FileTokenParser;
import com.lanrobex.pdfreader.util.TextUtil;
import com.lanrobex.pdfreader.util.Token;
import com.lanrobex.pdfreader.util.TokenParser;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class PDFFile {
	/**
	 * Shared by all PDFFile instances; the constructor sets it and other code reads it through
	 * getFile.
	 */
	private static RandomAccessFile file;
	private static List<XRefTable> xrefList;

	private IndirectObject rootObj;
	private IndirectObject encrypt;

	public  static RandomAccessFile getFile(){
		return file;
	}

	public  static List<XRefTable> getXrefList(){
		return xrefList;
	}

	/**
	 * Drops only the cross-reference list; the static file reference is kept.
	 */
	public static void clean() {
		xrefList = null;
	}

	private PDFFile(RandomAccessFile file) {
		PDFFile.file = file;
	}

	public PDFRoot getRoot() {
		return new PDFRoot(PDFBody.getCatalog());
	}

	public static PDFFile readFile(RandomAccessFile file) throws IOException {
		PDFFile pdfFile = new PDFFile(file);
		pdfFile.init();
		return pdfFile;
	}

	/**
	 * Reads at most the last 128 bytes and parses the number after the final "startxref". For
	 * example, a 1000-byte file is scanned from offset 872. If the keyword is absent it returns 0,
	 * which readXRefTable treats as having no table.
	 */
	private int getStartXRef() throws IOException {
		int startIndex;
		int inSize = (int) file.length();
		if (inSize > 128) {
			startIndex = inSize - 128;
		} else {
			startIndex = 0;
		}

		byte[] scan = new byte[inSize - startIndex];
		file.seek(startIndex);
		file.read(scan);
		String scanString = new String(scan);
		int startxref = scanString.lastIndexOf("startxref");
		if (startxref < 0) {
			return 0;
		}
		// Skips the nine characters of "startxref" itself.
		String startxrefString = scanString.substring(startxref + 9);
		return TextUtil.getNumericValue(startxrefString);
	}

	private XRefTable getXRefTable(int startOffset) throws IOException {
		TokenParser tp = new FileTokenParser(startOffset);
		Token firstToken = tp.nextToken();
		// Token type 2 gives a classic table and type 3 a stream section; any other type gives
		// null, which ends that branch of the walk.
		return firstToken.getType() == 2 ? new PDFXRef(
				startOffset) : firstToken.getType() == 3 ? new XRefStm(
				startOffset) : null;
	}

	/**
	 * Order matters: the xref walk fills rootObj and encrypt, and readBody needs both.
	 */
	private void init() throws IOException {
		readHeader();
		readXrefQueue();
		readBody();
	}


	private void readBody() throws DecryptException {
		PDFBody.parseBody(rootObj, encrypt);
	}

	private void readHeader() throws IOException {
		file.seek(0);
		// A bad header is only logged, and parsing continues anyway.
		if (!PDFHeader.checkHeader(file.readLine())) {
			Log.e("ERROR IN HEAD", "error in header,may not be a pdf file");
		}
	}

	private PDFTrailer readTrailer(int startoffset) throws IOException {
		return new PDFTrailer(startoffset);
	}

	private void readXrefQueue() throws IOException {
		// Reset for each file, so that sections from a previous document do not remain.
		PDFFile.xrefList = new ArrayList<XRefTable>();
		int starxtref = getStartXRef();
		readXRefTable(starxtref);
	}

	/**
	 * 相应的start的xref将会被放入队列的尾部
	 */
	private void readXRefTable(int startOffset) throws IOException {
		// An offset of 0, from a missing key or a missing startxref, stops the recursion.
		if (startOffset > 0) {
			XRefTable xRefTable = getXRefTable(startOffset);
			if (xRefTable instanceof PDFXRef) {
				xrefList.add(xRefTable);
				PDFTrailer trailer = readTrailer(startOffset);

				// Earlier sections win, because setParams keeps the first Root and Encrypt it
				// sees.
				setParams(trailer);

				// A hybrid file's XRefStm section is visited before its Prev chain, so it lands
				// earlier in the list.
				int xrefStm = trailer.getIntByName("XRefStm");
				readXRefTable(xrefStm);
				int prev = trailer.getIntByName("Prev");
				readXRefTable(prev);
			} else if (xRefTable != null) {
				xrefList.add(xRefTable);

				XRefStm xRefStm = (XRefStm) xRefTable;
				setParams(xRefStm);

				// Recursion continues through the stream's own Prev entry; a missing entry stops
				// it.
				int prev = xRefStm.getINTValueByKey("Prev");
				readXRefTable(prev);
			}
		}
	}

	private void setParams(PDFTrailer trailer) {

		if (rootObj == null) {
			rootObj = trailer.getObjByName("Root");
		}

		if (encrypt == null) {
			encrypt = trailer.getObjByName("Encrypt");
		}
	}

	private void setParams(XRefStm xrefStmObj) {

		if (rootObj == null) {
			rootObj = xrefStmObj.getIndirectObjectByName("Root");
		}

		if (encrypt == null) {
			encrypt = xrefStmObj.getIndirectObjectByName("Encrypt");
		}
	}
}
