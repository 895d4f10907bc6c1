/*
 * Shared constants: string codes 1000 to 1010, named after failure cases such as per-format open
 * errors and running out of memory, plus the config file name, the app data root and a DPI value.
 */
package com.lanrobex.edit.util;

public final class Constants {

	public static final String BIG_FILE_CODE = "1000";

	public static final String DOC_OPEN_CODE = "1001";

	public static final String DOCX_OPEN_CODE = "1002";

	public static final String XLS_OPEN_CODE = "1003";

	public static final String XLSX_OPEN_CODE = "1004";

	public static final String PPT_OPEN_CODE = "1005";

	public static final String PPTX_OPEN_CODE = "1006";

	public static final String CHM_OPEN_CODE = "1007";

	public static final String CHM_EMPTY_TMPDIR_CODE = "1008";

	public static final String OUT_OF_MEMORY = "1009";

	public static final String CHM_CURRENT_NODE_NULL = "1010";

	public static final String CONFIG_INI = "config.ini";

	public final static String APP_ROOT = "/data/data/com.lanrobex.edit/";

	/**
	 * Not final: it starts at 0 and any class can reassign it at run time.
	 */
	public static int DPI = 0;

}
