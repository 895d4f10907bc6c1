/*
 * Gathers Android resource ids for the spreadsheet screens into one place, sorted by resource kind
 * into nine static nested holder classes: strings, drawables, layouts, view ids, keyboard XML,
 * styles, string arrays, animations and menus. Apart from the XmlIds entries, every field is set
 * by reading the field of the same name on the generated R class. R resolves to this same package
 * because it is not imported. The classes hold no mutable state and declare no methods, so there
 * is no call order to keep. A caller reads a constant and passes it to an Android API that takes a
 * resource id.
 */
package com.lanrobex.office.excel;

/**
 * Has no members of its own besides the nested classes, so it acts only as a namespace: callers
 * write ExcelResources.StringIds.ok or ExcelResources.ViewIds.ok, and the kind of id shows at the
 * call site. The same simple name appears in more than one nested class, for example ok, cancel,
 * close, more_colors, list, timepicker_input and excel_2003_font. Each of those reads a different
 * R nested class, so it names a different resource. Qualify them by their holder class, because a
 * static import of two holders would make such names ambiguous.
 */
public final class ExcelResources {

	/**
	 * Each field copies the R.string id of the same name, so the value is a handle to a string
	 * resource, not the text itself; Android's Context.getString(int) or Resources.getString(int)
	 * turns it into the text for the current locale. Only the right-hand side has to match the
	 * resource name exactly, spelling included; the field name on the left follows it by
	 * convention only. Deleting a string resource removes its R.string field, and the line here
	 * that reads it then fails to compile.
	 */
	public static final class StringIds {

		// Start of excel
		public static final int excel_2003_file = R.string.excel_2003_file;
		/**
		 * Together with excel_2003_file above, these labels use the same section names (file,
		 * edit, view, format, insert) as the five excel_menu_* drawables and the menu_file,
		 * menu_edit, menu_view, menu_format and menu_insert view ids further down. All three sets
		 * are separate resources, so renaming a section in one set leaves the others as they are.
		 */
		public static final int excel_2003_edit = R.string.excel_2003_edit;
		public static final int excel_2003_view = R.string.excel_2003_view;
		public static final int excel_2003_format = R.string.excel_2003_format;
		public static final int excel_2003_insert = R.string.excel_2003_insert;

		/**
		 * Every label from excel_2003_chart to excel_2003_freeze except excel_2003_normalscreen
		 * has a ViewIds field with the same suffix under menu_view_, for example menu_view_chart
		 * and menu_view_zoom. The string gives the text, and the view id picks out a widget; the
		 * two ints come from different R classes and are unrelated.
		 */
		public static final int excel_2003_chart = R.string.excel_2003_chart;
		public static final int excel_2003_sheet = R.string.excel_2003_sheet;
		public static final int excel_2003_cellcontent = R.string.excel_2003_cellcontent;
		public static final int excel_2003_skip = R.string.excel_2003_skip;
		public static final int excel_2003_fullscreen = R.string.excel_2003_fullscreen;
		public static final int excel_2003_zoom = R.string.excel_2003_zoom;
		public static final int excel_2003_normalscreen = R.string.excel_2003_normalscreen;
		public static final int excel_2003_freeze = R.string.excel_2003_freeze;

		/**
		 * The spelling recaculate here matches both the R.string field and
		 * ViewIds.menu_file_recaculate. Correcting it on the right-hand side alone breaks
		 * compilation unless the resource is renamed as well. startselect, cut, copy and paste
		 * likewise have menu_edit_ counterparts in ViewIds.
		 */
		public static final int excel_2003_recaculate = R.string.excel_2003_recaculate;
		public static final int excel_2003_selectsheet = R.string.excel_2003_selectsheet;
		public static final int excel_2003_startselect = R.string.excel_2003_startselect;
		public static final int excel_2003_cut = R.string.excel_2003_cut;
		public static final int excel_2003_copy = R.string.excel_2003_copy;
		public static final int excel_2003_paste = R.string.excel_2003_paste;

		/**
		 * The names endselect and startselect above come as a pair. delete has a matching
		 * ViewIds.menu_edit_delete.
		 */
		public static final int excel_2003_endselect = R.string.excel_2003_endselect;
		public static final int excel_2003_delete = R.string.excel_2003_delete;

		/**
		 * Four labels whose names run from full down to twenty-five percent. Field order in a Java
		 * class creates no sequence that code can rely on, so any zoom list built from these has
		 * to put them in order itself.
		 */
		public static final int excel_2003_fullpercent = R.string.excel_2003_fullpercent;
		public static final int excel_2003_seventyfivepercent = R.string.excel_2003_seventyfivepercent;
		public static final int excel_2003_fiftypercent = R.string.excel_2003_fiftypercent;
		public static final int excel_2003_twentyfivepercent = R.string.excel_2003_twentyfivepercent;

		public static final int excel_2003_information = R.string.excel_2003_information;

		/**
		 * Eight category labels, seven named by kind plus excel_2003_all. Each is an independent
		 * int; nothing in this class groups them, so a list showing them must collect them
		 * explicitly.
		 */
		public static final int excel_2003_text = R.string.excel_2003_text;
		public static final int excel_2003_finance = R.string.excel_2003_finance;
		public static final int excel_2003_dateandtime = R.string.excel_2003_dateandtime;
		public static final int excel_2003_reference = R.string.excel_2003_reference;
		public static final int excel_2003_mathandtrig = R.string.excel_2003_mathandtrig;
		public static final int excel_2003_statistical = R.string.excel_2003_statistical;
		public static final int excel_2003_logical = R.string.excel_2003_logical;
		public static final int excel_2003_all = R.string.excel_2003_all;

		/**
		 * The two names read as a prompt and its error text. Both are string ids only; the widget
		 * that takes the coordinates is identified elsewhere.
		 */
		public static final int excel_2003_entercellcoordinates = R.string.excel_2003_entercellcoordinates;
		public static final int excel_2003_coordinateswrong = R.string.excel_2003_coordinateswrong;

		/**
		 * excel_2003_delete_sheet here and ViewIds.delete_sheet share a suffix but are unrelated
		 * ints: one is text and one is a view id. Likewise, column and row have menu_format_column
		 * and menu_format_row view ids, and function has menu_insert_function.
		 */
		public static final int excel_2003_function = R.string.excel_2003_function;
		public static final int excel_2003_commonfunction = R.string.excel_2003_commonfunction;
		public static final int excel_2003_cells = R.string.excel_2003_cells;
		public static final int excel_2003_rowandcolumn = R.string.excel_2003_rowandcolumn;
		public static final int excel_2003_column = R.string.excel_2003_column;
		public static final int excel_2003_row = R.string.excel_2003_row;
		public static final int excel_2003_cell = R.string.excel_2003_cell;
		public static final int excel_2003_delete_sheet = R.string.excel_2003_delete_sheet;

		/**
		 * StringIds also holds plain cancel, ok and close further down, each read from its own
		 * R.string entry, so the two members of each pair may carry different text. Check which
		 * one a dialog reads before editing either resource.
		 */
		public static final int excel_2003_cancel = R.string.excel_2003_cancel;
		public static final int excel_2003_ok = R.string.excel_2003_ok;
		public static final int excel_2003_save = R.string.excel_2003_save;
		public static final int excel_2003_close = R.string.excel_2003_close;

		/**
		 * These three sit beside other colour labels with similar names: excel03_cell_color and
		 * excel03_font_color, plus excel_2003_textcolor and excel_2003_textbg. Each reads a
		 * separate resource.
		 */
		public static final int excel_2003_color = R.string.excel_2003_color;
		public static final int excel_2003_bg_color = R.string.excel_2003_bg_color;
		public static final int excel_2003_font_color = R.string.excel_2003_font_color;

		/**
		 * excel_2003_font here is a string id, while AttrIds.excel_2003_font, with the same name,
		 * is a string-array id. Mixing them up compiles but resolves the wrong kind of resource.
		 */
		public static final int excel_2003_title = R.string.excel_2003_title;
		public static final int excel_2003_font_style = R.string.excel_2003_font_style;
		public static final int excel_2003_font = R.string.excel_2003_font;
		public static final int excel_2003_font_size = R.string.excel_2003_font_size;

		/**
		 * These three use the excel_edit_ prefix rather than excel_2003_. Their view-id
		 * counterparts are menu_edit_merge, menu_edit_redo and menu_edit_undo.
		 */
		public static final int excel_edit_merge = R.string.excel_edit_merge;
		public static final int excel_edit_redo = R.string.excel_edit_redo;
		public static final int excel_edit_undo = R.string.excel_edit_undo;
		public static final int excel_2003_about = R.string.excel_2003_about;

		public static final int excel_2003_clearformat = R.string.excel_2003_clearformat;
		/**
		 * The insert labels pair with ViewIds.menu_insert_cell_above, menu_insert_row and
		 * menu_insert_column, whose names use a different word order than the string names.
		 */
		public static final int excel_2003_insertcellabove = R.string.excel_2003_insertcellabove;
		public static final int excel_2003_insertrowabove = R.string.excel_2003_insertrowabove;
		public static final int excel_2003_insertcolumnleft = R.string.excel_2003_insertcolumnleft;
		public static final int excel_2003_xtitle = R.string.excel_2003_xtitle;
		/**
		 * The spelling casesensive is the resource's own name and must stay as written on the
		 * right-hand side. The related check box is ViewIds.cbox_case.
		 */
		public static final int excel_2003_casesensive = R.string.excel_2003_casesensive;
		/**
		 * search, replace and replaceall correspond by name to ViewIds.search, replace and
		 * replace_all. The dialog itself is ViewIds.search_dialog, and the layout is
		 * LayoutIds.excel_2003_dialog_more_search.
		 */
		public static final int excel_2003_search = R.string.excel_2003_search;
		public static final int excel_2003_replace = R.string.excel_2003_replace;
		public static final int excel_2003_searchorreplace = R.string.excel_2003_searchorreplace;
		public static final int excel_2003_mathcell = R.string.excel_2003_mathcell;
		public static final int excel_2003_replaceall = R.string.excel_2003_replaceall;
		public static final int excel_2003_sort = R.string.excel_2003_sort;
		public static final int excel_2003_skiptocell = R.string.excel_2003_skiptocell;
		public static final int excel_2003_nonumberformat = R.string.excel_2003_nonumberformat;
		public static final int excel_2003_autofit = R.string.excel_2003_autofit;
		public static final int excel_2003_vertical = R.string.excel_2003_vertical;
		public static final int excel_2003_horizontal = R.string.excel_2003_horizontal;
		public static final int excel_2003_currency = R.string.excel_2003_currency;
		public static final int excel_2003_decimal = R.string.excel_2003_decimal;
		public static final int excel_2003_style = R.string.excel_2003_style;
		public static final int excel_2003_indent = R.string.excel_2003_indent;
		public static final int excel_2003_general = R.string.excel_2003_general;
		/**
		 * excel_2003_unfreeze is the counterpart of excel_2003_freeze above. Both are separate
		 * strings, while ViewIds has a single menu_view_freeze.
		 */
		public static final int excel_2003_unfreeze = R.string.excel_2003_unfreeze;
		public static final int excel_2003_alignmentincell = R.string.excel_2003_alignmentincell;
		public static final int excel_2003_textnumberstyle = R.string.excel_2003_textnumberstyle;
		public static final int excel_2003_textcolor = R.string.excel_2003_textcolor;
		public static final int excel_2003_alignment = R.string.excel_2003_alignment;
		public static final int excel_2003_number = R.string.excel_2003_number;
		/**
		 * The hide/unhide pair are plain labels. The row-count message for hiding is
		 * excel_hide_row_too_many_rows in the group that follows.
		 */
		public static final int excel_2003_hide = R.string.excel_2003_hide;
		public static final int excel_2003_unhide = R.string.excel_2003_unhide;
		public static final int excel_2003_textbg = R.string.excel_2003_textbg;
		public static final int excel_2003_morecolor = R.string.excel_2003_morecolor;
		public static final int excel_2003_normalnumbercells = R.string.excel_2003_normalnumbercells;
		/**
		 * Together with closewithoutsave two lines down, these labels match by name
		 * ViewIds.closewithsave and closewithoutsave, and the close dialog layout is
		 * LayoutIds.excel_2003_close_dialog.
		 */
		public static final int excel_2003_closeandsave = R.string.excel_2003_closeandsave;
		public static final int excel_2003_rangetext = R.string.excel_2003_rangetext;
		public static final int excel_2003_closewithoutsave = R.string.excel_2003_closewithoutsave;
		public static final int excel_2003_keyboard = R.string.excel_2003_keyboard;
		public static final int excel_2003_multichoice = R.string.excel_2003_multichoice;

		// internal message

		public static final int excel_2003_search_nothing = R.string.excel_2003_search_nothing;
		/**
		 * These message strings carry no limit values; any threshold behind "too many rows" or
		 * "too large" lives in code that shows the message, not here.
		 */
		public static final int excel_hide_row_too_many_rows = R.string.excel_hide_row_too_many_rows;
		public static final int excel_merge_area_too_large = R.string.excel_merge_area_too_large;
		public static final int excel_copy = R.string.excel_copy;
		public static final int excel_2003_search_in_editmode = R.string.excel_2003_search_in_editmode;
		public static final int excel_2003_search_replace_all = R.string.excel_2003_search_replace_all;
		
		public static final int excel_auto_fit_column_title = R.string.excel_auto_fit_column_title;
		/**
		 * The spelling messege belongs to the resource name. This message and the title on the
		 * previous line form one title-and-body pair for the same prompt.
		 */
		public static final int excel_auto_fit_column_messege = R.string.excel_auto_fit_column_messege;
		
		/**
		 * There are two strings for one toggle: ViewIds has only menu_view_header, so whichever
		 * code flips the header picks show or hide text itself.
		 */
		public static final int excel_show_header = R.string.excel_show_header;
		public static final int excel_hide_header = R.string.excel_hide_header;
		
		public static final int excel_can_not_charge_part_of_merged_cell = R.string.excel_can_not_charge_part_of_merged_cell;
		/**
		 * excel_not_compatible_for_paste and not_compatible_range_for_paste further down are
		 * distinct resources with separate texts.
		 */
		public static final int excel_not_compatible_for_paste = R.string.excel_not_compatible_for_paste;
		
		public static final int excel_sheet_name_already_exist = R.string.excel_sheet_name_already_exist;	
		/**
		 * save_success has no excel_ prefix, unlike its neighbours; it still reads
		 * R.string.save_success under the same rule as the rest.
		 */
		public static final int excel_saving = R.string.excel_saving;
		public static final int save_success = R.string.save_success;
		/**
		 * The save-as strings here go with LayoutIds.excel_file_saveas and its file_saveas_* view
		 * ids.
		 */
		public static final int excel_saveas_browse = R.string.excel_saveas_browse;
		public static final int excel_file_saveas_file = R.string.excel_file_saveas_file;
		public static final int excel_enter_password = R.string.excel_enter_password;
		
		
		public static final int excel_opening = R.string.excel_opening;
		public static final int excel_enter_password_title = R.string.excel_enter_password_title;
		
		/**
		 * The excel03_ and excel07_ prefixes split these strings into two families;
		 * excel03_passwd_invalid is separate from the plain invalid_password in the group below.
		 */
		public static final int excel03_open_uneditable_file = R.string.excel03_open_uneditable_file;
		public static final int excel03_passwd_invalid = R.string.excel03_passwd_invalid;
		public static final int excel07_file_create_filename = R.string.excel07_file_create_filename;
		public static final int excel03_file_create_filename = R.string.excel03_file_create_filename;
		/**
		 * root_path is a string resource id, not a path. The path text exists only after the id is
		 * resolved through Resources.
		 */
		public static final int root_path = R.string.root_path;
		
		/**
		 * Six of these seven names have a ViewIds field with the same suffix in CheckBox_ or
		 * Spinner_ form: Spinner_cell_color, Spinner_font_size, CheckBox_bold, CheckBox_italic,
		 * CheckBox_underline and Spinner_font_color. excel03_font_format has none.
		 */
		public static final int excel03_cell_color = R.string.excel03_cell_color;
		public static final int excel03_font_size = R.string.excel03_font_size;
		public static final int excel03_bold = R.string.excel03_bold;
		public static final int excel03_italic = R.string.excel03_italic;
		public static final int excel03_underline = R.string.excel03_underline;
		public static final int excel03_font_color = R.string.excel03_font_color;
		public static final int excel03_font_format = R.string.excel03_font_format;
		
		/**
		 * excel_2003_range has a text-entry counterpart in ViewIds.et_range. The chart dialog
		 * layout is LayoutIds.excel_2003_dialog_insertchart.
		 */
		public static final int excel_2003_range = R.string.excel_2003_range;
		public static final int excel_2003_seriesin = R.string.excel_2003_seriesin;
		public static final int excel_2003_showdatasheet = R.string.excel_2003_showdatasheet;
		public static final int excel_2003_showlegend = R.string.excel_2003_showlegend;
		public static final int excel_loading = R.string.excel_loading;
		
		/**
		 * From app_name to yes, this group is in alphabetical order by field name; placing new
		 * entries in order keeps it that way.
		 */
		public static final int app_name = R.string.app_name;
		public static final int cancel = R.string.cancel;
		public static final int cannot_rename_to = R.string.cannot_rename_to;
		public static final int close = R.string.close;
		public static final int column_break_text = R.string.column_break_text;
		/**
		 * The recovery strings line up by name with LayoutIds.document_recovery_dialog,
		 * ViewIds.document_recovery_title, recovery_list_open and recovery_list_remove, and
		 * MenuIds.recovery_list_context_menu.
		 */
		public static final int dlg_recover_message = R.string.dlg_recover_message;
		public static final int dlg_recover_title = R.string.dlg_recover_title;
		public static final int dlg_switch_task_message = R.string.dlg_switch_task_message;
		public static final int dlg_switch_task_title = R.string.dlg_switch_task_title;
		public static final int document_recovery = R.string.document_recovery;
		public static final int document_recovery_clear = R.string.document_recovery_clear;
		public static final int document_recovery_info = R.string.document_recovery_info;
		public static final int document_recovery_open = R.string.document_recovery_open;
		public static final int document_recovery_remove = R.string.document_recovery_remove;
		public static final int error_document_already_recovered = R.string.error_document_already_recovered;
		/**
		 * These error texts are separate resources even where names overlap in meaning, such as
		 * invalid_password here and excel03_passwd_invalid above.
		 */
		public static final int file_can_not_open = R.string.file_can_not_open;
		public static final int file_corrupted = R.string.file_corrupted;
		public static final int file_not_found = R.string.file_not_found;
		public static final int ga_trackingId = R.string.ga_trackingId;
		public static final int invalid_password = R.string.invalid_password;
		public static final int io_exception = R.string.io_exception;
		public static final int main_dialog_header_notice = R.string.main_dialog_header_notice;
		public static final int more_colors = R.string.more_colors;
		public static final int news_url = R.string.news_url;
		public static final int no = R.string.no;
		public static final int not_compatible_range_for_paste = R.string.not_compatible_range_for_paste;
		public static final int not_enough_memory = R.string.not_enough_memory;
		public static final int ok = R.string.ok;
		public static final int olive_excel = R.string.olive_excel;
		public static final int olive_word = R.string.olive_word;
		public static final int page_break_text = R.string.page_break_text;
		public static final int select_folder = R.string.select_folder;
		public static final int unknown_error = R.string.unknown_error;
		public static final int unsupported_cryptography = R.string.unsupported_cryptography;
		public static final int unsupported_file_format = R.string.unsupported_file_format;
		public static final int untitled_word_doc = R.string.untitled_word_doc;
		public static final int up_level = R.string.up_level;
		public static final int yes = R.string.yes;
	}

	/**
	 * Each field copies the R.drawable id of the same name; Resources.getDrawable(int) or
	 * ImageView.setImageResource(int) turns it into an image. Many icons come in families, such as
	 * a plain name beside _selected and _unselected, or _pressed and _unpressed forms. Each form
	 * is its own resource, and which one shows in which state is decided where the ids are read.
	 */
	public static final class DrawableIds {
		public static final int excel_keyboard_bg = R.drawable.excel_keyboard_bg;
		public static final int excel_key_click_bg = R.drawable.excel_key_click_bg;
		// 键盘0
		public static final int excel_key_0 = R.drawable.excel_key_0;
		/**
		 * Each numbered key has two ids: the plain one above and this _landscape one. Nothing here
		 * chooses between them by orientation; the reading code must do that.
		 */
		public static final int excel_key_0_landscape = R.drawable.excel_key_0_landscape;
		// 键盘1
		public static final int excel_key_1 = R.drawable.excel_key_1;
		public static final int excel_key_1_landscape = R.drawable.excel_key_1_landscape;
		// 键盘2
		public static final int excel_key_2 = R.drawable.excel_key_2;
		public static final int excel_key_2_landscape = R.drawable.excel_key_2_landscape;
		// 键盘3
		public static final int excel_key_3 = R.drawable.excel_key_3;
		public static final int excel_key_3_landscape = R.drawable.excel_key_3_landscape;
		// 键盘4
		public static final int excel_key_4 = R.drawable.excel_key_4;
		public static final int excel_key_4_landscape = R.drawable.excel_key_4_landscape;
		// 键盘5
		public static final int excel_key_5 = R.drawable.excel_key_5;
		public static final int excel_key_5_landscape = R.drawable.excel_key_5_landscape;
		// 键盘6
		public static final int excel_key_6 = R.drawable.excel_key_6;
		public static final int excel_key_6_landscape = R.drawable.excel_key_6_landscape;
		// 键盘7
		public static final int excel_key_7 = R.drawable.excel_key_7;
		public static final int excel_key_7_landscape = R.drawable.excel_key_7_landscape;
		// 键盘8
		public static final int excel_key_8 = R.drawable.excel_key_8;
		public static final int excel_key_8_landscape = R.drawable.excel_key_8_landscape;
		// 键盘9
		public static final int excel_key_9 = R.drawable.excel_key_9;
		public static final int excel_key_9_landscape = R.drawable.excel_key_9_landscape;
		// 键盘加号
		public static final int excel_key_add = R.drawable.excel_key_add;
		/**
		 * The operator keys follow the same two-id pattern as the digits. Names such as decrease
		 * and asterisk are the resource names as written and must stay so on the right-hand side.
		 */
		public static final int excel_key_add_landscape = R.drawable.excel_key_add_landscape;
		// 键盘减号
		public static final int excel_key_decrease = R.drawable.excel_key_decrease;
		public static final int excel_key_decrease_landscape = R.drawable.excel_key_decrease_landscape;
		// 键盘乘号
		public static final int excel_key_asterisk = R.drawable.excel_key_asterisk;
		public static final int excel_key_asterisk_landscape = R.drawable.excel_key_asterisk_landscape;
		// 键盘逗号
		public static final int excel_key_comma = R.drawable.excel_key_comma;
		public static final int excel_key_comma_landscape = R.drawable.excel_key_comma_landscape;
		// 键盘等号
		public static final int excel_key_equal = R.drawable.excel_key_equal;
		public static final int excel_key_equal_landscape = R.drawable.excel_key_equal_landscape;
		// 键盘del
		public static final int excel_key_del = R.drawable.excel_key_del;
		public static final int excel_key_del_landscape = R.drawable.excel_key_del_landscape;
		// 键盘人民币
		public static final int excel_key_rmb = R.drawable.excel_key_rmb;
		public static final int excel_key_rmb_landscape = R.drawable.excel_key_rmb_landscape;// 景观
		// 键盘小数点
		public static final int excel_key_point = R.drawable.excel_key_point;
		public static final int excel_key_point_landscape = R.drawable.excel_key_point_landscape;
		// 键盘Enter
		public static final int excel_key_enter = R.drawable.excel_key_enter;
		/**
		 * Enter has four drawables, a two-by-two set over shift state and orientation: plain,
		 * _shift, _landscape and _shift_landscape. The shift key below repeats the same four-way
		 * naming.
		 */
		public static final int excel_key_enter_shift = R.drawable.excel_key_enter_shift;
		public static final int excel_key_enter_landscape = R.drawable.excel_key_enter_landscape;// 景观
		public static final int excel_key_enter_shift_landscape = R.drawable.excel_key_enter_shift_landscape;// 景观
		// 键盘Shift
		public static final int excel_key_shift = R.drawable.excel_key_shift;
		/**
		 * excel_key_shift_shift is the shift key's own shifted form, matching the enter key's
		 * excel_key_enter_shift above.
		 */
		public static final int excel_key_shift_shift = R.drawable.excel_key_shift_shift;
		public static final int excel_key_shift_landscape = R.drawable.excel_key_shift_landscape;// 景观
		public static final int excel_key_shift_shift_landscape = R.drawable.excel_key_shift_shift_landscape;// 景观
		// 键盘Tab
		public static final int excel_key_tab = R.drawable.excel_key_tab;
		public static final int excel_key_tab_landscape = R.drawable.excel_key_tab_landscape;// 景观
		// 键盘斜杠
		public static final int excel_key_slash = R.drawable.excel_key_slash;
		public static final int excel_key_slash_landscape = R.drawable.excel_key_slash_landscape;// 景观
		// 键盘Dollor
		public static final int excel_key_dollar = R.drawable.excel_key_dollar;
		// 键盘fx
		public static final int excel_key_fx = R.drawable.excel_key_fx;
		/**
		 * Unlike the keys around it, excel_key_dollar above has no _landscape twin in this class,
		 * and neither has excel_key_pound below. Any lookup of a landscape form for those two
		 * finds no field here.
		 */
		public static final int excel_key_fx_landscape = R.drawable.excel_key_fx_landscape;
		// 键盘%
		public static final int excel_key_percent = R.drawable.excel_key_percent;
		public static final int excel_key_percent_landscape = R.drawable.excel_key_percent_landscape;
		// 键盘#
		public static final int excel_key_pound = R.drawable.excel_key_pound;
		// 颜色表
		public static final int excel_window_bg = R.drawable.excel_window_bg;
		/**
		 * These four names end in six hex digits, but the int stored is a drawable resource id,
		 * not a colour value. Passing one where a colour int is expected compiles, but it uses the
		 * id as a colour.
		 */
		public static final int excel_color_ff4443 = R.drawable.excel_color_ff4443;
		public static final int excel_color_99cd00 = R.drawable.excel_color_99cd00;
		public static final int excel_color_33b5e6 = R.drawable.excel_color_33b5e6;
		public static final int excel_color_aa66cd = R.drawable.excel_color_aa66cd;
		//string 为颜色值
		public static final int excel_color_unselected_bg = R.drawable.excel_color_unselected_bg;
		/**
		 * The background for colour choice has three forms: unselected above, then choice,
		 * selected and a separate selected frame.
		 */
		public static final int excel_color_choice_bg = R.drawable.excel_color_choice_bg;
		public static final int excel_color_selected_bg = R.drawable.excel_color_selected_bg;
		public static final int excel_color_selected_frame = R.drawable.excel_color_selected_frame;
		/**
		 * The add and decrease images go with ViewIds.add_font_size and decrease_font_size. The
		 * plain excel_font_size is a third, separate drawable.
		 */
		public static final int excel_font_size_add = R.drawable.excel_font_size_add;
		public static final int excel_font_size_decrease = R.drawable.excel_font_size_decrease;
		public static final int excel_font_size = R.drawable.excel_font_size;
		public static final int excel_font_bg_divider = R.drawable.excel_font_bg_divider;
		/**
		 * Bold, italic, normal and underline each have a plain, _unselected and _selected
		 * drawable. The related view ids are font_bold, font_italic, font_nomal and font_underline
		 * in ViewIds, the last three spelled as those resources are.
		 */
		public static final int excel_font_bold = R.drawable.excel_font_bold;
		public static final int excel_font_bold_unselected = R.drawable.excel_font_bold_unselected;
		public static final int excel_font_bold_selected = R.drawable.excel_font_bold_selected;
		public static final int excel_font_italic = R.drawable.excel_font_italic;
		public static final int excel_font_italic_unselected = R.drawable.excel_font_italic_unselected;
		public static final int excel_font_italic_selected = R.drawable.excel_font_italic_selected;
		public static final int excel_font_normal = R.drawable.excel_font_normal;
		public static final int excel_font_normal_unselected = R.drawable.excel_font_normal_unselected;
		public static final int excel_font_normal_selected = R.drawable.excel_font_normal_selected;
		public static final int excel_font_underline = R.drawable.excel_font_underline;
		public static final int excel_font_underline_unselected = R.drawable.excel_font_underline_unselected;
		public static final int excel_font_underline_selected = R.drawable.excel_font_underline_selected;
		
		/**
		 * excel_t follows the same three-form family pattern as the font buttons above.
		 */
		public static final int excel_t = R.drawable.excel_t;
		public static final int excel_t_selected = R.drawable.excel_t_selected;
		public static final int excel_t_unselected = R.drawable.excel_t_unselected;
		
		/**
		 * The control drawable has _open and _close forms. AnimIds.excel_tool_bar_show_anim and
		 * excel_tool_bar_hidden_anim go with the same bar.
		 */
		public static final int excel_tool_bar_bg = R.drawable.excel_tool_bar_bg;
		public static final int excel_sheet_bar_bg = R.drawable.excel_sheet_bar_bg;
		public static final int excel_tool_bar_control = R.drawable.excel_tool_bar_control;
		public static final int excel_tool_divider = R.drawable.excel_tool_divider;
		public static final int excel_tool_bar_control_open = R.drawable.excel_tool_bar_control_open;
		public static final int excel_tool_bar_control_close = R.drawable.excel_tool_bar_control_close;
		/**
		 * Twelve toolbar icons, from copy through numeric, each appear three times: plain here,
		 * then _selected and _unselected in the blocks that follow. excel_auto_linefeed breaks the
		 * pattern and uses _off and _on instead.
		 */
		public static final int excel_tool_copy = R.drawable.excel_tool_copy;
		public static final int excel_tool_paste = R.drawable.excel_tool_paste;
		public static final int excel_tool_clear_format = R.drawable.excel_tool_clear_format;
		public static final int excel_tool_align = R.drawable.excel_tool_align;
		public static final int excel_tool_chart = R.drawable.excel_tool_chart;
		public static final int excel_tool_color = R.drawable.excel_tool_color;
		public static final int excel_tool_file = R.drawable.excel_tool_file;
		public static final int excel_tool_font = R.drawable.excel_tool_font;
		public static final int excel_tool_freeze = R.drawable.excel_tool_freeze;
		public static final int excel_tool_keyboard = R.drawable.excel_tool_keyboard;
		/**
		 * The auto-line-feed icon has ViewIds.excel_auto_linefeed as its view, which sits among
		 * the nine alignment view ids.
		 */
		public static final int excel_auto_linefeed = R.drawable.excel_auto_linefeed;
		public static final int excel_tool_multichoice = R.drawable.excel_tool_multichoice;
		public static final int excel_tool_numeric = R.drawable.excel_tool_numeric;
		public static final int excel_tool_selected_copy = R.drawable.excel_tool_selected_copy;
		public static final int excel_tool_selected_paste = R.drawable.excel_tool_selected_paste;
		public static final int excel_tool_selected_clear_format = R.drawable.excel_tool_selected_clear_format;
		public static final int excel_tool_selected_align = R.drawable.excel_tool_selected_align;
		public static final int excel_tool_selected_chart = R.drawable.excel_tool_selected_chart;
		public static final int excel_tool_selected_color = R.drawable.excel_tool_selected_color;
		public static final int excel_tool_selected_file = R.drawable.excel_tool_selected_file;
		public static final int excel_tool_selected_font = R.drawable.excel_tool_selected_font;
		public static final int excel_tool_selected_freeze = R.drawable.excel_tool_selected_freeze;
		public static final int excel_tool_selected_keyboard = R.drawable.excel_tool_selected_keyboard;
		public static final int excel_tool_selected_multichoice = R.drawable.excel_tool_selected_multichoice;
		public static final int excel_tool_selected_numeric = R.drawable.excel_tool_selected_numeric;
		public static final int excel_tool_unselected_copy = R.drawable.excel_tool_unselected_copy;
		public static final int excel_tool_unselected_paste = R.drawable.excel_tool_unselected_paste;
		public static final int excel_tool_unselected_clear_format = R.drawable.excel_tool_unselected_clear_format;
		public static final int excel_tool_unselected_align = R.drawable.excel_tool_unselected_align;
		public static final int excel_tool_unselected_chart = R.drawable.excel_tool_unselected_chart;
		public static final int excel_tool_unselected_color = R.drawable.excel_tool_unselected_color;
		public static final int excel_tool_unselected_file = R.drawable.excel_tool_unselected_file;
		public static final int excel_tool_unselected_font = R.drawable.excel_tool_unselected_font;
		public static final int excel_tool_unselected_freeze = R.drawable.excel_tool_unselected_freeze;
		public static final int excel_tool_unselected_keyboard = R.drawable.excel_tool_unselected_keyboard;
		public static final int excel_auto_linefeed_off = R.drawable.excel_auto_linefeed_off;
		public static final int excel_auto_linefeed_on = R.drawable.excel_auto_linefeed_on;
		public static final int excel_tool_unselected_multichoice = R.drawable.excel_tool_unselected_multichoice;
		public static final int excel_tool_unselected_numeric = R.drawable.excel_tool_unselected_numeric;
		/**
		 * The _hl suffix marks a second form of the list-item and dialog backgrounds;
		 * excel_dialog_bg_unable is a third form of the dialog background.
		 */
		public static final int excel_dialog_list_item_bg = R.drawable.excel_dialog_list_item_bg;
		public static final int excel_dialog_list_item_bg_hl = R.drawable.excel_dialog_list_item_bg_hl;
		public static final int excel_dialog_bgd = R.drawable.excel_dialog_bgd;
		public static final int excel_dialog_bg = R.drawable.excel_dialog_bg;
		public static final int excel_dialog_boundary = R.drawable.excel_dialog_boundary;
		public static final int excel_dialog_bg_hl = R.drawable.excel_dialog_bg_hl;
		public static final int excel_dialog_bg_unable = R.drawable.excel_dialog_bg_unable;
		public static final int excel_clicked_bg = R.drawable.excel_clicked_bg;
		public static final int excel_unclicked_bg = R.drawable.excel_unclicked_bg;
		
		/**
		 * These nine drawables, for four edges, four corners and the centre, match by name the
		 * nine alignment view ids of the same names in ViewIds. LayoutIds.excel_alignment_window
		 * holds the window they belong to.
		 */
		public static final int excel_left = R.drawable.excel_left;
		public static final int excel_right = R.drawable.excel_right;
		public static final int excel_top = R.drawable.excel_top;
		public static final int excel_bottom = R.drawable.excel_bottom;
		public static final int excel_right_bottom = R.drawable.excel_right_bottom;
		public static final int excel_left_bottom = R.drawable.excel_left_bottom;
		public static final int excel_right_top = R.drawable.excel_right_top;
		public static final int excel_left_top = R.drawable.excel_left_top;
		public static final int excel_center = R.drawable.excel_center;
		//sheet
		public static final int excel_selected_sheet = R.drawable.excel_selected_sheet;
		/**
		 * Besides the selected and unselected forms, a sheet tab has excel_other_sheet.
		 * excel_add_sheet pairs with ViewIds.add_sheet.
		 */
		public static final int excel_unselected_sheet = R.drawable.excel_unselected_sheet;
		public static final int excel_other_sheet = R.drawable.excel_other_sheet;
		public static final int excel_add_sheet = R.drawable.excel_add_sheet;
		
		/**
		 * Five drawables named with colour words. Like the hex-named ones above, each value is a
		 * resource id and not a colour.
		 */
		public static final int white = R.drawable.white;
		public static final int violet = R.drawable.violet;
		public static final int blue = R.drawable.blue;
		public static final int red = R.drawable.red;
		public static final int black = R.drawable.black;
		public static final int excel_color_picker = R.drawable.excel_color_picker;
		public static final int excel_edittext_bg = R.drawable.excel_edittext_bg;
		//搜索栏
		public static final int excel_search_bar_bg = R.drawable.excel_search_bar_bg;
		/**
		 * The close button has plain, _unpressed and _pressed forms. Forward and backward below
		 * have _pressed, _unpressed and plain forms, matching ViewIds.search_forward and
		 * search_backward.
		 */
		public static final int excel_search_bar_close = R.drawable.excel_search_bar_close;
		public static final int excel_search_bar_close_unpressed = R.drawable.excel_search_bar_close_unpressed;
		public static final int excel_search_bar_close_pressed = R.drawable.excel_search_bar_close_pressed;
		public static final int excel_search_forward_pressed = R.drawable.excel_search_forward_pressed;
		public static final int excel_search_forward_unpressed = R.drawable.excel_search_forward_unpressed;
		public static final int excel_search_backward_pressed = R.drawable.excel_search_backward_pressed;
		public static final int excel_search_backward_unpressed = R.drawable.excel_search_backward_unpressed;
		public static final int excel_search_forward = R.drawable.excel_search_forward;
		public static final int excel_search_backward = R.drawable.excel_search_backward;
		
		public static final int excel_numeric_spinner_bg = R.drawable.excel_numeric_spinner_bg;
		public static final int excel_numeric_label = R.drawable.excel_numeric_label;
		public static final int excel_rename_bg = R.drawable.excel_rename_bg;
		
		/**
		 * The tab drawable follows the plain, _selected and _unselected pattern.
		 * excel_selector_dialog_btn_bg is a single entry with no state variants in this class.
		 */
		public static final int excel_tab = R.drawable.excel_tab;
		public static final int excel_tab_selected = R.drawable.excel_tab_selected;
		public static final int excel_tab_unselected = R.drawable.excel_tab_unselected;
		public static final int excel_selector_dialog_btn_bg = R.drawable.excel_selector_dialog_btn_bg;
		
		public static final int excel_click_bg = R.drawable.excel_click_bg;
		public static final int excel_blank_color = R.drawable.excel_blank_color;
		
		/**
		 * The input field has four state forms, and the up and down buttons further down have five
		 * each, adding _disabled_focused. timepicker_input also names a view id in ViewIds, which
		 * is a different resource.
		 */
		public static final int timepicker_input_disabled = R.drawable.timepicker_input_disabled;
		public static final int timepicker_input_normal = R.drawable.timepicker_input_normal;
		public static final int timepicker_input_pressed = R.drawable.timepicker_input_pressed;
		public static final int timepicker_input_selected = R.drawable.timepicker_input_selected;
		
		/**
		 * The back button has six drawables: default, plain, disable, disable_focused, pressed and
		 * selected.
		 */
		public static final int btn_back_default = R.drawable.btn_back_default;
		public static final int btn_back = R.drawable.btn_back;
		public static final int btn_back_disable = R.drawable.btn_back_disable;
		public static final int btn_back_disable_focused = R.drawable.btn_back_disable_focused;
		public static final int btn_back_pressed = R.drawable.btn_back_pressed;
		public static final int btn_back_selected = R.drawable.btn_back_selected;
		
		
		/**
		 * There are two sets of zoom drawables: zoombar* with plain and inactive forms, and
		 * zoom_bar_* with active, focus and selected forms. excel_2003_zoomout_btn and
		 * excel_2003_zoomin_btn are separate again.
		 */
		public static final int zoombarminus = R.drawable.zoombarminus;
		public static final int zoombarminusinactive = R.drawable.zoombarminusinactive;
		public static final int zoombarplus = R.drawable.zoombarplus;
		public static final int zoombarplusinactive = R.drawable.zoombarplusinactive;
		
		public static final int zoom_bar_minus_active = R.drawable.zoom_bar_minus_active;
		public static final int zoom_bar_minus_focus = R.drawable.zoom_bar_minus_focus;
		public static final int zoom_bar_minus_selected = R.drawable.zoom_bar_minus_selected;
		public static final int zoom_bar_plus_active = R.drawable.zoom_bar_plus_active;
		public static final int zoom_bar_plus_focus = R.drawable.zoom_bar_plus_focus;
		public static final int zoom_bar_plus_selected = R.drawable.zoom_bar_plus_selected;

		public static final int excel_2003_zoomout_btn = R.drawable.excel_2003_zoomout_btn;
		public static final int excel_2003_zoomin_btn = R.drawable.excel_2003_zoomin_btn;

		
		//folder
		public static final int folder = R.drawable.folder;
		/**
		 * The folder and up icons sit beside LayoutIds.public_folder_chooser and
		 * ViewIds.folder_btn and folder_listview, with StringIds.select_folder and up_level as
		 * their texts.
		 */
		public static final int up = R.drawable.up;
		//dialog
		public static final int public_office_dialog_body_bg = R.drawable.public_office_dialog_body_bg;
		/**
		 * The dialog header and body backgrounds share the public_office_dialog_ prefix with the
		 * header and body entries in StyleIds and ViewIds.
		 */
		public static final int public_office_dialog_header_bg = R.drawable.public_office_dialog_header_bg;
		public static final int shadow = R.drawable.shadow;
		
		public static final int timepicker_up_normal = R.drawable.timepicker_up_normal;
		public static final int timepicker_up_pressed = R.drawable.timepicker_up_pressed;
		public static final int timepicker_up_selected = R.drawable.timepicker_up_selected;
		public static final int timepicker_up_disabled = R.drawable.timepicker_up_disabled;
		public static final int timepicker_up_disabled_focused = R.drawable.timepicker_up_disabled_focused;
		
		public static final int timepicker_down_normal = R.drawable.timepicker_down_normal;
		public static final int timepicker_down_pressed = R.drawable.timepicker_down_pressed;
		public static final int timepicker_down_selected = R.drawable.timepicker_down_selected;
		public static final int timepicker_down_disabled = R.drawable.timepicker_down_disabled;
		public static final int timepicker_down_disabled_focused = R.drawable.timepicker_down_disabled_focused;
		
		/**
		 * These three are the plain names next to the per-state timepicker drawables above.
		 */
		public static final int timepicker_up_btn = R.drawable.timepicker_up_btn;
		public static final int timepicker_down_btn = R.drawable.timepicker_down_btn;
		public static final int timepicker_input = R.drawable.timepicker_input;
		
		
		/**
		 * Four numbered back-button drawables; the digits are part of the resource names and carry
		 * no value the code reads.
		 */
		public static final int toolbar_btn_back_1 = R.drawable.toolbar_btn_back_1;
		public static final int toolbar_btn_back_2 = R.drawable.toolbar_btn_back_2;
		public static final int toolbar_btn_back_3 = R.drawable.toolbar_btn_back_3;
		public static final int toolbar_btn_back_4 = R.drawable.toolbar_btn_back_4;
		
		public static final int excel_align = R.drawable.excel_align;
		public static final int excel_alignment = R.drawable.excel_alignment;
		public static final int excel_top_bar_bg = R.drawable.excel_top_bar_bg;
		
		/**
		 * One icon per menu section, matching the section names of the excel_2003_ menu strings
		 * and the menu_* view ids.
		 */
		public static final int excel_menu_edit = R.drawable.excel_menu_edit;
		public static final int excel_menu_file = R.drawable.excel_menu_file;
		public static final int excel_menu_format = R.drawable.excel_menu_format;
		public static final int excel_menu_insert = R.drawable.excel_menu_insert;
		public static final int excel_menu_view = R.drawable.excel_menu_view;
		
		/**
		 * The revocation icon follows the plain, _selected and _unselected pattern, and
		 * ViewIds.revocation is its view.
		 */
		public static final int excel_revocation = R.drawable.excel_revocation;
		public static final int excel_revocation_selected = R.drawable.excel_revocation_selected;
		public static final int excel_revocation_unselected = R.drawable.excel_revocation_unselected;
	}

	/**
	 * Each field copies the R.layout id of the same name, for LayoutInflater.inflate or
	 * Activity.setContentView. LayoutIds.list and ViewIds.list share a name but read R.layout and
	 * R.id, so they are different ints.
	 */
	public static final class LayoutIds {
		/**
		 * This layout goes with the seven file_saveas_* view ids in ViewIds: cancel, save, file,
		 * fileoption, filename, filepath and changepath.
		 */
		public static final int excel_file_saveas = R.layout.excel_file_saveas;
		/**
		 * There are six colour-picker layouts with similar names, counting
		 * excel_2003_color_picker_dialog further down. Each is a separate resource, and
		 * simplecolorpicker_view and simplecolorpickerex_view in ViewIds share the simple/ex
		 * split.
		 */
		public static final int color_picker_dialog = R.layout.color_picker_dialog;
		public static final int simple_color_picker_dlg = R.layout.simple_color_picker_dlg;
		public static final int simple_color_picker_ex_dlg = R.layout.simple_color_picker_ex_dlg;
		public static final int excel_2003_simple_color_picker_ex_dialog = R.layout.excel_2003_simple_color_picker_ex_dialog;
		public static final int excel_2003_simple_color_picker_dialog = R.layout.excel_2003_simple_color_picker_dialog;
		public static final int excel_2003_topbar = R.layout.excel_2003_topbar;
		public static final int excel_2003_search_bar = R.layout.excel_2003_search_bar;
		public static final int excel_2003_main = R.layout.excel_2003_main;
		public static final int excel_2003_close_dialog = R.layout.excel_2003_close_dialog;
		public static final int excel_2003_dialog_list = R.layout.excel_2003_dialog_list;
		public static final int excel_2003_dialog_listitem = R.layout.excel_2003_dialog_listitem;
		/**
		 * The password layout goes with ViewIds.password and the StringIds excel_enter_password
		 * and excel_enter_password_title texts.
		 */
		public static final int excel_password_dialog = R.layout.excel_password_dialog;
		public static final int public_folder_chooser = R.layout.public_folder_chooser;
		public static final int public_filechooser_row = R.layout.public_filechooser_row;
		/**
		 * The notice layout goes with ViewIds.public_office_dialog_notice_msg_txt and the dialog
		 * header ids beside it.
		 */
		public static final int public_office_dialog_notice_msg = R.layout.public_office_dialog_notice_msg;
		public static final int excel_base_dialog = R.layout.excel_base_dialog;
		
		/**
		 * The format-cell number layouts split into sub-layouts for general, number, datetime,
		 * custom, decplace and currency. ViewIds has spinner_datetime, spinner_custom, et_custom,
		 * decplace_numpicker and spinner_currency with matching suffixes.
		 */
		public static final int excel_2003_dialog_gotocell = R.layout.excel_2003_dialog_gotocell;
		public static final int excel_2003_dialog_onetoneet = R.layout.excel_2003_dialog_onetoneet;
		public static final int excel_2003_dialog_more_search = R.layout.excel_2003_dialog_more_search;
		public static final int excel_2003_dialog_text_input = R.layout.excel_2003_dialog_text_input;
		public static final int excel_2003_dialog_insertchart = R.layout.excel_2003_dialog_insertchart;
		public static final int excel_2003_dialog_format_cell_font = R.layout.excel_2003_dialog_format_cell_font;
		public static final int excel_2003_dialog_format_cell_border = R.layout.excel_2003_dialog_format_cell_border;
		public static final int excel_2003_dialog_format_cell_number = R.layout.excel_2003_dialog_format_cell_number;
		public static final int excel_2003_dialog_format_cell_number_general = R.layout.excel_2003_dialog_format_cell_number_general;
		public static final int excel_2003_dialog_format_cell_number_number = R.layout.excel_2003_dialog_format_cell_number_number;
		public static final int excel_2003_dialog_format_cell_number_datetime = R.layout.excel_2003_dialog_format_cell_number_datetime;
		public static final int excel_2003_dialog_format_cell_number_custom = R.layout.excel_2003_dialog_format_cell_number_custom;
		public static final int excel_2003_dialog_format_cell_number_decplace = R.layout.excel_2003_dialog_format_cell_number_decplace;
		public static final int excel_2003_dialog_format_cell_number_currency = R.layout.excel_2003_dialog_format_cell_number_currency;
		public static final int excel_2003_dialog_format_cell_alignment = R.layout.excel_2003_dialog_format_cell_alignment;
		/**
		 * Three window layouts, for colour, alignment and font; AnimIds.excel_window_show_anim and
		 * excel_window_hidden_anim and DrawableIds.excel_window_bg carry the same window prefix.
		 */
		public static final int excel_color_window = R.layout.excel_color_window;
		public static final int excel_alignment_window = R.layout.excel_alignment_window;
		public static final int excel_font_window = R.layout.excel_font_window;
		public static final int excel_2003_spinner_text = R.layout.excel_2003_spinner_text;	
		public static final int excel_2003_color_picker_dialog = R.layout.excel_2003_color_picker_dialog;
		
		/**
		 * The delete-and-rename window goes with ViewIds.rename_sheet and delete_sheet.
		 */
		public static final int excel_delete_rename_window = R.layout.excel_delete_rename_window;
		
		//number picker
		public static final int number_picker = R.layout.number_picker;
		public static final int document_recovery_dialog = R.layout.document_recovery_dialog;
		
		//menu bar
		public static final int excel_menu_bar = R.layout.excel_menu_bar;
		
		/**
		 * The tool bar and sheet bar layouts pair with ViewIds.tool_bar and sheet_bar. Their
		 * backgrounds are DrawableIds.excel_tool_bar_bg and excel_sheet_bar_bg.
		 */
		public static final int excel_tool_bar = R.layout.excel_tool_bar;
		public static final int excel_edit_cell_format = R.layout.excel_edit_cell_format;
		public static final int excel_file_dialog = R.layout.excel_file_dialog;
		public static final int excel_sheet_bar = R.layout.excel_sheet_bar;
		
		public static final int list = R.layout.list;
	}

	/**
	 * Each field copies the R.id id of the same name, for findViewById. That call searches only
	 * the hierarchy it is called on, so the same id can match a view in any layout that declares
	 * it. Several ids here share a name with fields in other holders, so keep the ViewIds
	 * qualifier.
	 */
	public static final class ViewIds {
		public static final int simplecolorpicker_view = R.id.simplecolorpicker_view;
		public static final int simplecolorpickerex_view = R.id.simplecolorpickerex_view;
		public static final int more_colors = R.id.more_colors;
		public static final int public_office_dialog_header = R.id.public_office_dialog_header;
		public static final int public_office_dialog_header_txt = R.id.public_office_dialog_header_txt;
		public static final int public_office_dialog_notice_msg_txt = R.id.public_office_dialog_notice_msg_txt;
		
		// Spinner
		public static final int verticalSpinner = R.id.verticalSpinner;
		/**
		 * The two alignment spinners share the orientation words of StringIds.excel_2003_vertical
		 * and excel_2003_horizontal. numberPicker goes with LayoutIds.number_picker.
		 */
		public static final int horizontalSpinner = R.id.horizontalSpinner;
		public static final int numberPicker = R.id.numberPicker;
		
		/**
		 * These generic dialog part ids, such as title, message and the three buttons, are plain
		 * R.id names. The spelling buttens is the resource's own and must stay as written.
		 */
		public static final int editText = R.id.editText;
		public static final int descriptionText = R.id.descriptionText;
		public static final int title = R.id.title;
		public static final int negativeButton = R.id.negativeButton;
		public static final int positiveButton = R.id.positiveButton;
		public static final int neutralButton = R.id.neutralButton;
		public static final int message = R.id.message;
		public static final int content = R.id.content;
		public static final int buttens = R.id.buttens;
		public static final int ok = R.id.ok;
		public static final int father = R.id.father;
		public static final int categorizer = R.id.categorizer;
		public static final int numeric_layout = R.id.numeric_layout;
		public static final int colorselector_textbg = R.id.colorselector_textbg;
		public static final int colorselector_text = R.id.colorselector_text;
		/**
		 * This is the view id timepicker_input, a different int from DrawableIds.timepicker_input,
		 * which has the same name.
		 */
		public static final int timepicker_input = R.id.timepicker_input;
		public static final int increment = R.id.increment;
		public static final int decrement = R.id.decrement;
		public static final int datetime = R.id.datetime;
		public static final int spinner_datetime = R.id.spinner_datetime;
		public static final int spinner_custom = R.id.spinner_custom;
		public static final int spinner_currency = R.id.spinner_currency;
		public static final int et_custom = R.id.et_custom;
		public static final int decplace_numpicker = R.id.decplace_numpicker;
		
		//chart
		public static final int spinner_charttype = R.id.spinner_charttype;
		/**
		 * The chart dialog fields are et_range, the chart type spinner and three title ids;
		 * insertchart_xtitle shares its suffix with StringIds.excel_2003_xtitle.
		 */
		public static final int et_range = R.id.et_range;
		public static final int insertchart_title = R.id.insertchart_title;
		public static final int insertchart_xtitle = R.id.insertchart_xtitle;
		public static final int insertchart_ytitle = R.id.insertchart_ytitle;
		public static final int chart_layout = R.id.chart_layout;
		public static final int chart_view = R.id.chart_view;
		public static final int excel_window = R.id.excel_window;
		
		/**
		 * ViewIds.list is the view id, distinct from LayoutIds.list; keyboard_view is where the
		 * keyboard drawables and XmlIds layouts come together by name.
		 */
		public static final int list = R.id.list;
		public static final int listitem = R.id.listitem;
		public static final int search = R.id.search;
		public static final int text = R.id.text;
		public static final int edittext = R.id.edittext;
		public static final int parent = R.id.parent;
		public static final int keyboard_view = R.id.keyboard_view;
		public static final int search_menu_layout = R.id.search_menu_layout;
		public static final int color_picker = R.id.color_picker;
		
		//title bar
		public static final int menu_bar = R.id.menu_bar;
		/**
		 * The search bar ids go with LayoutIds.excel_2003_search_bar and the search_* drawables.
		 */
		public static final int search_bar = R.id.search_bar;
		
		public static final int top_bar = R.id.top_bar;
		public static final int search_forward = R.id.search_forward;
		public static final int search_backward = R.id.search_backward;
		
		/**
		 * The search dialog ids include close, replace, cbox_case, matchcell, search_replace and
		 * replace_all. ViewIds.close is a view id and unrelated to StringIds.close.
		 */
		public static final int search_dialog = R.id.search_dialog;
		public static final int close = R.id.close;
		public static final int replace = R.id.replace;
		public static final int cbox_case = R.id.cbox_case;
		public static final int matchcell = R.id.matchcell;
		public static final int search_replace = R.id.search_replace;
		public static final int replace_all = R.id.replace_all;
		public static final int revocation = R.id.revocation;
		public static final int tab = R.id.tab;
		public static final int content_cell = R.id.content_cell;
		//图标
		
		public static final int excel_top = R.id.excel_top;
		/**
		 * The nine alignment view ids, for four edges, four corners and the centre, match the
		 * DrawableIds fields of the same names one for one.
		 */
		public static final int excel_left_top = R.id.excel_left_top;
		public static final int excel_center = R.id.excel_center;
		public static final int excel_left = R.id.excel_left;
		public static final int excel_right_top = R.id.excel_right_top;
		public static final int excel_left_bottom = R.id.excel_left_bottom;
		public static final int excel_right = R.id.excel_right;
		public static final int excel_bottom = R.id.excel_bottom;
		public static final int excel_auto_linefeed = R.id.excel_auto_linefeed;
		public static final int excel_right_bottom = R.id.excel_right_bottom;
		/**
		 * keyboard_change sits with the alignment ids but names a separate view.
		 */
		public static final int keyboard_change = R.id.keyboard_change;

		public static final int but_more_color = R.id.but_more_color;

		/**
		 * The three Spinner_ ids and the CheckBox_ ids below match six excel03_ strings by suffix,
		 * as noted in StringIds.
		 */
		public static final int Spinner_font_size = R.id.Spinner_font_size;
		public static final int Spinner_cell_color = R.id.Spinner_cell_color;
		public static final int Spinner_font_color = R.id.Spinner_font_color;
		public static final int bg_color = R.id.bg_color;
		public static final int font_color = R.id.font_color;
		public static final int font_size = R.id.font_size;
		public static final int font_bold = R.id.font_bold;
		public static final int font_italic = R.id.font_italic;
		public static final int font_underline = R.id.font_underline;
		public static final int rename_sheet = R.id.rename_sheet;
		public static final int delete_sheet = R.id.delete_sheet;
		/**
		 * There are four numbered colour slots, plus no_color and color_choice. The numbers are
		 * part of the id names only.
		 */
		public static final int color1 = R.id.color1;
		public static final int color2 = R.id.color2;
		public static final int color3 = R.id.color3;
		public static final int color4 = R.id.color4;
		public static final int no_color = R.id.no_color;
		public static final int color_choice = R.id.color_choice;
		public static final int font_nomal = R.id.font_nomal;
		public static final int font_size_layout = R.id.font_size_layout;
		public static final int font_color_picker = R.id.font_color_picker;
		public static final int back_color_picker = R.id.back_color_picker;
		public static final int relative_layout = R.id.relative_layout;
		public static final int spinner_fontstyle = R.id.spinner_fontstyle;
		public static final int spinner_fontSize = R.id.spinner_fontSize; 
		public static final int Layout = R.id.Layout;
		public static final int RelativeLayout01 = R.id.RelativeLayout01;  
		/**
		 * The names fileicon, filename and filepath line up with the file-chooser row layout,
		 * LayoutIds.public_filechooser_row.
		 */
		public static final int fileicon = R.id.fileicon;
		public static final int filename = R.id.filename;
		public static final int filepath = R.id.filepath;
		public static final int folder_btn = R.id.folder_btn;
		public static final int folder_listview = R.id.folder_listview;
		public static final int CheckBox_underline = R.id.CheckBox_underline;
		public static final int widget50 = R.id.widget50;
		public static final int widget49 = R.id.widget49; 
		public static final int widget47 = R.id.widget47;
		public static final int decrease_font_size = R.id.decrease_font_size;
		public static final int CheckBox_bold = R.id.CheckBox_bold;
		public static final int CheckBox_italic = R.id.CheckBox_italic;
		public static final int typeface = R.id.typeface;
		public static final int add_sheet = R.id.add_sheet;
		public static final int sheet_layout = R.id.sheet_layout;
		public static final int sheet_scroll = R.id.sheet_scroll;
		public static final int widget43 = R.id.widget43; 
		
		public static final int add_font_size = R.id.add_font_size;
		/**
		 * Each menu_* id here combines a section name with an action; the section names match the
		 * five excel_menu_* drawables.
		 */
		public static final int menu_file_save = R.id.menu_file_save;
		public static final int menu_file_recaculate = R.id.menu_file_recaculate;
		public static final int menu_edit_undo = R.id.menu_edit_undo;
		public static final int menu_edit_redo = R.id.menu_edit_redo;
		public static final int menu_edit_merge = R.id.menu_edit_merge;
		public static final int menu_view_cellcontent = R.id.menu_view_cellcontent;
		public static final int menu_view_header = R.id.menu_view_header;
		public static final int menu_format_cell = R.id.menu_format_cell;
		public static final int cancel = R.id.cancel;
		
		/**
		 * The close dialog has two pairs of ids for saving and exiting, plus iv_protect;
		 * closewithsave and closewithoutsave further down are further ids with similar names.
		 */
		public static final int save_and_close = R.id.save_and_close;
		public static final int iv_exit_nosave = R.id.iv_exit_nosave;
		public static final int save = R.id.save;
		public static final int iv_exit_and_save = R.id.iv_exit_and_save;
		public static final int iv_protect = R.id.iv_protect;
		
		/**
		 * The tool_ view ids match eleven of the toolbar drawable families by name. The
		 * clear-format id is spelled tool_clearformat, while the drawables use clear_format.
		 */
		public static final int tool_bar = R.id.tool_bar;
		public static final int tool_copy = R.id.tool_copy;
		public static final int tool_paste = R.id.tool_paste;
		public static final int tool_clearformat = R.id.tool_clearformat;
		public static final int tool_align = R.id.tool_align;
		public static final int tool_color = R.id.tool_color;
		public static final int tool_font = R.id.tool_font;
		public static final int tool_freeze = R.id.tool_freeze;
		public static final int tool_keyboard = R.id.tool_keyboard;
		public static final int tool_multichoice = R.id.tool_multichoice;
		public static final int tool_numeric = R.id.tool_numeric;
		public static final int tool_file = R.id.tool_file;
		public static final int tool_bar_button = R.id.tool_bar_button;
		public static final int sheet_bar = R.id.sheet_bar;
		public static final int label = R.id.label;
		
		/**
		 * This second run of menu ids adds view, file, edit, format and insert entries to the set
		 * above; both runs come from the same R.id class.
		 */
		public static final int menu_view_sheet = R.id.menu_view_sheet;
		public static final int menu_file_close = R.id.menu_file_close;
		public static final int menu_edit_startselect = R.id.menu_edit_startselect;
		public static final int menu_edit_copy = R.id.menu_edit_copy;
		public static final int menu_edit_paste = R.id.menu_edit_paste;
		public static final int menu_edit_cut = R.id.menu_edit_cut;
		public static final int menu_edit_clearformat = R.id.menu_edit_clearformat;
		public static final int menu_edit_delete = R.id.menu_edit_delete;
		public static final int menu_view_zoom = R.id.menu_view_zoom;
		public static final int menu_view_fullscreen = R.id.menu_view_fullscreen;
		public static final int menu_view_freeze = R.id.menu_view_freeze;
		public static final int menu_view_search = R.id.menu_view_search;
		public static final int menu_view_skip = R.id.menu_view_skip;
		public static final int menu_format_row = R.id.menu_format_row;
		public static final int menu_format_column = R.id.menu_format_column;
		public static final int menu_insert_function = R.id.menu_insert_function;
		public static final int menu_insert_row = R.id.menu_insert_row;
		public static final int menu_insert_column = R.id.menu_insert_column;
		public static final int menu_insert_cell_above = R.id.menu_insert_cell_above;
		
		/**
		 * mainView and layout are container ids; LayoutIds.excel_2003_main is the matching layout
		 * by name.
		 */
		public static final int mainView = R.id.mainView;
		public static final int layout = R.id.layout;
		
		public static final int menu_view = R.id.menu_view;
		public static final int menu_format = R.id.menu_format;
		public static final int menu_insert = R.id.menu_insert;
		public static final int menu_edit = R.id.menu_edit;
		public static final int menu_file = R.id.menu_file;
		
		public static final int password = R.id.password;
		
		public static final int table = R.id.table;
		
		/**
		 * The seven file_saveas_ view ids belong to LayoutIds.excel_file_saveas.
		 */
		public static final int file_saveas_cancel = R.id.file_saveas_cancel;
		public static final int file_saveas_save = R.id.file_saveas_save;
		public static final int file_saveas_file = R.id.file_saveas_file;
		public static final int file_saveas_fileoption = R.id.file_saveas_fileoption;
		public static final int file_saveas_filename = R.id.file_saveas_filename;
		public static final int file_saveas_filepath = R.id.file_saveas_filepath;
		public static final int file_saveas_changepath = R.id.file_saveas_changepath;
		
		/**
		 * These ids are in alphabetical order, unlike the groups above.
		 */
		public static final int actionbar_top = R.id.actionbar_top;
		public static final int closewithoutsave = R.id.closewithoutsave;
		public static final int closewithsave = R.id.closewithsave;
		public static final int colorpicker_view = R.id.colorpicker_view;
		public static final int document_recovery_title = R.id.document_recovery_title;
		public static final int format_edit_cancel = R.id.format_edit_cancel;
		public static final int format_edit_save = R.id.format_edit_save;
		public static final int menu_view_chart = R.id.menu_view_chart;
		public static final int recovery_list_open = R.id.recovery_list_open;
		public static final int recovery_list_remove = R.id.recovery_list_remove;
	}
	/**
	 * Keyboard layout ids, two layouts each with a portrait and a landscape form.
	 */
	public static final class XmlIds {
		// keyboard1 xml res
		public static final int excel_keyboard1 = 2131034112;
		/**
		 * Unlike every other group, these four values are int literals in the source rather than
		 * reads from R, so regenerating R leaves them as written. The four run consecutively: each
		 * portrait entry is followed by its landscape entry one higher.
		 */
		public static final int excel_keyboard1_landscape = 2131034113;
		// keyboard2 xml res
		public static final int excel_keyboard2 = 2131034114;
		/**
		 * This is the landscape form of excel_keyboard2, following the same one-higher pattern as
		 * the first pair.
		 */
		public static final int excel_keyboard2_landscape = 2131034115;

	}
	
	/**
	 * Each field copies the R.style id of the same name; Context.setTheme or a Dialog constructor
	 * that takes a theme int is where such an id is used.
	 */
	public static final class StyleIds {
		public static final int AppBaseTheme = R.style.AppBaseTheme;

		/**
		 * The excel_2003_ styles cover bottom action items, main layout, buttons, scroll and the
		 * input widgets. Each is a separate style resource.
		 */
		public static final int excel_2003_bottom_action_imagebutton = R.style.excel_2003_bottom_action_imagebutton;
		public static final int excel_2003_bottom_action_textview = R.style.excel_2003_bottom_action_textview;
		public static final int excel_2003_bottom_actioncatalog_item = R.style.excel_2003_bottom_actioncatalog_item;
		public static final int excel_2003_bottom_actioncatalog_text = R.style.excel_2003_bottom_actioncatalog_text;
		
		public static final int excel_2003_mainlout = R.style.excel_2003_mainlout;
		public static final int excel_2003_button = R.style.excel_2003_button;
		public static final int excel_2003_scroll_bottom = R.style.excel_2003_scroll_bottom;
		
		public static final int excel_2003_checkbox = R.style.excel_2003_checkbox;
		public static final int excel_2003_edittext = R.style.excel_2003_edittext;
		public static final int excel_2003_maintext = R.style.excel_2003_maintext;
		public static final int excel_2003_radiobutton = R.style.excel_2003_radiobutton;
		public static final int excel_2003_spinner = R.style.excel_2003_spinner;
		public static final int excel_2003_spinnertext = R.style.excel_2003_spinnertext;
		
		
		/**
		 * The public_office_dialog_ styles share their prefix with the dialog header and body
		 * drawables and view ids.
		 */
		public static final int public_office_dialog_header_layout = R.style.public_office_dialog_header_layout;
		public static final int public_office_dialog_Title = R.style.public_office_dialog_Title;
		public static final int public_office_dialog_body_layout = R.style.public_office_dialog_body_layout;
		public static final int public_office_dialog_mainText = R.style.public_office_dialog_mainText;
		
		/**
		 * The ExcelDialog* styles form one set: theme, style, positive and negative button, title,
		 * message, generic button and separator.
		 */
		public static final int ExcelDialogTheme = R.style.ExcelDialogTheme;
		public static final int ExcelDialogStyle = R.style.ExcelDialogStyle;
		public static final int ExcelDialogPositiveButtonStyle = R.style.ExcelDialogPositiveButtonStyle;
		public static final int ExcelDialogNegativeButtonStyle = R.style.ExcelDialogNegativeButtonStyle;
		public static final int ExcelDialogTitleStyle = R.style.ExcelDialogTitleStyle;
		public static final int ExcelDialogMessageStyle = R.style.ExcelDialogMessageStyle;
		public static final int ExcelDialogButtonStyle = R.style.ExcelDialogButtonStyle;
		public static final int ExcelDialogSeparator = R.style.ExcelDialogSeparator;
		
		public static final int Theme_NoBackground_NoTitle = R.style.Theme_NoBackground_NoTitle;
	}
	
	/**
	 * String arrays: the choices of the alignment, number format and font lists.
	 */
	public static final class AttrIds{
		/**
		 * Each value is an R.array id for Resources.getStringArray(int). The order of items inside
		 * each array comes from the resource file, not from this class.
		 */
		public static final int excel_2003_verticalAlignment = R.array.excel_2003_verticalAlignment;
		public static final int excel_2003_horizontalAlignment = R.array.excel_2003_horizontalAlignment;
		public static final int excel_2003_numberStyle = R.array.excel_2003_numberStyle;
		public static final int excel_2003_font = R.array.excel_2003_font;
		public static final int excel_2003_fontStyle = R.array.excel_2003_fontStyle;
		
		/**
		 * The special, currency, date and time arrays sit beside the format-cell number
		 * sub-layouts in LayoutIds.
		 */
		public static final int excel_2003_specialStyle = R.array.excel_2003_specialStyle;
		public static final int excel_2003_currencyStyle = R.array.excel_2003_currencyStyle;
		public static final int excel_2003_dateStyle = R.array.excel_2003_dateStyle;
		public static final int excel_2003_timeStyle = R.array.excel_2003_timeStyle;
	}
	
	/**
	 * Each field copies the R.anim id of the same name, for AnimationUtils.loadAnimation(Context,
	 * int). The six come as show and hidden pairs for the tool bar, the keyboard and the window.
	 */
	public static final class AnimIds{
		public static final int excel_tool_bar_show_anim = R.anim.excel_tool_bar_show_anim;
		public static final int excel_tool_bar_hidden_anim = R.anim.excel_tool_bar_hidden_anim;
		public static final int excel_keyboard_show_anim = R.anim.excel_keyboard_show_anim;
		public static final int excel_keyboard_hidden_anim = R.anim.excel_keyboard_hidden_anim;
		public static final int excel_window_show_anim = R.anim.excel_window_show_anim;
		public static final int excel_window_hidden_anim = R.anim.excel_window_hidden_anim;
		
	}

	public static final class MenuIds {
		/**
		 * Each field copies the R.menu id of the same name, for MenuInflater.inflate(int, Menu).
		 * The recovery context menu goes with the recovery list view ids.
		 */
		public static final int excel_2003_menu = R.menu.excel_2003_menu;

		public static final int recovery_list_context_menu = R.menu.recovery_list_context_menu;
	}
}
