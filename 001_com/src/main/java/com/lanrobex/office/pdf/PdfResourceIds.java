/*
 * Exposes Android resource ids as int constants in four nested holders, for layouts, view ids,
 * drawables and strings. Beside the shared office set it adds pdf_buttons, pdf_outline_entry, the
 * search, page and bar view ids, and more drawables and strings. The holders have no methods and
 * share no state. A caller picks the holder for the resource kind and reads a field, so no setup
 * or call order is needed. The outer class declares nothing but the four holders.
 */
package com.lanrobex.office.pdf;

import com.lanrobex.office.R;

/**
 * Follows the same pattern as ResourceIds, through the imported com.lanrobex.office.R. Each
 * field copies the R field named on its right, so removing that resource from R breaks compilation
 * here. The shared entries repeat those in ResourceIds in a different order, and PDF-only ids are
 * added. The two classes are not linked, so a resource added to one needs its own entry in the
 * other if both should expose it.
 */
public final class PdfResourceIds {
    /**
     * Holds R.layout ids: the nine that ResourceIds.LayoutIds also lists, in another order, then
     * pdf_buttons and pdf_outline_entry. All ids are plain ints, so nothing in the type system
     * stops a view or drawable id from being passed where a layout is expected; only the holder
     * name shows the kind.
     */
    public static final class LayoutIds {
        public static final int number_picker = R.layout.number_picker;
        public static final int public_office_dialog_notice_msg = R.layout.public_office_dialog_notice_msg;
        public static final int public_filechooser_row = R.layout.public_filechooser_row;
        public static final int public_folder_chooser = R.layout.public_folder_chooser;
        /**
         * Same field name as ViewIds.list, but this one reads R.layout.list, so the holder
         * qualifier decides which kind of id a caller gets.
         */
        public static final int list = R.layout.list;
        public static final int color_picker_dialog = R.layout.color_picker_dialog;
        public static final int document_recovery_dialog = R.layout.document_recovery_dialog;
        public static final int simple_color_picker_dlg = R.layout.simple_color_picker_dlg;
        public static final int simple_color_picker_ex_dlg = R.layout.simple_color_picker_ex_dlg;
        /**
         * These two layouts have no counterpart in ResourceIds, so code that needs them has to
         * read this class.
         */
        public static final int pdf_buttons = R.layout.pdf_buttons;
        public static final int pdf_outline_entry = R.layout.pdf_outline_entry;
    }

    /**
     * Holds 36 R.id view ids. The first block is the 21 ids of ResourceIds.ViewIds plus cancel and
     * switcher. The blank-line groups after it add the search, page and bar ids, and title sits on
     * its own at the end.
     */
    public static final class ViewIds {
        /**
         * This is R.id.cancel, a view id. StringIds.cancel further down reads R.string.cancel, a
         * different resource, so the two are not interchangeable even though the names match.
         */
        public static final int cancel = R.id.cancel;
        public static final int filename = R.id.filename;
        public static final int recovery_list_open = R.id.recovery_list_open;
        public static final int recovery_list_remove = R.id.recovery_list_remove;
        public static final int public_office_dialog_header_txt = R.id.public_office_dialog_header_txt;
        public static final int public_office_dialog_header = R.id.public_office_dialog_header;
        public static final int public_office_dialog_notice_msg_txt = R.id.public_office_dialog_notice_msg_txt;
        public static final int colorpicker_view = R.id.colorpicker_view;
        public static final int simplecolorpicker_view = R.id.simplecolorpicker_view;
        public static final int simplecolorpickerex_view = R.id.simplecolorpickerex_view;
        public static final int folder_btn = R.id.folder_btn;
        public static final int list = R.id.list;
        public static final int folder_listview = R.id.folder_listview;
        /**
         * DrawableIds.timepicker_input has the same name but reads R.drawable instead of R.id.
         */
        public static final int timepicker_input = R.id.timepicker_input;
        public static final int increment = R.id.increment;
        public static final int decrement = R.id.decrement;
        /**
         * StringIds.more_colors has the same name but is an R.string id, so it names text rather
         * than a view.
         */
        public static final int more_colors = R.id.more_colors;
        public static final int RelativeLayout01 = R.id.RelativeLayout01;
        public static final int Layout = R.id.Layout;
        public static final int fileicon = R.id.fileicon;
        public static final int filepath = R.id.filepath;
        public static final int document_recovery_title = R.id.document_recovery_title;
        public static final int switcher = R.id.switcher;

        /**
         * The search ids, like the whole group that follows, have no entry in ResourceIds.ViewIds.
         * The blank lines only group the fields and do not change any value.
         */
        public static final int searchButton = R.id.searchButton;
        public static final int searchBack = R.id.searchBack;
        public static final int searchForward = R.id.searchForward;
        public static final int searchText = R.id.searchText;
        public static final int docNameText = R.id.docNameText;
        /**
         * lowerButtons through topBar2 are further view ids that exist only in this class; each
         * one still has to exist under the same name in R.id.
         */
        public static final int lowerButtons = R.id.lowerButtons;
        public static final int outlineButton = R.id.outlineButton;
        public static final int pageSlider = R.id.pageSlider;
        public static final int pageNumber = R.id.pageNumber;
        public static final int page = R.id.page;
        public static final int topBar = R.id.topBar;
        public static final int topBar2 = R.id.topBar2;

        /**
         * R.id.title is kept apart from the groups above, and it is also absent from ResourceIds.
         */
        public static final int title = R.id.title;
    }

    /**
     * Holds 57 R.drawable ids. These are the 47 of ResourceIds.DrawableIds, with folder and up
     * placed before shadow instead of after the timepicker run, followed by ten that only this
     * class has, from outline to word_search.
     */
    public static final class DrawableIds {
        public static final int white = R.drawable.white;
        public static final int black = R.drawable.black;
        public static final int blue = R.drawable.blue;
        public static final int violet = R.drawable.violet;
        public static final int red = R.drawable.red;
        /**
         * The six zoom_bar_* entries and the four zoombar* entries below them are separate R
         * fields, so renaming one naming pattern in R leaves the other untouched.
         */
        public static final int zoom_bar_minus_active = R.drawable.zoom_bar_minus_active;
        public static final int zoom_bar_minus_focus = R.drawable.zoom_bar_minus_focus;
        public static final int zoom_bar_minus_selected = R.drawable.zoom_bar_minus_selected;
        public static final int zoom_bar_plus_active = R.drawable.zoom_bar_plus_active;
        public static final int zoom_bar_plus_focus = R.drawable.zoom_bar_plus_focus;
        public static final int zoom_bar_plus_selected = R.drawable.zoom_bar_plus_selected;
        public static final int zoombarminus = R.drawable.zoombarminus;
        public static final int zoombarminusinactive = R.drawable.zoombarminusinactive;
        public static final int zoombarplus = R.drawable.zoombarplus;
        public static final int zoombarplusinactive = R.drawable.zoombarplusinactive;
        public static final int public_office_dialog_header_bg = R.drawable.public_office_dialog_header_bg;
        public static final int public_office_dialog_body_bg = R.drawable.public_office_dialog_body_bg;
        public static final int folder = R.drawable.folder;
        public static final int up = R.drawable.up;
        public static final int shadow = R.drawable.shadow;
        /**
         * Each initializer reads only R, never a sibling field, so entries in this run of
         * seventeen timepicker_* drawables, or anywhere else here, can be moved or regrouped
         * without changing a value.
         */
        public static final int timepicker_up_normal = R.drawable.timepicker_up_normal;
        public static final int timepicker_up_pressed = R.drawable.timepicker_up_pressed;
        public static final int timepicker_up_disabled_focused = R.drawable.timepicker_up_disabled_focused;
        public static final int timepicker_up_selected = R.drawable.timepicker_up_selected;
        public static final int timepicker_up_disabled = R.drawable.timepicker_up_disabled;
        public static final int timepicker_up_btn = R.drawable.timepicker_up_btn;
        public static final int timepicker_down_btn = R.drawable.timepicker_down_btn;
        public static final int timepicker_down_normal = R.drawable.timepicker_down_normal;
        public static final int timepicker_down_pressed = R.drawable.timepicker_down_pressed;
        public static final int timepicker_down_disabled_focused = R.drawable.timepicker_down_disabled_focused;
        public static final int timepicker_down_selected = R.drawable.timepicker_down_selected;
        public static final int timepicker_down_disabled = R.drawable.timepicker_down_disabled;
        public static final int timepicker_input_normal = R.drawable.timepicker_input_normal;
        public static final int timepicker_input_pressed = R.drawable.timepicker_input_pressed;
        public static final int timepicker_input_selected = R.drawable.timepicker_input_selected;
        public static final int timepicker_input_disabled = R.drawable.timepicker_input_disabled;
        public static final int timepicker_input = R.drawable.timepicker_input;
        /**
         * The four toolbar_btn_back_* entries and the six btn_back* entries close the part shared
         * with ResourceIds. The numbered suffixes belong to the R names and must stay exactly as
         * written.
         */
        public static final int toolbar_btn_back_1 = R.drawable.toolbar_btn_back_1;
        public static final int toolbar_btn_back_2 = R.drawable.toolbar_btn_back_2;
        public static final int toolbar_btn_back_3 = R.drawable.toolbar_btn_back_3;
        public static final int toolbar_btn_back_4 = R.drawable.toolbar_btn_back_4;
        public static final int btn_back = R.drawable.btn_back;
        public static final int btn_back_default = R.drawable.btn_back_default;
        public static final int btn_back_disable = R.drawable.btn_back_disable;
        public static final int btn_back_disable_focused = R.drawable.btn_back_disable_focused;
        public static final int btn_back_pressed = R.drawable.btn_back_pressed;
        public static final int btn_back_selected = R.drawable.btn_back_selected;
        /**
         * Outline through word_search are the ten drawables that only this class exposes;
         * ResourceIds has no counterpart for any of them.
         */
        public static final int outline = R.drawable.outline;
        public static final int tiled_background = R.drawable.tiled_background;
        public static final int darkdenim3 = R.drawable.darkdenim3;
        public static final int back = R.drawable.back;
        public static final int forward = R.drawable.forward;
        public static final int x_close = R.drawable.x_close;
        public static final int page_num= R.drawable.page_num;
        public static final int slider = R.drawable.slider;
        public static final int busy = R.drawable.busy;
        public static final int word_search = R.drawable.word_search;
    }

    /**
     * Holds 48 R.string ids: all 38 of ResourceIds.StringIds, plus enter_password and the nine
     * from pdf_environment to search_hint. Each field is the id of a string resource, not its
     * text; the text has to be looked up through Android resources at run time.
     */
    public static final class StringIds {
        public static final int column_break_text = R.string.column_break_text;
        public static final int page_break_text = R.string.page_break_text;
        public static final int document_recovery_open = R.string.document_recovery_open;
        public static final int document_recovery_remove = R.string.document_recovery_remove;
        public static final int main_dialog_header_notice = R.string.main_dialog_header_notice;
        public static final int more_colors = R.string.more_colors;
        public static final int document_recovery_info = R.string.document_recovery_info;
        public static final int not_compatible_range_for_paste = R.string.not_compatible_range_for_paste;
        /**
         * enter_password exists only here and sits among shared entries, so comparing this holder
         * with ResourceIds.StringIds line by line will not match up past this point.
         */
        public static final int enter_password = R.string.enter_password;
        public static final int file_not_found = R.string.file_not_found;
        public static final int news_url = R.string.news_url;
        public static final int error_document_already_recovered = R.string.error_document_already_recovered;
        public static final int dlg_switch_task_title = R.string.dlg_switch_task_title;
        public static final int dlg_switch_task_message = R.string.dlg_switch_task_message;
        public static final int dlg_recover_title = R.string.dlg_recover_title;
        public static final int dlg_recover_message = R.string.dlg_recover_message;
        public static final int document_recovery_clear = R.string.document_recovery_clear;
        public static final int document_recovery = R.string.document_recovery;
        public static final int yes = R.string.yes;
        public static final int no = R.string.no;
        public static final int olive_word = R.string.olive_word;
        public static final int olive_excel = R.string.olive_excel;
        public static final int app_name = R.string.app_name;
        /**
         * These nine strings have no counterpart in ResourceIds. Names such as searching_ and
         * no_further_occurences_found must match R character for character, so they cannot be
         * tidied without renaming the resource too.
         */
        public static final int pdf_environment = R.string.pdf_environment;
        public static final int sdk_low = R.string.sdk_low;
        public static final int no_further_occurences_found = R.string.no_further_occurences_found;
        public static final int open_failed = R.string.open_failed;
        public static final int search_document = R.string.search_document;
        public static final int outline_title = R.string.outline_title;
        public static final int searching_ = R.string.searching_;
        public static final int search_not_found = R.string.search_not_found;
        public static final int search_hint = R.string.search_hint;
        /**
         * From select_folder on, the shared strings resume, in a different order from ResourceIds,
         * where the entries after select_folder are alphabetical.
         */
        public static final int select_folder = R.string.select_folder;
        public static final int ok = R.string.ok;
        public static final int cancel = R.string.cancel;
        public static final int close = R.string.close;
        public static final int file_corrupted = R.string.file_corrupted;
        public static final int up_level = R.string.up_level;
        public static final int untitled_word_doc = R.string.untitled_word_doc;
        public static final int file_can_not_open = R.string.file_can_not_open;
        public static final int unknown_error = R.string.unknown_error;
        public static final int unsupported_cryptography = R.string.unsupported_cryptography;
        public static final int unsupported_file_format = R.string.unsupported_file_format;
        public static final int invalid_password = R.string.invalid_password;
        public static final int not_enough_memory = R.string.not_enough_memory;
        public static final int io_exception = R.string.io_exception;
        public static final int cannot_rename_to = R.string.cannot_rename_to;
        /**
         * ga_trackingId is shared with ResourceIds.StringIds. Like every field here it holds the
         * resource id, so the actual string value lives in the resource files, not in this class.
         */
        public static final int ga_trackingId = R.string.ga_trackingId;
    }
}
