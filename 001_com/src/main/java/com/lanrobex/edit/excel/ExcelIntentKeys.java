/*
 * Three shared string constants: two key names and one debug tag.
 */
package com.lanrobex.edit.excel;

public class ExcelIntentKeys {
	public static final String EXCEL_FILE_NAME = "excel_file_name";

	public static final String IS_NEW_DOC = "is_new_doc";

	public static final String DEBUG_TAG = "Sam_Debug";

}
