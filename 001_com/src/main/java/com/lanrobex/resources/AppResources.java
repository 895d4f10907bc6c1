/*
 * Groups Android resource ids as int constants, split into nested classes by kind: strings,
 * layouts, view ids and drawables. Each constant is a compile-time value, so Java inlines the
 * number into any code that uses it, and nothing here checks that the number exists in the
 * packaged resources. The numbers must therefore be kept in step with the resource table they
 * refer to. The nested class name is part of the meaning, since names such as list and more_colors
 * appear in more than one group with different values.
 */
package com.lanrobex.resources;

/**
 * Holds no state of its own; only the nested classes carry values, and callers reach them as
 * AppResources.Strings.ok and so on.
 */
public final class AppResources {
	/**
	 * String resource ids.
	 */
	public static final class Strings {		
		/**
		 * No two values in Strings are equal, so a number met at run time maps back to a single
		 * name here; the source order does not follow numeric order.
		 */
		public static final int app_name = 2131165184;		
	    /**
	     * This is the id of a string resource that holds the tracking id, not the tracking id
	     * itself, so it must be resolved through the resources before use.
	     */
	    public static final int ga_trackingId = 2131165197;
		public static final int confirm_exit = 2131165235;
		public static final int loading = 2131165236;
		public static final int ok = 2131165199;
		public static final int cancel=2131165198;
		public static final int up_level=2131165201;
		public static final int close=2131165200;
		public static final int open_error=2131165234;
		public static final int not_enough_memory=2131165202;
		
		public static final int unsupported_file_format=2131165204;
		
		public static final int invalid_password=2131165203;

		public static final int io_exception = 2131165205;

		public static final int file_corrupted = 2131165208;
		

		public static final int unknown_error = 2131165207;
		
		public static final int unsupported_cryptography = 2131165209;
		
		public static final int column_break_text = 2131165212;
		
		public static final int page_break_text = 2131165211;
		
		public static final int untitled_word_doc = 2131165210;
		
		
		public static final int document_recovery_open = 2131165213;
		
		public static final int document_recovery_remove = 2131165214;
		
		public static final int main_dialog_header_notice = 2131165215;
		
		/**
		 * Same name as Ids.more_colors but a different value: this one names text, the other a
		 * view, so the two must always be qualified by their nested class.
		 */
		public static final int more_colors = 2131165216;
		
		public static final int select_folder = 2131165217;
		
		public static final int document_recovery_info = 2131165218;
		
		public static final int cannot_rename_to = 2131165206;
		public static final int file_not_found = 2131165220;
		public static final int not_compatible_range_for_paste = 2131165219;
		public static final int welcome_to_olive = 2131165237;
		/**
		 * The id of a string resource containing the address, not the address itself; an int
		 * cannot be used as a link without resolving it first.
		 */
		public static final int news_url=2131165221;
		public static final int dlg_switch_task_title = 2131165223;
		public static final int dlg_switch_task_message = 2131165224;
		public static final int dlg_recover_title = 2131165225;
		public static final int dlg_recover_message = 2131165226;
		public static final int error_document_already_recovered = 2131165222;
		
		public static final int document_recovery_clear = 2131165227;
		public static final int document_recovery = 2131165228;
		public static final int yes = 2131165229;
		public static final int no = 2131165230;
		public static final int olive_word = 2131165231;
		public static final int olive_excel = 2131165232;
		public static final int file_can_not_open = 2131165233;
	}
	
	/**
	 * Layout resource ids.
	 */
	public static final class Layouts{
		/**
		 * Layout ids for inflating whole screens or dialogs; Layouts.list is a different number
		 * from Ids.list, which names a view inside a layout.
		 */
		public static final int document_recovery_dialog=2130903045;
		public static final int list=2130903119;
		public static final int public_filechooser_row=2130903129;
		public static final int public_folder_chooser=2130903130;
		public static final int public_office_dialog_notice_msg=2130903131;
		public static final int number_picker=2130903122;
		public static final int color_picker_dialog=2130903044;
		public static final int simple_color_picker_dlg=2130903132;
		public static final int simple_color_picker_ex_dlg=2130903133;
		public static final int txt_main=2130903134;
		public static final int chm_content_list_view=2130903042;
		public static final int chm_viewer=2130903043;
		public static final int mht_main=2130903121;
	}
	/**
	 * View ids.
	 */
	public static final class Ids{
		/**
		 * View ids are looked up inside an already inflated layout, so each one only resolves when
		 * the layout that declares it is on screen.
		 */
		public static final int list=2131623983;
		public static final int recovery_list_open = 2131624461;
		public static final int recovery_list_remove = 2131624462;
		public static final int document_recovery_title=2131623953;
		public static final int webview=2131624225;
		public static final int timepicker_input=2131624227;
		public static final int increment=2131624228;
		public static final int decrement=2131624226;
		public static final int iv = 2131623949;
		public static final int Layout=2131624263;
		public static final int public_office_dialog_header=2131624270;
		public static final int public_office_dialog_header_txt=2131624271;
		public static final int public_office_dialog_notice_msg_txt=2131624272;
		public static final int RelativeLayout01=2131624265;
		public static final int fileicon=2131624264;
		public static final int tv=2131623950;
		public static final int filename=2131624266;
		public static final int filepath=2131624267;
		public static final int folder_btn=2131624268;
		public static final int folder_listview=2131624269;
		public static final int colorpicker_view=2131623952;
		public static final int simplecolorpicker_view=2131624273;
		public static final int simplecolorpickerex_view=2131624274;
		public static final int more_colors=2131624275;
		public static final int txtwebview=2131624276;
		public static final int chmWebView=2131623951;
	}
	/**
	 * Drawable resource ids.
	 */
	public static final class Drawables{
		/**
		 * Drawable ids; several families share a prefix and differ by a state suffix such as
		 * normal, pressed, selected, focused or disabled, as with timepicker_up, timepicker_down,
		 * btn_back and zoom_bar, and each state has its own id.
		 */
		public static final int timepicker_up_btn=2130837949;
		public static final int timepicker_down_btn=2130837938;
		public static final int timepicker_up_selected=2130837954;
		public static final int timepicker_up_pressed=2130837953;
		public static final int timepicker_down_selected=2130837943;
		public static final int timepicker_down_pressed=2130837942;
		/**
		 * The colour names here are ids of drawables, not colour values, so the int cannot be used
		 * as an ARGB colour.
		 */
		public static final int black=2130838211;
		public static final int blue=2130838212;
		public static final int red=2130838214;
		public static final int violet=2130838213;
		public static final int white=2130838210;
		public static final int shadow=2130837933;
		public static final int chm_chapter=2130837516;
		public static final int chm_dir=2130837517;
		public static final int chm_open_dir=2130837518;
		public static final int folder=2130837854;
		public static final int up=2130837993;
		public static final int public_office_dialog_body_bg=2130837929;
		public static final int public_office_dialog_header_bg=2130837930;
		public static final int timepicker_input=2130837944;
		public static final int btn_back=2130837509;
		public static final int btn_back_default=2130837510;
		public static final int btn_back_disable=2130837511;
		public static final int btn_back_disable_focused=2130837512;
		public static final int btn_back_pressed=2130837513;
		public static final int btn_back_selected=2130837514;
		public static final int timepicker_down_disabled=2130837939;
		public static final int timepicker_down_disabled_focused=2130837940;
		public static final int timepicker_down_normal=2130837941;
		public static final int timepicker_input_disabled=2130837945;
		public static final int timepicker_input_normal=2130837946;
		public static final int timepicker_input_pressed=2130837947;
		public static final int timepicker_input_selected=2130837948;
		public static final int timepicker_up_disabled=2130837950;
		public static final int timepicker_up_disabled_focused=2130837951;
		public static final int timepicker_up_normal=2130837952;
		/**
		 * The numbered variants are separate drawables with distinct ids, not indexes into one
		 * image.
		 */
		public static final int toolbar_btn_back_1=2130837955;
		public static final int toolbar_btn_back_2=2130837956;
		public static final int toolbar_btn_back_3=2130837957;
		public static final int toolbar_btn_back_4=2130837958;
		public static final int zoom_bar_minus_active=2130838200;
		public static final int zoom_bar_minus_focus=2130838201;
		public static final int zoom_bar_minus_selected=2130838202;
		public static final int zoom_bar_plus_active=2130838203;
		public static final int zoom_bar_plus_focus=2130838204;
		public static final int zoom_bar_plus_selected=2130838205;
		public static final int zoombarminus=2130838206;
		public static final int zoombarminusinactive=2130838207;
		public static final int zoombarplus=2130838208;
		public static final int zoombarplusinactive=2130838209;
	}
}
