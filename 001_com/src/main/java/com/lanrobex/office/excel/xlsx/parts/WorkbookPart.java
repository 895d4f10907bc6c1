/*
 * Writes the workbook part and drives the writing of the worksheet, shared-strings and styles
 * parts. writePackage stores the package writer, then serializes each sheet, the shared strings
 * and the styles into in-memory buffers. Each buffer is stored as a package entry, given a
 * content-type override and registered through addPart, and the relationships are written after
 * that. writeTo builds the workbook tree (file version, properties, book view, sheet list, calc
 * properties) and serializes it. addSheet finds relationship ids by target, so sheets only get ids
 * after writePackage has registered the worksheet parts.
 */
package com.lanrobex.office.excel.xlsx.parts;

import android.util.Xml;

import com.lanrobex.office.eio.hssf.internal.RecordStore;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.excel.xlsx.openxml.types.ContentType2;
import com.lanrobex.office.excel.xlsx.openxml.types.Relationship;
import com.lanrobex.office.opc.sml.CT_BookView;
import com.lanrobex.office.opc.sml.CT_BookViews;
import com.lanrobex.office.opc.sml.CT_CalcPr;
import com.lanrobex.office.opc.sml.CT_FileVersion;
import com.lanrobex.office.opc.sml.CT_Sheet;
import com.lanrobex.office.opc.sml.CT_Sheets;
import com.lanrobex.office.opc.sml.CT_Workbook;
import com.lanrobex.office.opc.sml.CT_WorkbookPr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.WindowOneRecord;
import org.xmlpull.v1.XmlSerializer;

public class WorkbookPart extends Part {

	private PictureTable book;

    /**
     * Record store of the book; supplies the window record and the per-sheet bound-sheet records.
     */
    private RecordStore records;

    private CT_Workbook workbook;

    /**
     * Set by writePackage and read by the three write helpers, so they depend on writePackage
     * having run first.
     */
    private PackageWriter pkg;

    public WorkbookPart(PictureTable book) {
        super.setBaseUri("/xl");
        this.book = book;
        this.records = book.getRecordStore();
        this.workbook = new CT_Workbook();
    }

	@Override
	public String getFileName() {
		return "workbook.xml";
	}

	@Override
	public String getRelationshipType() {
		return RelationshipTypes.getUri("officeDocument");
	}

	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml";
	}

    /**
     * The write methods return false rather than throw, and status turns false if any of them
     * reports a failure or an exception escapes them. Relationships are written last so
     * every part added so far is included.
     */
    public boolean writePackage(PackageWriter pkg) {
        this.pkg = pkg;

        boolean status = true;

        try {
            // &= does not short-circuit, so each later call still runs after an earlier one
            // returns false; only an escaping exception skips the rest.
            status &= writeWorksheets(book);
            status &= writeSharedStrings(book);
            status &= writeStyles(book);
        } catch (Exception e) {
            status = false;
        }

        // Also runs when an exception has set status to false, so the parts registered before the
        // failure still get relationships.
        this.writeRelationships(relationships, this.pkg);

        return status;
    }
    
    /**
     * Each sheet gets its own buffer and serializer, numbered from 1: index 0 becomes
     * worksheets/sheet1.xml. The first exception ends the loop and returns false, and the sheets
     * already stored stay in the package.
     */
    private boolean writeWorksheets(PictureTable book) {

		ByteArrayOutputStream os = null;

		try {

            int count = book.getNumberOfSheets();
			for (int i = 0; i < count; i++) {

				Sheet sheet = book.getSheet(i);

				os = new ByteArrayOutputStream();
				this.serializer = Xml.newSerializer();
				this.serializer.setOutput(os, "UTF-8");
				this.serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

				SheetWriter sheetWriter = new SheetWriter(book, sheet, i + 1);
                sheetWriter.writeTo(pkg);
				sheetWriter.write(this.serializer);
				// The same sheet goes by three names: relative to /xl for addPart, from the
				// package root for putEntry, and with a leading slash for the override. Example:
				// for i = 0 these are worksheets/sheet1.xml, xl/worksheets/sheet1.xml and
				// /xl/worksheets/sheet1.xml.
				addPart(sheetWriter, "worksheets/sheet" + (i+1) + ".xml");

                String partName = "xl/worksheets/sheet" + (i+1) + ".xml";
				pkg.putEntry(partName, os);
				String contentType = sheetWriter.getContentType();
				ContentType2 contentTypePart = new ContentType2(contentType);
				pkg.addOverride("/" + partName, contentTypePart);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
    }

    /**
     * Follows the same buffer, entry, override and addPart steps as writeWorksheets, for the
     * single shared-strings part.
     */
    private boolean writeSharedStrings(PictureTable book) {

		ByteArrayOutputStream os = null;

		try {
			os = new ByteArrayOutputStream();
			this.serializer = Xml.newSerializer();
			this.serializer.setOutput(os, "UTF-8");
			this.serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

			SharedStringsPart sharedStringsPart = new SharedStringsPart(book);
			sharedStringsPart.writeXml(this.serializer);
			addPart(sharedStringsPart, "sharedStrings.xml");

            String partName = "xl/sharedStrings.xml";
			pkg.putEntry(partName, os);
            String contentType = sharedStringsPart.getContentType();
            ContentType2 contentTypePart = new ContentType2(contentType);
            pkg.addOverride("/" + partName, contentTypePart);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
    }


    /**
     * StylesPart.writeTo catches and prints its own exceptions, so a failure inside it does not
     * reach this catch and the method still returns true.
     */
    private boolean writeStyles(PictureTable book) {

		ByteArrayOutputStream os = null;

		try {
			os = new ByteArrayOutputStream();
			this.serializer = Xml.newSerializer();
			this.serializer.setOutput(os, "UTF-8");
			this.serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

			StylesPart stylesPart = new StylesPart(book);
			stylesPart.writeTo(this.serializer);
			addPart(stylesPart, "styles.xml");

            String partName = "xl/styles.xml";
			pkg.putEntry(partName, os);
            String contentType = stylesPart.getContentType();
            ContentType2 contentTypePart = new ContentType2(contentType);
            pkg.addOverride("/" + partName, contentTypePart);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
    }

	/**
	 * Only the three listed exception types are caught and printed; any other exception propagates
	 * to the caller.
	 */
	public void writeTo(XmlSerializer serializer) {
		try {
			writeWorkbook(serializer);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The whole member tree is built before startDocument, and the order of the addMember calls
	 * gives the element order under workbook.
	 */
	private void writeWorkbook(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		writeFileVersion();
		writeWorkbookPr();
		writeBookViews();
		writeSheetList();
		writeCalcPr();

		/*
		 * Root element <workbook>
		 */

		serializer.startDocument("UTF-8", true);
		
		workbook.serialize(workbook, serializer, "workbook");

		serializer.endDocument();
	}

	private void writeFileVersion() {
		CT_FileVersion fv = new CT_FileVersion();
		fv.setTagName("fileVersion");
		fv.appName = "BriroLio";
		fv.lastEdited = "4";
		fv.lowestEdited = "4";
		fv.rupBuild = "4505";
		workbook.addMember(fv);
	}

	private void writeWorkbookPr() {
		CT_WorkbookPr workbookPr = new CT_WorkbookPr();
		workbookPr.setTagName("workbookPr");
		// Fixed theme version, written the same for every book.
		workbookPr.defaultThemeVersion = 124226;
		workbook.addMember(workbookPr);
	}

	private void writeBookViews() {
		CT_BookViews bookViews = new CT_BookViews();
		bookViews.setTagName("bookViews");
		
		writeBookView(bookViews);
		
		workbook.addMember(bookViews);
	}

	private void writeBookView(CT_BookViews bookViews) {
		CT_BookView view = new CT_BookView();
		view.setTagName("workbookView");

		// The window record supplies the view's position, size, active tab and first visible tab,
		// while visibility follows the book-level hidden flag.
		WindowOneRecord windowRecord = this.records.getWindowOne();

		if (this.book.isHidden()) {
			view.visibility = "hidden";
		} else  {
			view.visibility = "visible";
		}

		view.xWindow = (int) windowRecord.getHorizontalHold();
		view.yWindow = (int) windowRecord.getVerticalHold();
		view.windowWidth = (long) (windowRecord.getWidth());
		view.windowHeight = (long) (windowRecord.getHeight());

		view.activeTab = (long) (windowRecord.getActiveSheetIndex());
		view.firstSheet = (long) (windowRecord.getFirstVisibleTab());

		bookViews.addMember(view);
	}

	/**
	 * Pairs sheet i with bound-sheet record i and numbers sheets from 1. A null or empty list
	 * still adds an empty sheets element.
	 */
	private void writeSheetList() {
		CT_Sheets sheets = new CT_Sheets();
		sheets.setTagName("sheets");
		
		List<Sheet> list = this.book.getSheets();

		if (list != null && list.size() != 0) {

			for (int i=0; i<list.size(); i++) {
				Sheet sheet = list.get(i);
				BoundSheetRecord boundSheet = this.records.getBoundSheet(i);
				addSheet(sheets, sheet, i + 1, boundSheet);
			}
		}

		workbook.addMember(sheets);
	}

	/**
	 * Any exception, such as a URI syntax error or a missing bound-sheet record, is swallowed and
	 * the sheet is left out of the list. If no relationship has the target, id stays unset; if
	 * several match, the last one wins.
	 */
	private void addSheet(CT_Sheets sheets, Sheet sheet, int sheetIdx, BoundSheetRecord boundsheet) {
		try {
			CT_Sheet ctSheet = new CT_Sheet();
			ctSheet.setTagName("sheet");

			ctSheet.name = sheet.getSheetName();			// String
			ctSheet.sheetId = (long) (sheetIdx);				// uint
	
			String targetName = "worksheets/sheet" + sheetIdx + ".xml";
			
			// The target string has the same form writeWorksheets passes to addPart, which is what
			// lets the lookup find the matching relationship.
			for (Relationship relation : relationships.findByType(new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet"))) {
				if (relation.getTarget().equals(targetName)) {
					ctSheet.id = relation.getId();
				}
			}

			if (boundsheet.isHidden()) {
				ctSheet.state = "hidden";
			} else {
				ctSheet.state = "visible";
			}

			sheets.addMember(ctSheet);

		} catch (Exception withURIException) {
		}
	}

	private void writeCalcPr() {
		CT_CalcPr calcPr = new CT_CalcPr();
		calcPr.setTagName("calcPr");
		// Fixed calculation id, written the same for every book.
		calcPr.calcId = (long) (124519);
		this.workbook.addMember(calcPr);
	}
}
