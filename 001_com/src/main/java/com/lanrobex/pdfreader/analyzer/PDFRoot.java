/*
 * Entry point over the document catalog: building it parses the page tree and publishes the page
 * count to Parameters.pageCount. getPage takes a 1-based index and builds a fresh PDFPage on every
 * call, which re-reads that page's resources.
 */
package com.lanrobex.pdfreader.analyzer;

import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.pdfreader.analyzer.elements.CatalogTree;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;

public class PDFRoot {

	private CatalogTree catalog;
		
	public PDFRoot(IndirectObject catalog){
		this.catalog = new CatalogTree(catalog);
		Parameters.pageCount = this.catalog.getPageCount();
	}
	
	public PDFPage getPage (int pageIndex){
		int pageObjID = catalog.getPage(pageIndex);
		
		return new PDFPage(pageObjID);
		
	}
}
