/*
 * Flattens the document's page tree into a list of Page object IDs in reading order. Construction
 * first resolves the root Pages dictionary and records a default page box in
 * Parameters.defaultMediaBox from its CropBox or MediaBox. It then walks the tree depth-first and
 * loads the root's Resources into the shared PDFResources pools. Pages are afterwards looked up by
 * 1-based index.
 */
package com.lanrobex.pdfreader.analyzer.elements;

import android.graphics.Rect;

import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class CatalogTree {

	DictionaryObject catalogDict;
	DictionaryObject pages;
	/**
	 * Page object IDs in document order, filled by readKids.
	 */
	List<Integer> kids;
/**
 * IDs of Pages nodes already visited, which stops a node being walked twice; set to null once the
 * walk is done.
 */
ArrayList<Integer> pagesNodes = new ArrayList<Integer>();

	public CatalogTree(IndirectObject catalog) {
		this.catalogDict = ObjectUtil.getDictionary(catalog);
		initCatalog();
	}

	private void initCatalog() {
		DictionaryObject pagesObject = getPagesDict();
		// getPagesDict must run first because getPageCount reads the pages field it sets; Count
		// only sizes the list's initial capacity.
		int c = getPageCount();
		kids = new ArrayList<Integer>(c);
		// The root is passed ID 0 because its own ID is not known here.
		readKids(pagesObject, 0);
		pagesNodes = null;
		parseResources();
	}

	public int getPage(int pageIndex) {
		// pageIndex is 1-based: index 1 returns kids.get(0).
		return kids.get(pageIndex - 1);
	}

	public int getPageCount() {
		NumericObject count = ObjectUtil.getNumericObject(pages
				.getValueByName("Count"));
		return count.getValueAsINT();
	}

	private DictionaryObject getPagesDict() {
		if (pages == null) {
			PDFObject pages = this.catalogDict.getValueByName("Pages");
			if (pages instanceof IndirectObject) {
				this.pages = ObjectUtil.getDictionary(pages);
			} else if (pages instanceof DictionaryObject) {
				this.pages = (DictionaryObject) pages;
			}
			// A CropBox on the root Pages node wins over MediaBox; values are truncated to
			// integers by getINTValue.
			if (this.pages.containsKey("CropBox")) {
				ArrayObject boundaryArray = this.pages.getARRAYValue("CropBox");
				Parameters.defaultMediaBox = getPageBoundary(boundaryArray);
			} else if (this.pages.containsKey("MediaBox")) {
				ArrayObject boundaryArray = this.pages
						.getARRAYValue("MediaBox");
				Parameters.defaultMediaBox = getPageBoundary(boundaryArray);
			}
		}
		return this.pages;
	}

	private Rect getPageBoundary(ArrayObject boundaryArray) {
		Rect defaultPageBoundary = new Rect();
		defaultPageBoundary.left = boundaryArray.getINTValue(0);
		defaultPageBoundary.top = boundaryArray.getINTValue(1);
		defaultPageBoundary.right = boundaryArray.getINTValue(2);
		defaultPageBoundary.bottom = boundaryArray.getINTValue(3);
		return defaultPageBoundary;
	}

	// 前序遍历树，获取kids中的所有页对象
	private void readKids(DictionaryObject pagesDict,
			int pageObjID) {
		String typeString = pagesDict.getSTRINGValue("Type");
		if (("Pages".equals(typeString))) {
			
			ArrayObject kidsArray = pagesDict.getARRAYValue("Kids");
			if (kidsArray != null) {
				// Only Pages nodes are recorded as visited, so a Page node listed twice appears
				// twice in kids.
				pagesNodes.add(pageObjID);
				for (int i = 0; i < kidsArray.size(); i++) {
					PDFObject kid = kidsArray.getObject(i);
					// Kids given as direct objects rather than references are skipped.
					if (kid instanceof IndirectObject) {
						IndirectObject kidObject = (IndirectObject) kid;
						int kidID = kidObject.getObjID();
						if (!pagesNodes.contains(kidID)) {
							DictionaryObject kidDict = ObjectUtil
									.getDictionary(kidObject);
							readKids(kidDict, kidID);
						}

					}
				}
				return;
			}
		}

		// A Pages node without Kids falls through to here and adds nothing; nodes of other types
		// are ignored too.
		if ("Page".equals(typeString))
			kids.add(pageObjID);
	}
	
	
	// 得到页节点下的资源对象，获取包括：colorspace,font,extgstate,image,form等等资源
	private void parseResources(){
		// Resources on the root Pages node go into the global pools; per-page Resources are read
		// by PDFPage.
		DictionaryObject pages = this.getPagesDict();
		if(pages!=null){
			PDFObject res = pages.getValueByName("Resources");
			if (res != null) {
				PDFResources.readResources(res);
			}
		}
	}

}
