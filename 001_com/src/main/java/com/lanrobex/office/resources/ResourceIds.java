/*
 * Exposes Android resource ids as int constants in five nested holders: views, drawables, strings,
 * layouts, and a MiscIds set of literal numbers. Callers pick the holder that fits the resource
 * kind and read a field. There are no methods, no shared state and no call order. PdfResourceIds
 * repeats every entry of the first four holders and adds more, while MiscIds exists only here.
 */
package com.lanrobex.office.resources;

/**
 * Groups resource ids from com.lanrobex.office.R by kind so callers reach them through one
 * class. Every field outside MiscIds copies the R field named on its right. Field names here may
 * differ from R, but the right-hand name must exist in R, so renaming or removing a resource there
 * breaks compilation until the matching line here changes.
 */
public final class ResourceIds {

	/**
	 * Holds 21 R.id view ids. In every line shown, the field name equals the R name on its right.
	 * All of these also appear in PdfResourceIds.ViewIds, which has 15 more.
	 */
	public static final class ViewIds {
		public static final int recovery_list_open = com.lanrobex.office.R.id.recovery_list_open;
		public static final int recovery_list_remove = com.lanrobex.office.R.id.recovery_list_remove;
		public static final int public_office_dialog_header = com.lanrobex.office.R.id.public_office_dialog_header;
		public static final int public_office_dialog_header_txt = com.lanrobex.office.R.id.public_office_dialog_header_txt;
		public static final int public_office_dialog_notice_msg_txt = com.lanrobex.office.R.id.public_office_dialog_notice_msg_txt;
		public static final int colorpicker_view = com.lanrobex.office.R.id.colorpicker_view;
		public static final int simplecolorpicker_view = com.lanrobex.office.R.id.simplecolorpicker_view;
		public static final int simplecolorpickerex_view = com.lanrobex.office.R.id.simplecolorpickerex_view;
		/**
		 * DrawableIds.timepicker_input has the same name but reads R.drawable, so which id a
		 * caller gets depends on the holder it names.
		 */
		public static final int timepicker_input = com.lanrobex.office.R.id.timepicker_input;
		public static final int increment = com.lanrobex.office.R.id.increment;
		public static final int decrement = com.lanrobex.office.R.id.decrement;
		/**
		 * StringIds.more_colors has the same name but is an R.string id for text, while this one
		 * identifies a view.
		 */
		public static final int more_colors = com.lanrobex.office.R.id.more_colors;
		public static final int RelativeLayout01 = com.lanrobex.office.R.id.RelativeLayout01;
		public static final int Layout = com.lanrobex.office.R.id.Layout;
		public static final int fileicon = com.lanrobex.office.R.id.fileicon;
		/**
		 * Here filename sits between fileicon and filepath, while PdfResourceIds lists it second;
		 * position carries no meaning in either class.
		 */
		public static final int filename = com.lanrobex.office.R.id.filename;
		public static final int filepath = com.lanrobex.office.R.id.filepath;
		public static final int document_recovery_title = com.lanrobex.office.R.id.document_recovery_title;
		/**
		 * LayoutIds.list below reads R.layout.list; this one is R.id.list, a view id, so the two
		 * are different resources despite the shared name.
		 */
		public static final int list = com.lanrobex.office.R.id.list;
		public static final int folder_btn = com.lanrobex.office.R.id.folder_btn;
		public static final int folder_listview = com.lanrobex.office.R.id.folder_listview;
	}

	/**
	 * Holds 47 R.drawable ids. PdfResourceIds.DrawableIds has all of them plus ten more, and it
	 * places folder and up before shadow instead of after the timepicker run.
	 */
	public static final class DrawableIds {
		public static final int white = com.lanrobex.office.R.drawable.white;
		public static final int black = com.lanrobex.office.R.drawable.black;
		public static final int blue = com.lanrobex.office.R.drawable.blue;
		public static final int violet = com.lanrobex.office.R.drawable.violet;
		public static final int red = com.lanrobex.office.R.drawable.red;
		/**
		 * The six zoom_bar_* and four zoombar* drawables are separate R fields, so renaming one
		 * naming pattern in R does not rename the other.
		 */
		public static final int zoom_bar_minus_active = com.lanrobex.office.R.drawable.zoom_bar_minus_active;
		public static final int zoom_bar_minus_focus = com.lanrobex.office.R.drawable.zoom_bar_minus_focus;
		public static final int zoom_bar_minus_selected = com.lanrobex.office.R.drawable.zoom_bar_minus_selected;
		public static final int zoom_bar_plus_active = com.lanrobex.office.R.drawable.zoom_bar_plus_active;
		public static final int zoom_bar_plus_focus = com.lanrobex.office.R.drawable.zoom_bar_plus_focus;
		public static final int zoom_bar_plus_selected = com.lanrobex.office.R.drawable.zoom_bar_plus_selected;
		public static final int zoombarminus = com.lanrobex.office.R.drawable.zoombarminus;
		public static final int zoombarminusinactive = com.lanrobex.office.R.drawable.zoombarminusinactive;
		public static final int zoombarplus = com.lanrobex.office.R.drawable.zoombarplus;
		public static final int zoombarplusinactive = com.lanrobex.office.R.drawable.zoombarplusinactive;
		public static final int public_office_dialog_header_bg = com.lanrobex.office.R.drawable.public_office_dialog_header_bg;
		public static final int public_office_dialog_body_bg = com.lanrobex.office.R.drawable.public_office_dialog_body_bg;
		public static final int shadow = com.lanrobex.office.R.drawable.shadow;
		/**
		 * Seventeen timepicker_* drawables follow. Each initializer reads only R and never a
		 * sibling field, so entries can be reordered or regrouped without changing any value.
		 */
		public static final int timepicker_up_normal = com.lanrobex.office.R.drawable.timepicker_up_normal;
		public static final int timepicker_up_pressed = com.lanrobex.office.R.drawable.timepicker_up_pressed;
		public static final int timepicker_up_disabled_focused = com.lanrobex.office.R.drawable.timepicker_up_disabled_focused;
		public static final int timepicker_up_selected = com.lanrobex.office.R.drawable.timepicker_up_selected;
		public static final int timepicker_up_disabled = com.lanrobex.office.R.drawable.timepicker_up_disabled;
		public static final int timepicker_up_btn = com.lanrobex.office.R.drawable.timepicker_up_btn;
		public static final int timepicker_down_btn = com.lanrobex.office.R.drawable.timepicker_down_btn;
		public static final int timepicker_down_normal = com.lanrobex.office.R.drawable.timepicker_down_normal;
		public static final int timepicker_down_pressed = com.lanrobex.office.R.drawable.timepicker_down_pressed;
		public static final int timepicker_down_disabled_focused = com.lanrobex.office.R.drawable.timepicker_down_disabled_focused;
		public static final int timepicker_down_selected = com.lanrobex.office.R.drawable.timepicker_down_selected;
		public static final int timepicker_down_disabled = com.lanrobex.office.R.drawable.timepicker_down_disabled;
		public static final int timepicker_input_normal = com.lanrobex.office.R.drawable.timepicker_input_normal;
		public static final int timepicker_input_pressed = com.lanrobex.office.R.drawable.timepicker_input_pressed;
		public static final int timepicker_input_selected = com.lanrobex.office.R.drawable.timepicker_input_selected;
		public static final int timepicker_input_disabled = com.lanrobex.office.R.drawable.timepicker_input_disabled;
		public static final int timepicker_input = com.lanrobex.office.R.drawable.timepicker_input;
		/**
		 * Folder and up come after the timepicker run here but before shadow in PdfResourceIds;
		 * moving a line in one class needs no matching move in the other.
		 */
		public static final int folder = com.lanrobex.office.R.drawable.folder;
		public static final int up = com.lanrobex.office.R.drawable.up;
		/**
		 * Ten back-button drawables close this holder: toolbar_btn_back_1 to _4 and six btn_back*
		 * variants. The numbered suffixes are part of the R names.
		 */
		public static final int toolbar_btn_back_1 = com.lanrobex.office.R.drawable.toolbar_btn_back_1;
		public static final int toolbar_btn_back_2 = com.lanrobex.office.R.drawable.toolbar_btn_back_2;
		public static final int toolbar_btn_back_3 = com.lanrobex.office.R.drawable.toolbar_btn_back_3;
		public static final int toolbar_btn_back_4 = com.lanrobex.office.R.drawable.toolbar_btn_back_4;
		public static final int btn_back = com.lanrobex.office.R.drawable.btn_back;
		public static final int btn_back_default = com.lanrobex.office.R.drawable.btn_back_default;
		public static final int btn_back_disable = com.lanrobex.office.R.drawable.btn_back_disable;
		public static final int btn_back_disable_focused = com.lanrobex.office.R.drawable.btn_back_disable_focused;
		public static final int btn_back_pressed = com.lanrobex.office.R.drawable.btn_back_pressed;
		public static final int btn_back_selected = com.lanrobex.office.R.drawable.btn_back_selected;
	}

	/**
	 * Holds 38 R.string ids. Each field is the id of a string resource, not its text. The text is
	 * resolved through Android resources at run time, so it can vary by locale while the id stays
	 * the same.
	 */
	public static final class StringIds {
		public static final int column_break_text = com.lanrobex.office.R.string.column_break_text;
		public static final int page_break_text = com.lanrobex.office.R.string.page_break_text;
		public static final int document_recovery_open = com.lanrobex.office.R.string.document_recovery_open;
		public static final int document_recovery_remove = com.lanrobex.office.R.string.document_recovery_remove;
		public static final int main_dialog_header_notice = com.lanrobex.office.R.string.main_dialog_header_notice;
		public static final int more_colors = com.lanrobex.office.R.string.more_colors;
		public static final int document_recovery_info = com.lanrobex.office.R.string.document_recovery_info;
		public static final int not_compatible_range_for_paste = com.lanrobex.office.R.string.not_compatible_range_for_paste;
		public static final int file_not_found = com.lanrobex.office.R.string.file_not_found;
		public static final int news_url = com.lanrobex.office.R.string.news_url;
		public static final int error_document_already_recovered = com.lanrobex.office.R.string.error_document_already_recovered;
		public static final int dlg_switch_task_title = com.lanrobex.office.R.string.dlg_switch_task_title;
		public static final int dlg_switch_task_message = com.lanrobex.office.R.string.dlg_switch_task_message;
		public static final int dlg_recover_title = com.lanrobex.office.R.string.dlg_recover_title;
		public static final int dlg_recover_message = com.lanrobex.office.R.string.dlg_recover_message;
		public static final int document_recovery_clear = com.lanrobex.office.R.string.document_recovery_clear;
		public static final int document_recovery = com.lanrobex.office.R.string.document_recovery;
		public static final int yes = com.lanrobex.office.R.string.yes;
		public static final int no = com.lanrobex.office.R.string.no;
		public static final int olive_word = com.lanrobex.office.R.string.olive_word;
		public static final int olive_excel = com.lanrobex.office.R.string.olive_excel;
		public static final int app_name = com.lanrobex.office.R.string.app_name;
		public static final int select_folder = com.lanrobex.office.R.string.select_folder;
		/**
		 * From cancel down to up_level the entries run in alphabetical order. The same entries in
		 * PdfResourceIds are in another order, which does not matter, since each field stands
		 * alone.
		 */
		public static final int cancel = com.lanrobex.office.R.string.cancel;
		public static final int cannot_rename_to = com.lanrobex.office.R.string.cannot_rename_to;
		public static final int close = com.lanrobex.office.R.string.close;
		public static final int file_can_not_open = com.lanrobex.office.R.string.file_can_not_open;
		public static final int file_corrupted = com.lanrobex.office.R.string.file_corrupted;
		public static final int ga_trackingId = com.lanrobex.office.R.string.ga_trackingId;
		public static final int invalid_password = com.lanrobex.office.R.string.invalid_password;
		public static final int io_exception = com.lanrobex.office.R.string.io_exception;
		public static final int not_enough_memory = com.lanrobex.office.R.string.not_enough_memory;
		public static final int ok = com.lanrobex.office.R.string.ok;
		public static final int unknown_error = com.lanrobex.office.R.string.unknown_error;
		public static final int unsupported_cryptography = com.lanrobex.office.R.string.unsupported_cryptography;
		public static final int unsupported_file_format = com.lanrobex.office.R.string.unsupported_file_format;
		public static final int untitled_word_doc = com.lanrobex.office.R.string.untitled_word_doc;
		public static final int up_level = com.lanrobex.office.R.string.up_level;
	}

	/**
	 * Holds nine R.layout ids. PdfResourceIds.LayoutIds holds the same nine and also pdf_buttons
	 * and pdf_outline_entry.
	 */
	public static final class LayoutIds {
		public static final int public_office_dialog_notice_msg = com.lanrobex.office.R.layout.public_office_dialog_notice_msg;
		public static final int simple_color_picker_ex_dlg = com.lanrobex.office.R.layout.simple_color_picker_ex_dlg;
		public static final int simple_color_picker_dlg = com.lanrobex.office.R.layout.simple_color_picker_dlg;
		public static final int number_picker = com.lanrobex.office.R.layout.number_picker;
		public static final int color_picker_dialog = com.lanrobex.office.R.layout.color_picker_dialog;
		public static final int document_recovery_dialog = com.lanrobex.office.R.layout.document_recovery_dialog;
		public static final int public_folder_chooser = com.lanrobex.office.R.layout.public_folder_chooser;
		public static final int public_filechooser_row = com.lanrobex.office.R.layout.public_filechooser_row;
		public static final int list = com.lanrobex.office.R.layout.list;
	}

	/**
	 * Unlike the other holders, these five are literal ints, not copies of R fields. Renaming or
	 * removing a resource never breaks compilation here, and a changed resource id is not picked
	 * up. A static final int with a literal initializer is a compile-time constant, so javac
	 * copies the number into each caller, and a new value here reaches callers only after they are
	 * recompiled.
	 */
	public static final class MiscIds {
		/**
		 * The fields are not in numeric order. Nothing checks these five numbers against R or
		 * against each other.
		 */
		public static final int menu_bg = 2131361795;
		public static final int bar = 2131361796;
		public static final int greytext_dialog = 2131361794;
		public static final int maintext_dialog = 2131361792;
		public static final int maintext_spinner = 2131361793;
	}
}
