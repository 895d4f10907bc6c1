/*
 * Builds one shared model of the whole workbook. It reads the picture blip store entries from the
 * WorkBookXLS drawing group data, then turns each Sheet into a SheetTransform through
 * SheetTransformService. initialization must run before getInstance, which returns null until
 * then, and each call replaces the previous instance.
 */
package com.lanrobex.xls.model.transform;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.escher.record.container.MsofbtBstoreContainer;
import com.lanrobex.escher.record.container.MsofbtDggContainer;
import com.lanrobex.escher.record.container.service.MsofbtBstoreContainerService;
import com.lanrobex.escher.record.container.service.MsofbtDggContainerService;
import com.lanrobex.escher.record.service.EscherRecordContainerService;
import com.lanrobex.xls.model.Sheet;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.transform.service.SheetTransformService;

import java.io.IOException;
import java.util.ArrayList;

public class WorkbookTransform {
	private ArrayList<SheetTransform> sheetTransforms = new ArrayList<SheetTransform>();

	private ArrayList<MsofbtBSE> bse = new ArrayList<MsofbtBSE>();

	private static WorkbookTransform instance;

	public static WorkbookTransform getInstance() {
		return instance;
	}

	public static boolean initialization() throws IOException {
		instance = new WorkbookTransform();
		instance.setBse(setPictureData());
		if (null != WorkBookXLS.getInstance()) {
			ArrayList<Sheet> sheets = WorkBookXLS.getInstance().getSheets();
			for (int sheetCount = 0; sheetCount < sheets.size(); sheetCount++) {
				new Sheet();
				// A new service is made for each sheet, so no sheet's state carries into the next;
				// transformSheet runs first, then column widths, then merged cells, before the
				// SheetTransform is taken.
				SheetTransformService transformService = new SheetTransformService();
				Sheet currentSheet = sheets.get(sheetCount);
				transformService.transformSheet(currentSheet);
				transformService.setColumnWidth(currentSheet.getColinfos());
				transformService.setSheetMergedcells(currentSheet.getMergecells());
				// Appending in loop order keeps sheetTransforms aligned by index with
				// WorkBookXLS.getSheets(): sheet 0 becomes entry 0, and so on.
				WorkbookTransform.getInstance().getSheetTransforms().add(transformService.getSheetTransform());
			}
			return true;
		}
		return false;
	}

	// Reads the picture blip store entries from the workbook's drawing group data.
	private static ArrayList<MsofbtBSE> setPictureData() throws IOException {
		// Returns null when the drawing group data is empty, but an empty list when the data
		// parses and holds no blip store container, so getBse can yield either.
		ArrayList<MsofbtBSE> bse = null;
		byte[] dggData = WorkBookXLS.getInstance().getGlobalBook().getDggData();
		if (dggData.length != 0) {
			EscherInputStream eis = new EscherInputStream(dggData);
			MsofbtDggContainer dggContainer = new MsofbtDggContainer();
			EscherRecordContainerService erService = new EscherRecordContainerService();
			// The generic container service reads the Escher stream into dggContainer first; only
			// then can the Dgg-specific service look up its blip store child.
			erService.setContainer(dggContainer);
			erService.read(eis);
			MsofbtDggContainerService dggService = new MsofbtDggContainerService();
			dggService.setContainer(dggContainer);
			MsofbtBstoreContainer bstore = dggService.getBstore();
			MsofbtBstoreContainerService bstoreService = new MsofbtBstoreContainerService();
			bse = new ArrayList<MsofbtBSE>();
			if (null != bstore) {
				bstoreService.setContainer(bstore);
				bse.addAll(bstoreService.getAllBSE());
			}
		}
		return bse;
	}

	public ArrayList<MsofbtBSE> getBse() {
		return bse;
	}

	public void setBse(ArrayList<MsofbtBSE> bse) {
		this.bse = bse;
	}

	public ArrayList<SheetTransform> getSheetTransforms() {
		return sheetTransforms;
	}

	public void setSheetTransforms(ArrayList<SheetTransform> sheetTransforms) {
		this.sheetTransforms = sheetTransforms;
	}
}
