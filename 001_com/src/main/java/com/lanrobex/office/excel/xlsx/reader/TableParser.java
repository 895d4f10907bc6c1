/*
 * Parses a table part that the package reader opens by name. When debug is on, it logs the table,
 * autoFilter, sortState, tableColumns and tableStyleInfo elements, plus the id, ref and
 * displayName attributes of table. Every start and end event is passed to the base parser. Apart
 * from the state set on a table element, no table data is kept.
 */
package com.lanrobex.office.excel.xlsx.reader;

import android.util.Log;

import org.xml.sax.Attributes;

public class TableParser extends XmlParserBase{
	/**
	 * True by default, so all the logging below runs unless it is changed.
	 */
	private boolean debug = true;

	private String tableName;

	private TableParserState state;


	public TableParser(String tableName) {
		super();
		this.tableName = tableName;
	}

	@Override
	protected boolean isValid() {
		// Without a reader or a table name, the part is reported invalid and the package is not
		// touched.
		if(packageReader != null && tableName != null){
			return(packageReader.openEntry(tableName));
		}
		else{
			return(false);
		}
	}
	
	@Override
	protected boolean endElement(String uri, String localName){		
		
		return(super.endElement(uri, localName));
	}
	

	@Override
	protected boolean startElement(String uri, String sName, Attributes attrs) {
		if(sName.equals("table")){
			if(debug) Log.e("TableParser","table");
			state = TableParserState.Table;
			this.readTableAttributes(uri, sName, attrs);
		}
		else if (sName.equals("autoFilter")){
			if(debug) Log.e("TableParser","autoFilter");
			
		}
		else if (sName.equals("sortState")){
			if(debug) Log.e("TableParser","sortState");
		}
		else if(sName.equals("tableColumns")){
			if(debug) Log.e("TableParser","tableColumns");
		}
		else if(sName.equals("tableStyleInfo")){
			if(debug) Log.e("TableParser","tableStyleInfo");
		}
		return super.startElement(uri, sName, attrs);
	}

	
	/**
	 * Only logs the three attributes, skipping any that is missing, and always returns true.
	 */
	private boolean readTableAttributes(String uri, String sName, Attributes attrs){
		if (attrs != null) {  
			int idIndex = attrs.getIndex("id");  
			if (idIndex != -1)  
			{
				if(debug) Log.e("TableParser", "id = " + attrs.getValue(idIndex));  
			}
			
			int refIndex = attrs.getIndex("ref");
			if(refIndex != -1){
				if(debug) Log.e("TableParser", "ref = " + attrs.getValue(refIndex));  
			}
			
			int displayNameIndex = attrs.getIndex("displayName");
			if(displayNameIndex != -1){
				if(debug) Log.e("TableParser", "displayName = " + attrs.getValue(displayNameIndex));  
			}
		}  
		return(true);
	}
	
}
