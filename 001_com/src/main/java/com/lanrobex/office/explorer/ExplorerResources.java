/*
 * Holds the integer resource ids the explorer code looks up by name, one public static final int
 * per resource, sorted into nested classes by kind: animations, xml, colors, dimensions,
 * drawables, view ids, strings, styles, layouts, raw files and styleable attribute arrays. Each
 * group is its own class, so one simple name can exist in several groups and is told apart only by
 * the group that qualifies it, as with slide_show in DrawableRes, StringRes and RawRes. Within a
 * group, some fields get their value in the declaration and are compile-time constants that javac
 * copies into callers. The rest are blank finals set in that group's static block and read from
 * this class at run time. Nothing here holds mutable state apart from the contents of the two
 * StyleableRes arrays, and no call order is needed: a group's static block runs by itself, at the
 * latest on the first read of one of its blank finals.
 */
package com.lanrobex.office.explorer;

/**
 * Resource ids of the explorer, grouped by resource type.
 */
public final class ExplorerResources {
	/**
	 * Six animation ids. The four slide fields are inline constants running 2130968586 to
	 * 2130968589 in steps of one. menu_enter and menu_exit are set in the static block and are the
	 * only fields here whose reads make AnimRes initialize, because reads of the inline ones are
	 * replaced by their numbers at compile time.
	 */
	public static final class AnimRes {
		/**
		 * A blank final is not a constant expression, so a switch case label naming
		 * AnimRes.menu_enter fails to compile. A case label naming one of the inline slide ids a
		 * few fields down is accepted.
		 */
		public static final int menu_enter;
		public static final int menu_exit;
		/**
		 * Assigned in its declaration, so this is a compile-time constant. A caller compiled
		 * against it stores 2130968586 in its own class file and keeps that number even if the
		 * value here changes, until the caller is recompiled.
		 */
		public static final int umeng_fb_slide_in_from_left = 2130968586;
		public static final int umeng_fb_slide_in_from_right = 2130968587;
		public static final int umeng_fb_slide_out_from_left = 2130968588;
		public static final int umeng_fb_slide_out_from_right = 2130968589;

		static {
			// Each blank final of the group must be assigned exactly once in this block, or javac
			// rejects the class. Here menu_enter gets 2130968582 and menu_exit gets 2130968583,
			// the two numbers just below the inline slide ids.
			menu_enter = 2130968582;
			menu_exit = 2130968583;
		}
	}

	/**
	 * Holds a single xml id, kept as a blank final. The first read of explorer_update_address
	 * always runs the static block first, if it has not run yet.
	 */
	public static final class XmlRes {
		/**
		 * Not the same field as LayoutRes.explorer_dialog_update_address (2130903092) or
		 * LayoutRes.explorer_update_address_item (2130903118), which share the name stem but hold
		 * other values. Pick the group that matches the kind of resource being loaded.
		 */
		public static final int explorer_update_address;

		static {
			// 2131492864 is the only value in XmlRes. Adding an xml id means adding a field above
			// and, if it is left blank there, one assignment here as well.
			explorer_update_address = 2131492864;
		}
	}

	/**
	 * Color ids: twelve inline constants and three blank finals (null_color, pure_white,
	 * text_color). Fields are sorted by name, not by value. maintext_dialog at 2131361792 is the
	 * smallest id here, and the last-declared normal button color at 2131361806 is the largest.
	 */
	public static final class ColorRes {
		public static final int bar = 2131361796;
		public static final int explorer_blue = 2131361801;
		public static final int explorer_dialog_gray = 2131361802;
		public static final int explorer_new_document_tab_bg = 2131361803;
		public static final int explorer_split_line = 2131361798;
		public static final int explorer_text_color_gray = 2131361804;
		/**
		 * greytext_dialog, maintext_dialog and maintext_spinner take 2131361794, 2131361792 and
		 * 2131361793. Declaration order here says nothing about numeric order, so read the number
		 * on each field rather than inferring it from neighbours.
		 */
		public static final int greytext_dialog = 2131361794;
		public static final int maintext_dialog = 2131361792;
		public static final int maintext_spinner = 2131361793;
		public static final int menu_bg = 2131361795;
		/**
		 * Once the static block runs, it holds 2131361799, a nonzero id like every other field in
		 * this group. The field name does not make the value zero or special.
		 */
		public static final int null_color;
		public static final int pure_white;
		public static final int text_color;
		public static final int umeng_fb_color_btn_normal = 2131361806;
		public static final int umeng_fb_color_btn_pressed = 2131361805;

		static {
			// The three blank finals take 2131361797, 2131361799 and 2131361800. They fill gaps
			// between the inline values, such as 2131361798 for explorer_split_line, so the
			// numbers of both kinds interleave and neither list alone shows which numbers are
			// taken.
			null_color = 2131361799;
			pure_white = 2131361800;
			text_color = 2131361797;
		}
	}

	/**
	 * Three dimension ids with values 2131427328, 2131427329 and 2131427330 in declaration order.
	 * The first two are inline constants, and actionbar_item_width is set in the static block.
	 */
	public static final class DimenRes {
		public static final int actionbar_height = 2131427328;
		public static final int actionbar_item_height = 2131427329;
		/**
		 * Reading DimenRes.actionbar_item_width initializes DimenRes. Reading actionbar_height or
		 * actionbar_item_height does not, because javac has already replaced those reads with
		 * their numbers.
		 */
		public static final int actionbar_item_width;

		static {
			actionbar_item_width = 2131427330;
		}
	}

	/**
	 * Drawable ids, the largest group, mixing inline constants with blank finals assigned in the
	 * single static block at the end of the class. A field with no initializer in this list must
	 * appear exactly once in that block.
	 */
	public static final class DrawableRes {
		/**
		 * actionbar_back_indicator (2130837504, the smallest DrawableRes id) and
		 * explorer_actionbar_back_indicator (2130837714) are separate fields. Adding or dropping
		 * the explorer_ prefix changes which id a caller gets.
		 */
		public static final int actionbar_back_indicator = 2130837504;
		public static final int aoshi = 2130837505;
		public static final int aoshi_dialog_bg = 2130837506;
		public static final int bg = 2130837508;
		/**
		 * The five one-word color names are the five largest values in DrawableRes: white
		 * 2130838210, black 2130838211, blue 2130838212, violet 2130838213 and red 2130838214.
		 * They sit apart from the rest of the explorer drawables.
		 */
		public static final int black = 2130838211;
		public static final int blue = 2130838212;
		/**
		 * The six btn_back fields are inline and run 2130837509 to 2130837514 in declaration
		 * order, one number per suffix.
		 */
		public static final int btn_back = 2130837509;
		public static final int btn_back_default = 2130837510;
		public static final int btn_back_disable = 2130837511;
		public static final int btn_back_disable_focused = 2130837512;
		public static final int btn_back_pressed = 2130837513;
		public static final int btn_back_selected = 2130837514;
		public static final int explorer_4_stars = 2130837708;
		public static final int explorer_5_stars = 2130837709;
		/**
		 * DrawableRes.explorer_about (2130837710) and StringRes.explorer_about (2131165281) share
		 * a name but are different fields. With both groups' members statically imported by
		 * wildcard, an unqualified explorer_about would not compile as an ambiguous reference.
		 */
		public static final int explorer_about = 2130837710;
		public static final int explorer_about_pressed = 2130837711;
		public static final int explorer_about_unpressed = 2130837712;
		public static final int explorer_action_bar_bg = 2130837713;
		public static final int explorer_actionbar_back_indicator = 2130837714;
		public static final int explorer_add_account = 2130837715;
		public static final int explorer_bg = 2130837716;
		public static final int explorer_check_box = 2130837717;
		public static final int explorer_christmas_2013 = 2130837718;
		/**
		 * Blank final, set to 2130837719 in the static block. The inline explorer_christmas_2013
		 * just above is 2130837718 and the inline explorer_cloud_img is 2130837722, so inline and
		 * blank values interleave across the three cloud icon fields.
		 */
		public static final int explorer_cloud_icon_box;
		public static final int explorer_cloud_icon_dropbox;
		public static final int explorer_cloud_icon_gdocs;
		public static final int explorer_cloud_img = 2130837722;
		public static final int explorer_cloud_service_icon;
		public static final int explorer_current_path;
		public static final int explorer_default_icon_excel = 2130837725;
		public static final int explorer_default_icon_ppt = 2130837726;
		public static final int explorer_default_icon_unknown = 2130837727;
		public static final int explorer_default_icon_word = 2130837728;
		public static final int explorer_dialog_bg = 2130837729;
		public static final int explorer_dialog_button_bg = 2130837730;
		public static final int explorer_dialog_button_text = 2130837731;
		public static final int explorer_dialog_divider = 2130837732;
		public static final int explorer_external_storage_icon;
		public static final int explorer_feedback = 2130837734;
		public static final int explorer_feedback_pressed = 2130837735;
		public static final int explorer_feedback_unpressed = 2130837736;
		public static final int explorer_file_starred = 2130837737;
		public static final int explorer_file_unstarred = 2130837738;
		public static final int explorer_ftp_adresse_bg = 2130837739;
		public static final int explorer_ftp_btn = 2130837740;
		/**
		 * explorer_ftp_btn_start and explorer_ftp_btn_stop are blank finals 2130837741 and
		 * 2130837742. The explorer_ftp_btn field right before them is the inline 2130837740, so
		 * the three are consecutive but only the last two are read at run time.
		 */
		public static final int explorer_ftp_btn_start;
		public static final int explorer_ftp_btn_stop;
		public static final int explorer_ftp_entrance_bg = 2130837743;
		public static final int explorer_ftp_entrance_help = 2130837744;
		public static final int explorer_ftp_notification;
		public static final int explorer_function_icon;
		public static final int explorer_icon_newfile;
		public static final int explorer_internal_storage;
		public static final int explorer_internal_storage_icon;
		public static final int explorer_list_bg = 2130837750;
		public static final int explorer_list_bg_part = 2130837751;
		public static final int explorer_list_divider = 2130837752;
		/**
		 * Blank final 2130837753, while its unselected partner on the next line is the inline
		 * 2130837754. The pair differs by one, but only this field is read from DrawableRes at run
		 * time; the partner's number is fixed in each caller when it is compiled.
		 */
		public static final int explorer_list_item_bg1;
		public static final int explorer_list_item_bg1_unselected = 2130837754;
		public static final int explorer_list_item_bg2;
		public static final int explorer_list_item_bg2_unselected = 2130837756;
		public static final int explorer_list_item_bg_selected = 2130837757;
		public static final int explorer_local_file_icon;
		public static final int explorer_local_storage = 2130837759;
		public static final int explorer_menu = 2130837760;
		public static final int explorer_menu_bg = 2130837761;
		public static final int explorer_menu_box_upload = 2130837762;
		public static final int explorer_menu_disable = 2130837763;
		public static final int explorer_menu_divider = 2130837764;
		public static final int explorer_menu_download = 2130837765;
		public static final int explorer_menu_file_delete = 2130837766;
		public static final int explorer_menu_file_info = 2130837767;
		public static final int explorer_menu_file_rename = 2130837768;
		public static final int explorer_menu_grid_icon = 2130837769;
		public static final int explorer_menu_item = 2130837770;
		public static final int explorer_menu_item_choice = 2130837771;
		public static final int explorer_menu_item_display = 2130837772;
		public static final int explorer_menu_list_icon = 2130837773;
		public static final int explorer_menu_multi_choice = 2130837774;
		public static final int explorer_menu_multi_choice_selected = 2130837775;
		public static final int explorer_menu_new_document = 2130837776;
		public static final int explorer_menu_pressed = 2130837777;
		public static final int explorer_menu_refresh = 2130837778;
		public static final int explorer_menu_send_by_email = 2130837779;
		public static final int explorer_menu_unpressed = 2130837780;
		public static final int explorer_more_icon;
		public static final int explorer_new_document_tab_selected = 2130837782;
		public static final int explorer_new_document_tab_unselected = 2130837783;
		public static final int explorer_new_document_tag = 2130837784;
		public static final int explorer_new_document_tag_text = 2130837785;
		/**
		 * The explorer_path family mixes both kinds. explorer_path, the two connect ids and the
		 * two head ids are blank finals between 2130837786 and 2130837792. explorer_path_end1 and
		 * explorer_path_end2 are the inline 2130837789 and 2130837790 in the middle of that range.
		 */
		public static final int explorer_path;
		public static final int explorer_path_connect1;
		public static final int explorer_path_connect2;
		public static final int explorer_path_end1 = 2130837789;
		public static final int explorer_path_end2 = 2130837790;
		public static final int explorer_path_head1;
		public static final int explorer_path_head2;
		public static final int explorer_progress = 2130837793;
		public static final int explorer_progress_bar = 2130837794;
		public static final int explorer_promote_bg = 2130837795;
		/**
		 * Fourteen blank finals, one per name suffix from chm to xlsx. The static block gives them
		 * consecutive values 2130837796 to 2130837809 in the same alphabetical order as declared,
		 * so for example explorer_recent_default_pdf is the sixth and gets 2130837801.
		 */
		public static final int explorer_recent_default_chm;
		public static final int explorer_recent_default_doc;
		public static final int explorer_recent_default_docx;
		public static final int explorer_recent_default_html;
		public static final int explorer_recent_default_mht;
		public static final int explorer_recent_default_pdf;
		public static final int explorer_recent_default_pps;
		public static final int explorer_recent_default_ppsx;
		public static final int explorer_recent_default_ppt;
		public static final int explorer_recent_default_pptx;
		public static final int explorer_recent_default_rtf;
		public static final int explorer_recent_default_txt;
		public static final int explorer_recent_default_xls;
		public static final int explorer_recent_default_xlsx;
		public static final int explorer_recent_document_icon;
		public static final int explorer_recent_file_icon = 2130837811;
		public static final int explorer_remote_management = 2130837812;
		public static final int explorer_sdcard_storage;
		/**
		 * The field names are explorer_seleted (2130837814) and explorer_unseleted (2130837825)
		 * exactly as written. Callers must use those spellings, and renaming either one breaks
		 * every reference to it.
		 */
		public static final int explorer_seleted = 2130837814;
		public static final int explorer_slider;
		public static final int explorer_slider_land;
		public static final int explorer_starred = 2130837817;
		public static final int explorer_starred_file_icon = 2130837818;
		public static final int explorer_storage_icon = 2130837819;
		public static final int explorer_storage_icon_pressed = 2130837820;
		public static final int explorer_storage_icon_unpressed = 2130837821;
		public static final int explorer_tab_bar = 2130837822;
		public static final int explorer_top_bar_bg = 2130837823;
		public static final int explorer_transparent_tab = 2130837824;
		public static final int explorer_unseleted = 2130837825;
		public static final int explorer_update = 2130837826;
		public static final int explorer_update_pressed = 2130837827;
		public static final int explorer_update_unpressed = 2130837828;
		/**
		 * explorer_updatepressed (2130837829) and explorer_updateunpressed (2130837830) are
		 * separate fields from explorer_update_pressed and explorer_update_unpressed (2130837827,
		 * 2130837828). The names differ only by an underscore, so a slip in typing still compiles
		 * and silently yields another valid id.
		 */
		public static final int explorer_updatepressed = 2130837829;
		public static final int explorer_updateunpressed = 2130837830;
		public static final int explorer_usb_storage;
		public static final int explorer_usb_storage_icon;
		public static final int explorer_wifi_bg = 2130837833;
		/**
		 * The two wifi state fields are blank finals 2130837834 and 2130837835. The next field,
		 * explorer_wifi_icon, is the inline 2130837836.
		 */
		public static final int explorer_wifi_connected;
		public static final int explorer_wifi_disconnected;
		public static final int explorer_wifi_icon = 2130837836;
		/**
		 * Seventeen blank finals, file_item_chm_ico through file_item_zip_ico, including
		 * file_item_folder and file_item_unknown_ico. The static block gives them consecutive
		 * values 2130837837 to 2130837853 in declaration order.
		 */
		public static final int file_item_chm_ico;
		public static final int file_item_doc_ico;
		public static final int file_item_docx_ico;
		public static final int file_item_folder;
		public static final int file_item_html_ico;
		public static final int file_item_mht_ico;
		public static final int file_item_pdf_ico;
		public static final int file_item_pps_ico;
		public static final int file_item_ppsx_ico;
		public static final int file_item_ppt_ico;
		public static final int file_item_pptx_ico;
		public static final int file_item_rtf_ico;
		public static final int file_item_txt_ico;
		public static final int file_item_unknown_ico;
		public static final int file_item_xls_ico;
		public static final int file_item_xlsx_ico;
		public static final int file_item_zip_ico;
		/**
		 * Inline 2130837854, the number right after the last file_item id. It is a different field
		 * from file_item_folder (2130837840), so switching a caller from one to the other changes
		 * the id it receives.
		 */
		public static final int folder = 2130837854;
		public static final int ic_launcher = 2130837857;
		/**
		 * Blank final 2130837859. IdRes.icon (2131624180) has the same simple name, so code that
		 * statically imports both groups by wildcard must qualify icon to compile.
		 */
		public static final int icon;
		public static final int loading = 2130837860;
		public static final int office_logo_actionbar = 2130837861;
		/**
		 * The olive_ fields olive_cnvert_pdf, olive_file_manager, olive_mail, olive_notes,
		 * olive_rdp and olive_sign have same-named fields in StringRes, and olive_notes and
		 * olive_rdp also appear in RawRes. Each is its own value; olive_rdp, for example, is
		 * 2130837866 here, 2131165385 in StringRes and 2131099664 in RawRes.
		 */
		public static final int olive_cnvert_pdf = 2130837862;
		public static final int olive_file_manager = 2130837863;
		public static final int olive_mail = 2130837864;
		public static final int olive_notes = 2130837865;
		public static final int olive_rdp = 2130837866;
		public static final int olive_sign = 2130837867;
		public static final int olive_wifi;
		/**
		 * The three popapp_icon fields are blank finals set to 2130837871, 2130837872 and
		 * 2130837873 in the static block.
		 */
		public static final int popapp_icon_free;
		public static final int popapp_icon_hot;
		public static final int popapp_icon_sell;
		public static final int promotion_dialog_bg = 2130837918;
		public static final int promotion_padgram;
		public static final int promotion_padgram_icon_small;
		public static final int public_office_dialog_body_bg = 2130837929;
		public static final int public_office_dialog_header_bg = 2130837930;
		public static final int red = 2130838214;
		public static final int shadow = 2130837933;
		/**
		 * slide_show appears in three groups with three values: 2130837934 here, 2131165277 in
		 * StringRes and 2131099670 in RawRes. The group used in the reference decides which one a
		 * caller gets.
		 */
		public static final int slide_show = 2130837934;
		/**
		 * Blank final 2130837936. RawRes.template_blank (2131099671) is a different field under
		 * the same name.
		 */
		public static final int template_blank;
		/**
		 * Every timepicker field in this group is inline, with values 2130837938 to 2130837954 in
		 * declaration order, so each is usable as a switch case label.
		 */
		public static final int timepicker_down_btn = 2130837938;
		public static final int timepicker_down_disabled = 2130837939;
		public static final int timepicker_down_disabled_focused = 2130837940;
		public static final int timepicker_down_normal = 2130837941;
		public static final int timepicker_down_pressed = 2130837942;
		public static final int timepicker_down_selected = 2130837943;
		public static final int timepicker_input = 2130837944;
		public static final int timepicker_input_disabled = 2130837945;
		public static final int timepicker_input_normal = 2130837946;
		public static final int timepicker_input_pressed = 2130837947;
		public static final int timepicker_input_selected = 2130837948;
		public static final int timepicker_up_btn = 2130837949;
		public static final int timepicker_up_disabled = 2130837950;
		public static final int timepicker_up_disabled_focused = 2130837951;
		public static final int timepicker_up_normal = 2130837952;
		public static final int timepicker_up_pressed = 2130837953;
		public static final int timepicker_up_selected = 2130837954;
		/**
		 * The four toolbar_btn_back fields are inline, with values 2130837955 to 2130837958
		 * matching their trailing digits 1 to 4 in order.
		 */
		public static final int toolbar_btn_back_1 = 2130837955;
		public static final int toolbar_btn_back_2 = 2130837956;
		public static final int toolbar_btn_back_3 = 2130837957;
		public static final int toolbar_btn_back_4 = 2130837958;
		public static final int umeng_common_gradient_green = 2130837959;
		public static final int umeng_common_gradient_orange = 2130837960;
		public static final int umeng_common_gradient_red = 2130837961;
		public static final int umeng_fb_arrow_right = 2130837962;
		public static final int umeng_fb_back_normal = 2130837963;
		public static final int umeng_fb_back_selected = 2130837964;
		public static final int umeng_fb_back_selector = 2130837965;
		public static final int umeng_fb_bar_bg = 2130837966;
		public static final int umeng_fb_btn_bg_selector = 2130837967;
		public static final int umeng_fb_conversation_bg = 2130837968;
		public static final int umeng_fb_gradient_green = 2130837969;
		public static final int umeng_fb_gradient_orange = 2130837970;
		public static final int umeng_fb_gray_frame = 2130837971;
		public static final int umeng_fb_list_item = 2130837972;
		public static final int umeng_fb_list_item_pressed = 2130837973;
		public static final int umeng_fb_list_item_selector = 2130837974;
		public static final int umeng_fb_logo = 2130837975;
		public static final int umeng_fb_point_new = 2130837976;
		public static final int umeng_fb_point_normal = 2130837977;
		public static final int umeng_fb_reply_left_bg = 2130837978;
		public static final int umeng_fb_reply_right_bg = 2130837979;
		public static final int umeng_fb_see_list_normal = 2130837980;
		public static final int umeng_fb_see_list_pressed = 2130837981;
		public static final int umeng_fb_see_list_selector = 2130837982;
		public static final int umeng_fb_statusbar_icon = 2130837983;
		public static final int umeng_fb_submit_selector = 2130837984;
		public static final int umeng_fb_tick_normal = 2130837985;
		public static final int umeng_fb_tick_selected = 2130837986;
		public static final int umeng_fb_tick_selector = 2130837987;
		public static final int umeng_fb_top_banner = 2130837988;
		public static final int umeng_fb_user_bubble = 2130837989;
		public static final int umeng_fb_write_normal = 2130837990;
		public static final int umeng_fb_write_pressed = 2130837991;
		public static final int umeng_fb_write_selector = 2130837992;
		public static final int up = 2130837993;
		public static final int violet = 2130838213;
		public static final int white = 2130838210;
		/**
		 * The ten zoom fields from here on are inline and take the consecutive values 2130838200
		 * to 2130838209 in declaration order.
		 */
		public static final int zoom_bar_minus_active = 2130838200;
		public static final int zoom_bar_minus_focus = 2130838201;
		public static final int zoom_bar_minus_selected = 2130838202;
		public static final int zoom_bar_plus_active = 2130838203;
		public static final int zoom_bar_plus_focus = 2130838204;
		public static final int zoom_bar_plus_selected = 2130838205;
		public static final int zoombarminus = 2130838206;
		public static final int zoombarminusinactive = 2130838207;
		public static final int zoombarplus = 2130838208;
		public static final int zoombarplusinactive = 2130838209;

		static {
			// Assigns every blank final of DrawableRes. A field left blank above but missing here
			// is a compile error, and so is an assignment here to a field that already has an
			// initializer, so the two lists must stay in step.
			explorer_cloud_icon_box = 2130837719;
			explorer_cloud_icon_dropbox = 2130837720;
			explorer_cloud_icon_gdocs = 2130837721;
			explorer_cloud_service_icon = 2130837723;
			explorer_current_path = 2130837724;
			explorer_external_storage_icon = 2130837733;
			explorer_ftp_btn_start = 2130837741;
			explorer_ftp_btn_stop = 2130837742;
			explorer_ftp_notification = 2130837745;
			explorer_function_icon = 2130837746;
			explorer_icon_newfile = 2130837747;
			explorer_internal_storage = 2130837748;
			explorer_internal_storage_icon = 2130837749;
			explorer_list_item_bg1 = 2130837753;
			explorer_list_item_bg2 = 2130837755;
			explorer_local_file_icon = 2130837758;
			explorer_more_icon = 2130837781;
			explorer_path = 2130837786;
			explorer_path_connect1 = 2130837787;
			explorer_path_connect2 = 2130837788;
			explorer_path_head1 = 2130837791;
			explorer_path_head2 = 2130837792;
			explorer_recent_default_chm = 2130837796;
			explorer_recent_default_doc = 2130837797;
			explorer_recent_default_docx = 2130837798;
			explorer_recent_default_html = 2130837799;
			explorer_recent_default_mht = 2130837800;
			explorer_recent_default_pdf = 2130837801;
			explorer_recent_default_pps = 2130837802;
			explorer_recent_default_ppsx = 2130837803;
			explorer_recent_default_ppt = 2130837804;
			explorer_recent_default_pptx = 2130837805;
			explorer_recent_default_rtf = 2130837806;
			explorer_recent_default_txt = 2130837807;
			explorer_recent_default_xls = 2130837808;
			explorer_recent_default_xlsx = 2130837809;
			explorer_recent_document_icon = 2130837810;
			explorer_sdcard_storage = 2130837813;
			explorer_slider = 2130837815;
			explorer_slider_land = 2130837816;
			explorer_usb_storage = 2130837831;
			explorer_usb_storage_icon = 2130837832;
			explorer_wifi_connected = 2130837834;
			explorer_wifi_disconnected = 2130837835;
			file_item_chm_ico = 2130837837;
			file_item_doc_ico = 2130837838;
			file_item_docx_ico = 2130837839;
			file_item_folder = 2130837840;
			file_item_html_ico = 2130837841;
			file_item_mht_ico = 2130837842;
			file_item_pdf_ico = 2130837843;
			file_item_pps_ico = 2130837844;
			file_item_ppsx_ico = 2130837845;
			file_item_ppt_ico = 2130837846;
			file_item_pptx_ico = 2130837847;
			file_item_rtf_ico = 2130837848;
			file_item_txt_ico = 2130837849;
			file_item_unknown_ico = 2130837850;
			file_item_xls_ico = 2130837851;
			file_item_xlsx_ico = 2130837852;
			file_item_zip_ico = 2130837853;
			icon = 2130837859;
			olive_wifi = 2130837868;
			popapp_icon_free = 2130837871;
			popapp_icon_hot = 2130837872;
			popapp_icon_sell = 2130837873;
			promotion_padgram = 2130837919;
			promotion_padgram_icon_small = 2130837920;
			template_blank = 2130837936;
		}
	}

	/**
	 * View ids. Most are blank finals assigned in the long static block at the end; the inline
	 * ones include screen, text_today and the color picker ids. Many names repeat in other groups,
	 * such as icon, title, app_name and more_colors.
	 */
	public static final class IdRes {
		/**
		 * Capitalized names such as Layout and RelativeLayout01 are ordinary int fields, not
		 * types. IdRes.Layout holds 2131624263 and RelativeLayout01 holds 2131624265.
		 */
		public static final int Layout = 2131624263;
		public static final int RelativeLayout01 = 2131624265;
		/**
		 * _title (inline 2131624169), title (blank 2131624024) and ll_title (blank 2131624179) are
		 * three distinct ids. A leading underscore is a legal part of a Java name and is not
		 * dropped anywhere.
		 */
		public static final int _title = 2131624169;
		public static final int about;
		public static final int account_icon;
		public static final int account_layout;
		public static final int account_list;
		public static final int account_selected;
		public static final int account_user;
		/**
		 * actionBar_left (inline 2131624096) and action_bar (blank 2131624184) differ only in case
		 * and underscores. Java names are case sensitive, so each is its own field with its own
		 * value.
		 */
		public static final int actionBar_left = 2131624096;
		public static final int action_bar;
		public static final int action_items_layout = 2131624101;
		public static final int actionbar_actions;
		public static final int actionbar_add_account;
		public static final int actionbar_item;
		public static final int actionbar_logo;
		public static final int actionbar_menu;
		public static final int actionbar_path;
		public static final int actionbar_slider;
		public static final int actionbar_title;
		public static final int add_account;
		public static final int add_account_tip = 2131624116;
		public static final int aoshiCancelButton = 2131623947;
		public static final int aoshiDownloadButton = 2131623946;
		public static final int app_icon;
		public static final int app_name;
		public static final int app_price;
		public static final int app_sell;
		public static final int bottom_tab;
		public static final int button_layout;
		public static final int buttons_split_line;
		public static final int checkbox;
		public static final int cloud_grid;
		public static final int cloud_icon;
		public static final int cloud_name;
		public static final int cloud_service;
		public static final int clound_img = 2131624115;
		/**
		 * colorpicker_view is 2131623952. The related simplecolorpicker_view,
		 * simplecolorpickerex_view and more_colors are inline 2131624273 to 2131624275, and
		 * StringRes.more_colors (2131165216) is a separate string id under the same name.
		 */
		public static final int colorpicker_view = 2131623952;
		public static final int content;
		/**
		 * decrement (2131624226), timepicker_input (2131624227) and increment (2131624228) are
		 * three consecutive inline ids, declared apart because of the alphabetical order.
		 */
		public static final int decrement = 2131624226;
		public static final int delete;
		public static final int display_mode;
		public static final int document_recovery_title = 2131623953;
		public static final int download;
		public static final int feedback;
		public static final int file;
		public static final int file_date;
		/**
		 * Several grid ids are spelled with gird: file_gird, gird, newfile_gird, storage_gird and
		 * the four recentfile_gird fields. Callers must reference them by that spelling.
		 */
		public static final int file_gird;
		public static final int file_icon;
		public static final int file_layout;
		public static final int file_list;
		public static final int file_name;
		public static final int file_selected;
		public static final int file_size;
		/**
		 * file_star is inline 2131624150 and file_starred is blank 2131624149. The two differ by
		 * one, and only file_starred is read through IdRes at run time.
		 */
		public static final int file_star = 2131624150;
		public static final int file_starred;
		public static final int file_thumbnail;
		/**
		 * fileicon, filename, filepath, folder_btn and folder_listview are inline 2131624264 and
		 * 2131624266 to 2131624269, with RelativeLayout01 at 2131624265 in between. They are
		 * separate from the blank file_icon and file_name ids.
		 */
		public static final int fileicon = 2131624264;
		public static final int filename = 2131624266;
		public static final int filepath = 2131624267;
		public static final int folder_btn = 2131624268;
		public static final int folder_listview = 2131624269;
		public static final int ftp_address;
		public static final int ftp_btn;
		public static final int ftp_entrance;
		public static final int ftp_entrance_icon = 2131624141;
		public static final int ftp_entrance_text;
		public static final int ftp_info;
		public static final int function;
		public static final int gird;
		public static final int icon;
		public static final int imageView1 = 2131623943;
		public static final int increment = 2131624228;
		public static final int information;
		public static final int list;
		public static final int ll_title;
		public static final int local_file;
		public static final int loginWebView = 2131623948;
		public static final int menu;
		public static final int message;
		public static final int more;
		public static final int more_colors = 2131624275;
		public static final int multi_choice;
		/**
		 * negativeButton (2131624030) and positiveButton (2131624028) are blank finals. They sit
		 * near title 2131624024, content 2131624025 and message 2131624026, well below the
		 * explorer view ids that start around 2131624096.
		 */
		public static final int negativeButton;
		public static final int new_document;
		public static final int new_excel;
		/**
		 * new_ppt (2131624173), new_word_fragment (2131624175) and new_excel_fragment (2131624176)
		 * are inline, while new_word (2131624171) and new_excel (2131624172) are blank. A switch
		 * over the new-document ids compiles only for the inline ones.
		 */
		public static final int new_excel_fragment = 2131624176;
		public static final int new_ppt = 2131624173;
		public static final int new_word;
		public static final int new_word_fragment = 2131624175;
		public static final int newfile_gird;
		public static final int no_account_layout;
		public static final int no_data;
		public static final int parent;
		public static final int password;
		public static final int path;
		/**
		 * The static block sets the three connect views to 2131624194, 2131624196 and 2131624198,
		 * with path_view1 at 2131624195 and path_view2 at 2131624197. By value, the five alternate
		 * connect, view, connect, view, connect, and path_icon at 2131624193 comes just before
		 * them.
		 */
		public static final int path_connect_view1;
		public static final int path_connect_view2;
		public static final int path_connect_view3;
		public static final int path_icon;
		public static final int path_view1;
		public static final int path_view2;
		public static final int percent;
		public static final int pop_apps = 2131624168;
		public static final int pop_apps_grid;
		public static final int positiveButton;
		public static final int progress;
		public static final int progress_tip;
		public static final int promotion_app_cancel;
		public static final int promotion_app_confirm;
		public static final int promotion_app_image;
		public static final int promotion_app_introduction = 2131624260;
		public static final int promotion_app_name = 2131624259;
		public static final int promotion_prompt;
		public static final int promotion_title = 2131624256;
		public static final int public_office_dialog_fileinfo_lastmodified;
		public static final int public_office_dialog_fileinfo_location;
		public static final int public_office_dialog_fileinfo_name;
		public static final int public_office_dialog_fileinfo_size;
		public static final int public_office_dialog_fileinfo_type;
		public static final int public_office_dialog_header = 2131624270;
		public static final int public_office_dialog_header_txt = 2131624271;
		public static final int public_office_dialog_notice_msg_txt = 2131624272;
		public static final int recent_app;
		public static final int recent_document;
		/**
		 * The four recent-file grids are 2131624210, 2131624213, 2131624216 and 2131624219. Each
		 * is preceded by a text id and a split id: text_today 208 and view_split 209,
		 * text_yesterday 211 and view_split2 212, text_7days 214 and view_split3 215, text_earlier
		 * 217 and view_split4 218, all with the 2131624 prefix.
		 */
		public static final int recentfile_gird_7days;
		public static final int recentfile_gird_earlier;
		public static final int recentfile_gird_today;
		public static final int recentfile_gird_yesterday;
		/**
		 * recovery_list_open (2131624461) and recovery_list_remove (2131624462) are the two
		 * largest values in IdRes. Both are inline.
		 */
		public static final int recovery_list_open = 2131624461;
		public static final int recovery_list_remove = 2131624462;
		public static final int refresh;
		public static final int remote_management;
		public static final int rename;
		public static final int rename_input;
		public static final int screen = 2131624095;
		public static final int scrollView = 2131624181;
		public static final int scrollview_recent;
		public static final int send_by_email;
		public static final int simplecolorpicker_view = 2131624273;
		public static final int simplecolorpickerex_view = 2131624274;
		public static final int size;
		public static final int slider;
		/**
		 * splash_version_code (2131624205), splash_website (2131624204) and website (2131624167)
		 * are view ids. The StringRes fields version_code and website are string ids with other
		 * values.
		 */
		public static final int splash_version_code = 2131624205;
		public static final int splash_website = 2131624204;
		public static final int starred_file = 2131624188;
		public static final int storage_gird;
		public static final int storage_icon;
		public static final int storage_name;
		/**
		 * textView1 to textView4 are inline 2131623941, 2131623942, 2131623944 and 2131623945.
		 * imageView1 takes 2131623943 in between, so the digit in each name does not give its
		 * offset.
		 */
		public static final int textView1 = 2131623941;
		public static final int textView2 = 2131623942;
		public static final int textView3 = 2131623944;
		public static final int textView4 = 2131623945;
		public static final int text_7days;
		public static final int text_earlier;
		/**
		 * text_today is the only one of the four text_ ids given inline. text_yesterday,
		 * text_7days and text_earlier are blank finals, so a switch over these four ids compiles
		 * only for the case naming text_today.
		 */
		public static final int text_today = 2131624208;
		public static final int text_yesterday;
		public static final int timepicker_input = 2131624227;
		public static final int title;
		public static final int top_bar;
		public static final int transparent_tab;
		/**
		 * The twenty-two fields from here through the one declared just before update are all
		 * inline. Together they take every value from 2131624277 to 2131624298 once each, though
		 * not in declaration order.
		 */
		public static final int umeng_common_notification = 2131624281;
		public static final int umeng_common_notification_controller = 2131624278;
		public static final int umeng_common_progress_bar = 2131624283;
		public static final int umeng_common_progress_text = 2131624277;
		public static final int umeng_common_rich_notification_cancel = 2131624280;
		public static final int umeng_common_rich_notification_continue = 2131624279;
		public static final int umeng_common_title = 2131624282;
		public static final int umeng_fb_back = 2131624285;
		public static final int umeng_fb_contact_header = 2131624284;
		public static final int umeng_fb_contact_info = 2131624287;
		public static final int umeng_fb_contact_update_at = 2131624288;
		public static final int umeng_fb_conversation_contact_entry = 2131624290;
		public static final int umeng_fb_conversation_header = 2131624289;
		public static final int umeng_fb_conversation_list_wrapper = 2131624291;
		public static final int umeng_fb_conversation_umeng_logo = 2131624296;
		public static final int umeng_fb_list_reply_header = 2131624297;
		public static final int umeng_fb_reply_content = 2131624295;
		public static final int umeng_fb_reply_content_wrapper = 2131624293;
		public static final int umeng_fb_reply_date = 2131624298;
		public static final int umeng_fb_reply_list = 2131624292;
		public static final int umeng_fb_save = 2131624286;
		public static final int umeng_fb_send = 2131624294;
		public static final int update;
		public static final int upload;
		public static final int user;
		public static final int view_pager;
		public static final int view_split = 2131624209;
		public static final int view_split2;
		public static final int view_split3;
		public static final int view_split4;
		public static final int web;
		public static final int website = 2131624167;
		public static final int wifi_img;
		public static final int wifi_status;
		public static final int wifi_status_label = 2131624133;

		static {
			// Assigns each blank IdRes field. The first read of any one of them, such as
			// IdRes.about, runs this block and sets them all at once. The JVM runs class
			// initialization once, even when several threads reach it together.
			about = 2131624166;
			account_icon = 2131624107;
			account_layout = 2131624117;
			account_list = 2131624118;
			account_selected = 2131624106;
			account_user = 2131624108;
			action_bar = 2131624184;
			actionbar_actions = 2131624103;
			actionbar_add_account = 2131624100;
			actionbar_item = 2131624105;
			actionbar_logo = 2131624097;
			actionbar_menu = 2131624104;
			actionbar_path = 2131624098;
			actionbar_slider = 2131624102;
			actionbar_title = 2131624099;
			add_account = 2131624224;
			app_icon = 2131624199;
			app_name = 2131624201;
			app_price = 2131624202;
			app_sell = 2131624200;
			bottom_tab = 2131624170;
			button_layout = 2131624182;
			buttons_split_line = 2131624183;
			checkbox = 2131624110;
			cloud_grid = 2131624111;
			cloud_icon = 2131624112;
			cloud_name = 2131624113;
			cloud_service = 2131624187;
			content = 2131624025;
			delete = 2131624154;
			display_mode = 2131624157;
			download = 2131624162;
			feedback = 2131624164;
			file = 2131624123;
			file_date = 2131624148;
			file_gird = 2131624121;
			file_icon = 2131624145;
			file_layout = 2131624119;
			file_list = 2131624120;
			file_name = 2131624146;
			file_selected = 2131624147;
			file_size = 2131624151;
			file_starred = 2131624149;
			file_thumbnail = 2131624178;
			ftp_address = 2131624138;
			ftp_btn = 2131624136;
			ftp_entrance = 2131624140;
			ftp_entrance_text = 2131624142;
			ftp_info = 2131624137;
			function = 2131624191;
			gird = 2131624144;
			icon = 2131624180;
			information = 2131624161;
			// list (2131623983), parent (2131623993) and top_bar (2131624002) are the smallest
			// values assigned in this block. They are separate from the explorer ids set further
			// down, which start above 2131624100.
			list = 2131623983;
			ll_title = 2131624179;
			local_file = 2131624189;
			menu = 2131624152;
			message = 2131624026;
			more = 2131624192;
			multi_choice = 2131624153;
			negativeButton = 2131624030;
			new_document = 2131624156;
			new_excel = 2131624172;
			new_word = 2131624171;
			newfile_gird = 2131624177;
			no_account_layout = 2131624114;
			no_data = 2131624122;
			parent = 2131623993;
			password = 2131624080;
			path = 2131624223;
			path_connect_view1 = 2131624194;
			path_connect_view2 = 2131624196;
			path_connect_view3 = 2131624198;
			path_icon = 2131624193;
			path_view1 = 2131624195;
			path_view2 = 2131624197;
			percent = 2131624126;
			pop_apps_grid = 2131624139;
			positiveButton = 2131624028;
			progress = 2131624124;
			progress_tip = 2131624203;
			promotion_app_cancel = 2131624262;
			promotion_app_confirm = 2131624261;
			promotion_app_image = 2131624258;
			promotion_prompt = 2131624257;
			public_office_dialog_fileinfo_lastmodified = 2131624131;
			public_office_dialog_fileinfo_location = 2131624129;
			public_office_dialog_fileinfo_name = 2131624127;
			public_office_dialog_fileinfo_size = 2131624130;
			public_office_dialog_fileinfo_type = 2131624128;
			recent_app = 2131624207;
			recent_document = 2131624190;
			recentfile_gird_7days = 2131624216;
			recentfile_gird_earlier = 2131624219;
			recentfile_gird_today = 2131624210;
			recentfile_gird_yesterday = 2131624213;
			refresh = 2131624159;
			remote_management = 2131624163;
			rename = 2131624158;
			rename_input = 2131624220;
			scrollview_recent = 2131624206;
			send_by_email = 2131624155;
			size = 2131624125;
			slider = 2131624186;
			storage_gird = 2131624143;
			storage_icon = 2131624221;
			storage_name = 2131624222;
			text_7days = 2131624214;
			text_earlier = 2131624217;
			text_yesterday = 2131624211;
			title = 2131624024;
			top_bar = 2131624002;
			transparent_tab = 2131624185;
			update = 2131624165;
			upload = 2131624160;
			user = 2131624109;
			view_pager = 2131624174;
			view_split2 = 2131624212;
			view_split3 = 2131624215;
			view_split4 = 2131624218;
			web = 2131624132;
			wifi_img = 2131624135;
			wifi_status = 2131624134;
		}
	}

	/**
	 * String ids. As in the other groups, inline and blank fields interleave by value, and many
	 * names have same-named fields in other groups, for example app_name here and IdRes.app_name
	 * (2131624201).
	 */
	public static final class StringRes {
		public static final int about_us;
		public static final int app_file = 2131165263;
		/**
		 * Set to 2131165184 in the static block, which is the smallest id in StringRes.
		 */
		public static final int app_name;
		public static final int cancel = 2131165198;
		public static final int cannot_rename_to = 2131165206;
		public static final int close = 2131165200;
		public static final int column_break_text = 2131165212;
		public static final int copyright;
		public static final int dlg_recover_message = 2131165226;
		public static final int dlg_recover_title = 2131165225;
		public static final int dlg_switch_task_message = 2131165224;
		public static final int dlg_switch_task_title = 2131165223;
		public static final int document_recovery = 2131165228;
		public static final int document_recovery_clear = 2131165227;
		public static final int document_recovery_info = 2131165218;
		public static final int document_recovery_open = 2131165213;
		public static final int document_recovery_remove = 2131165214;
		public static final int error_document_already_recovered = 2131165222;
		public static final int explorer_about = 2131165281;
		public static final int explorer_add_account_tip = 2131165335;
		public static final int explorer_box_login_faild;
		public static final int explorer_cancel;
		public static final int explorer_check_update;
		public static final int explorer_cloud;
		public static final int explorer_cloud_box;
		public static final int explorer_cloud_dropbox;
		public static final int explorer_cloud_gdocs;
		public static final int explorer_cloud_passwrod = 2131165343;
		public static final int explorer_cloud_save = 2131165344;
		public static final int explorer_cloud_service;
		public static final int explorer_cloud_user = 2131165342;
		public static final int explorer_delete = 2131165286;
		public static final int explorer_delete_account;
		public static final int explorer_delete_cloud_file;
		public static final int explorer_delete_cloud_file_failed;
		public static final int explorer_dialog_delete;
		public static final int explorer_dialog_do_select;
		public static final int explorer_dialog_file_info_last_modified = 2131165319;
		public static final int explorer_dialog_file_info_location = 2131165317;
		public static final int explorer_dialog_file_info_name = 2131165315;
		public static final int explorer_dialog_file_info_size = 2131165318;
		public static final int explorer_dialog_file_info_type = 2131165316;
		public static final int explorer_dialog_header_delete_file;
		public static final int explorer_dialog_header_file_info;
		public static final int explorer_dialog_header_notice;
		public static final int explorer_dialog_msg_delete;
		public static final int explorer_dialog_msg_delete_or_remove;
		public static final int explorer_dialog_not_for_folder;
		public static final int explorer_dialog_remove_from_list;
		public static final int explorer_dialog_remove_star;
		public static final int explorer_dialog_single_file;
		public static final int explorer_download;
		public static final int explorer_download_box;
		public static final int explorer_download_cloud_file_failed;
		public static final int explorer_download_message;
		public static final int explorer_download_no_more;
		public static final int explorer_download_title;
		public static final int explorer_downloaded_cloud_file;
		public static final int explorer_downloading_cloud_file = 2131165354;
		public static final int explorer_email_message;
		public static final int explorer_excel = 2131165325;
		public static final int explorer_external_storage;
		public static final int explorer_fail_download_box;
		public static final int explorer_feedback = 2131165279;
		public static final int explorer_file_transfer_label;
		public static final int explorer_file_transfers = 2131165274;
		public static final int explorer_file_unknown;
		public static final int explorer_folder;
		public static final int explorer_ftp_available_info;
		public static final int explorer_ftp_not_available_info;
		public static final int explorer_ftp_notif_title;
		public static final int explorer_function;
		public static final int explorer_get_files;
		public static final int explorer_grid;
		public static final int explorer_information = 2131165285;
		public static final int explorer_internal_storage;
		public static final int explorer_invalid_email;
		public static final int explorer_list;
		public static final int explorer_local = 2131165269;
		public static final int explorer_local_file;
		public static final int explorer_logging_in;
		public static final int explorer_login_failed;
		public static final int explorer_more;
		/**
		 * Two fields share the ending msg_delete_or_remove. This inline one is 2131165340, and the
		 * blank explorer_dialog_msg_delete_or_remove is 2131165313; a caller gets whichever id it
		 * names.
		 */
		public static final int explorer_msg_delete_or_remove = 2131165340;
		public static final int explorer_multi_choice = 2131165282;
		public static final int explorer_new = 2131165284;
		public static final int explorer_new_document;
		public static final int explorer_new_version;
		public static final int explorer_no_box;
		public static final int explorer_no_data;
		public static final int explorer_no_network;
		public static final int explorer_no_update;
		public static final int explorer_ok;
		public static final int explorer_open_cloud_file;
		public static final int explorer_open_cloud_file_failed;
		public static final int explorer_open_inexistent_file;
		public static final int explorer_password_short;
		public static final int explorer_recent;
		public static final int explorer_recent_document = 2131165264;
		public static final int explorer_recentfile_7days = 2131165304;
		public static final int explorer_recentfile_earlier = 2131165305;
		public static final int explorer_recentfile_today = 2131165302;
		public static final int explorer_recentfile_yesterday = 2131165303;
		public static final int explorer_refresh = 2131165292;
		public static final int explorer_rename;
		public static final int explorer_rename_failed;
		public static final int explorer_rename_invalid_character;
		public static final int explorer_rename_same_file;
		public static final int explorer_renamed;
		public static final int explorer_select_app;
		public static final int explorer_send_by_email = 2131165288;
		public static final int explorer_starred = 2131165268;
		public static final int explorer_starred_file = 2131165265;
		public static final int explorer_start_ftp;
		public static final int explorer_stop_ftp;
		public static final int explorer_storage_warning;
		public static final int explorer_update = 2131165280;
		public static final int explorer_update_choice;
		public static final int explorer_upload_cancel;
		public static final int explorer_upload_cancel_message;
		public static final int explorer_upload_failed;
		public static final int explorer_upload_message;
		public static final int explorer_upload_no_more;
		public static final int explorer_upload_success;
		public static final int explorer_upload_title;
		public static final int explorer_upload_to_box = 2131165287;
		public static final int explorer_usb_storage;
		public static final int explorer_wifi_not_available;
		public static final int explorer_wifi_not_open;
		public static final int explorer_wifi_status_label = 2131165374;
		public static final int explorer_word = 2131165324;
		/**
		 * feedback_url, news_url, upgrade_url and upgrade_url2 hold ints (2131165259, 2131165221,
		 * 2131165262 and 2131165261), not text. Any address behind them comes from whatever these
		 * ids are resolved against.
		 */
		public static final int feedback_url;
		public static final int file_can_not_open = 2131165233;
		public static final int file_corrupted = 2131165208;
		public static final int file_not_found = 2131165220;
		public static final int ga_trackingId = 2131165197;
		public static final int gdocs_get_data_failed;
		public static final int hello = 2131165248;
		public static final int invalid_password = 2131165203;
		public static final int io_exception = 2131165205;
		/**
		 * main_dialog_header_delete_file (inline 2131165341) and
		 * explorer_dialog_header_delete_file (blank 2131165312) are distinct. The same holds for
		 * main_dialog_header_notice (2131165215) and explorer_dialog_header_notice (2131165309).
		 */
		public static final int main_dialog_header_delete_file = 2131165341;
		public static final int main_dialog_header_notice = 2131165215;
		public static final int more_colors = 2131165216;
		public static final int news_url = 2131165221;
		/**
		 * no is 2131165230 and yes is 2131165229. ok (2131165199) and explorer_ok (2131165310) are
		 * two more unrelated ids with similar meaning names.
		 */
		public static final int no = 2131165230;
		public static final int not_compatible_range_for_paste = 2131165219;
		public static final int not_enough_memory = 2131165202;
		public static final int ok = 2131165199;
		public static final int olive_cnvert_pdf = 2131165384;
		public static final int olive_excel = 2131165232;
		public static final int olive_file_manager = 2131165275;
		public static final int olive_file_transfer;
		public static final int olive_mail = 2131165278;
		public static final int olive_notes = 2131165383;
		public static final int olive_rdp = 2131165385;
		public static final int olive_sign = 2131165276;
		public static final int olive_word = 2131165231;
		public static final int page_break_text = 2131165211;
		public static final int promotion_cancel;
		public static final int promotion_install;
		public static final int promotion_never;
		public static final int promotion_padgram_name;
		public static final int promotion_padgram_prompt;
		public static final int promotion_padgram_title = 2131165253;
		public static final int promotion_upgrade;
		public static final int select_folder = 2131165217;
		public static final int slide_show = 2131165277;
		public static final int umeng_common_action_cancel = 2131165391;
		public static final int umeng_common_action_continue = 2131165390;
		public static final int umeng_common_action_info_exist = 2131165387;
		public static final int umeng_common_action_pause = 2131165389;
		public static final int umeng_common_download_failed = 2131165396;
		public static final int umeng_common_download_finish = 2131165397;
		public static final int umeng_common_download_notification_prefix = 2131165392;
		public static final int umeng_common_info_interrupt = 2131165388;
		public static final int umeng_common_network_break_alert = 2131165395;
		public static final int umeng_common_patch_finish = 2131165398;
		public static final int umeng_common_start_download_notification = 2131165393;
		public static final int umeng_common_start_patch_notification = 2131165394;
		public static final int umeng_fb_back = 2131165401;
		public static final int umeng_fb_contact_info = 2131165404;
		public static final int umeng_fb_contact_info_hint = 2131165399;
		public static final int umeng_fb_contact_title = 2131165403;
		public static final int umeng_fb_contact_update_at = 2131165400;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165412;
		public static final int umeng_fb_notification_content_formatter_single_msg = 2131165411;
		public static final int umeng_fb_notification_ticker_text = 2131165410;
		public static final int umeng_fb_powered_by = 2131165409;
		public static final int umeng_fb_reply_content_default = 2131165407;
		public static final int umeng_fb_reply_content_hint = 2131165405;
		public static final int umeng_fb_reply_date_default = 2131165408;
		public static final int umeng_fb_send = 2131165406;
		public static final int umeng_fb_title = 2131165402;
		public static final int unknown_error = 2131165207;
		public static final int unsupported_cryptography = 2131165209;
		public static final int unsupported_file_format = 2131165204;
		public static final int untitled_word_doc = 2131165210;
		public static final int up_level = 2131165201;
		/**
		 * upgrade_url is a blank final one above the inline upgrade_url2. Only reads of
		 * upgrade_url go through StringRes at run time; upgrade_url2 is fixed in each caller at
		 * compile time.
		 */
		public static final int upgrade_url;
		public static final int upgrade_url2 = 2131165261;
		public static final int version_code = 2131165257;
		public static final int website = 2131165258;
		public static final int yes = 2131165229;

		static {
			// Sets every blank StringRes field. Each is written once, and no code outside can
			// observe StringRes as initialized before the block finishes, so the order of these
			// assignments does not change any value a caller sees.
			about_us = 2131165260;
			app_name = 2131165184;
			copyright = 2131165256;
			explorer_box_login_faild = 2131165364;
			explorer_cancel = 2131165311;
			explorer_check_update = 2131165327;
			explorer_cloud = 2131165271;
			explorer_cloud_box = 2131165339;
			explorer_cloud_dropbox = 2131165338;
			explorer_cloud_gdocs = 2131165337;
			explorer_cloud_service = 2131165270;
			explorer_delete_account = 2131165336;
			explorer_delete_cloud_file = 2131165349;
			explorer_delete_cloud_file_failed = 2131165350;
			explorer_dialog_delete = 2131165306;
			explorer_dialog_do_select = 2131165320;
			explorer_dialog_header_delete_file = 2131165312;
			explorer_dialog_header_file_info = 2131165314;
			explorer_dialog_header_notice = 2131165309;
			explorer_dialog_msg_delete = 2131165323;
			explorer_dialog_msg_delete_or_remove = 2131165313;
			explorer_dialog_not_for_folder = 2131165322;
			explorer_dialog_remove_from_list = 2131165307;
			explorer_dialog_remove_star = 2131165308;
			explorer_dialog_single_file = 2131165321;
			explorer_download = 2131165283;
			explorer_download_box = 2131165362;
			explorer_download_cloud_file_failed = 2131165358;
			explorer_download_message = 2131165332;
			explorer_download_no_more = 2131165355;
			explorer_download_title = 2131165331;
			explorer_downloaded_cloud_file = 2131165357;
			explorer_email_message = 2131165300;
			explorer_external_storage = 2131165294;
			explorer_fail_download_box = 2131165363;
			explorer_file_transfer_label = 2131165381;
			explorer_file_unknown = 2131165333;
			explorer_folder = 2131165334;
			explorer_ftp_available_info = 2131165380;
			explorer_ftp_not_available_info = 2131165379;
			explorer_ftp_notif_title = 2131165372;
			explorer_function = 2131165382;
			explorer_get_files = 2131165348;
			explorer_grid = 2131165289;
			explorer_internal_storage = 2131165293;
			explorer_invalid_email = 2131165345;
			explorer_list = 2131165290;
			explorer_local_file = 2131165266;
			explorer_logging_in = 2131165347;
			explorer_login_failed = 2131165351;
			explorer_more = 2131165273;
			explorer_new_document = 2131165272;
			explorer_new_version = 2131165329;
			explorer_no_box = 2131165361;
			explorer_no_data = 2131165359;
			explorer_no_network = 2131165326;
			explorer_no_update = 2131165328;
			explorer_ok = 2131165310;
			explorer_open_cloud_file = 2131165352;
			explorer_open_cloud_file_failed = 2131165353;
			explorer_open_inexistent_file = 2131165301;
			explorer_password_short = 2131165346;
			explorer_recent = 2131165267;
			explorer_rename = 2131165291;
			explorer_rename_failed = 2131165298;
			explorer_rename_invalid_character = 2131165296;
			explorer_rename_same_file = 2131165297;
			explorer_renamed = 2131165299;
			explorer_select_app = 2131165371;
			explorer_start_ftp = 2131165375;
			explorer_stop_ftp = 2131165376;
			explorer_storage_warning = 2131165373;
			explorer_update_choice = 2131165330;
			explorer_upload_cancel = 2131165369;
			explorer_upload_cancel_message = 2131165370;
			explorer_upload_failed = 2131165368;
			explorer_upload_message = 2131165366;
			explorer_upload_no_more = 2131165356;
			explorer_upload_success = 2131165367;
			explorer_upload_title = 2131165365;
			explorer_usb_storage = 2131165295;
			explorer_wifi_not_available = 2131165377;
			explorer_wifi_not_open = 2131165378;
			feedback_url = 2131165259;
			gdocs_get_data_failed = 2131165360;
			olive_file_transfer = 2131165386;
			promotion_cancel = 2131165251;
			promotion_install = 2131165250;
			promotion_never = 2131165252;
			promotion_padgram_name = 2131165255;
			promotion_padgram_prompt = 2131165254;
			promotion_upgrade = 2131165249;
			upgrade_url = 2131165262;
		}
	}

	/**
	 * Style ids: sixteen inline constants and three blank finals (ExplorerDialogTheme,
	 * MenuAnimation, Theme_Dialog_Promotion). AppBaseTheme at 2131230720 is the smallest value in
	 * the group.
	 */
	public static final class StyleRes {
		/**
		 * StyleRes.ActionBar (2131230727) and StyleableRes.ActionBar (an int array) share a name
		 * but not a type. StyleableRes.ActionBar_title indexes the array, not this id.
		 */
		public static final int ActionBar = 2131230727;
		public static final int ActionBarItem = 2131230728;
		public static final int AppBaseTheme = 2131230720;
		public static final int Dialog = 2131230729;
		public static final int DialogText = 2131230730;
		public static final int DialogText_Title = 2131230731;
		public static final int ExplorerDialogTheme;
		public static final int MenuAnimation;
		public static final int RecentSplitLine = 2131230733;
		public static final int RecentTimeTitle = 2131230732;
		public static final int Theme_Aoshi_Dialog = 2131230726;
		public static final int Theme_Dialog_Promotion;
		public static final int explorer_dialog_Title = 2131230735;
		public static final int explorer_dialog_mainText = 2131230736;
		public static final int explorer_dialog_subText = 2131230737;
		public static final int public_office_dialog_Title = 2131230723;
		public static final int public_office_dialog_body_layout = 2131230724;
		public static final int public_office_dialog_header_layout = 2131230722;
		public static final int public_office_dialog_mainText = 2131230725;

		static {
			// ExplorerDialogTheme gets 2131230738, MenuAnimation 2131230734 and
			// Theme_Dialog_Promotion 2131230739. These are read from StyleRes at run time, unlike
			// the sixteen inline styles.
			ExplorerDialogTheme = 2131230738;
			MenuAnimation = 2131230734;
			Theme_Dialog_Promotion = 2131230739;
		}
	}

	/**
	 * Layout ids. The smallest, 2130903040, belongs to the first field declared; the rest are
	 * spread between inline and blank fields.
	 */
	public static final class LayoutRes {
		public static final int aoshi_dialog = 2130903040;
		public static final int box_authentication = 2130903041;
		public static final int color_picker_dialog = 2130903044;
		public static final int document_recovery_dialog = 2130903045;
		/**
		 * The explorer_ layouts together cover every value from 2130903083 to 2130903118.
		 * Thirty-two are blank finals set in the static block, and four are inline:
		 * explorer_new_file (2130903103), explorer_starred_file (2130903114),
		 * explorer_starred_file_list_item (2130903115) and explorer_top_bar (2130903117).
		 */
		public static final int explorer_actionbar;
		public static final int explorer_actionbar_item;
		public static final int explorer_cloud_account_item;
		public static final int explorer_cloud_login;
		public static final int explorer_cloud_select_dialog;
		public static final int explorer_cloud_select_dialog_item;
		public static final int explorer_cloud_service;
		public static final int explorer_dialog_download;
		public static final int explorer_dialog_file_info;
		public static final int explorer_dialog_update_address;
		public static final int explorer_dropbox_login;
		public static final int explorer_ftp_layout;
		public static final int explorer_functions;
		public static final int explorer_local_file;
		public static final int explorer_local_file_grid_item;
		public static final int explorer_local_file_list_item;
		public static final int explorer_menu;
		public static final int explorer_more;
		public static final int explorer_new_document;
		public static final int explorer_new_document_fragment;
		/**
		 * The inline 2130903103 sits between the blank explorer_new_document_fragment (2130903102)
		 * and explorer_new_file_grid_item (2130903104). Each neighbour is read at run time, while
		 * this value is copied into callers.
		 */
		public static final int explorer_new_file = 2130903103;
		public static final int explorer_new_file_grid_item;
		public static final int explorer_office_dialog;
		public static final int explorer_panel;
		public static final int explorer_path_view;
		public static final int explorer_popapps_item;
		public static final int explorer_progress_dialog;
		public static final int explorer_public_splash;
		public static final int explorer_recent_file;
		public static final int explorer_recent_file_grid_item;
		public static final int explorer_rename_dialog;
		public static final int explorer_starred_file = 2130903114;
		public static final int explorer_starred_file_list_item = 2130903115;
		public static final int explorer_storage_grid_item;
		public static final int explorer_top_bar = 2130903117;
		public static final int explorer_update_address_item;
		public static final int list = 2130903119;
		public static final int main = 2130903120;
		public static final int number_picker = 2130903122;
		/**
		 * Blank final, set to 2130903128 in the static block, the only non-explorer layout
		 * assigned there.
		 */
		public static final int promotion_dialog;
		public static final int public_filechooser_row = 2130903129;
		public static final int public_folder_chooser = 2130903130;
		public static final int public_office_dialog_notice_msg = 2130903131;
		public static final int simple_color_picker_dlg = 2130903132;
		public static final int simple_color_picker_ex_dlg = 2130903133;
		/**
		 * From here to the end of the group, six inline ids take 2130903135 to 2130903140 in
		 * declaration order.
		 */
		public static final int umeng_common_download_notification = 2130903135;
		public static final int umeng_fb_activity_contact = 2130903136;
		public static final int umeng_fb_activity_conversation = 2130903137;
		public static final int umeng_fb_list_header = 2130903138;
		public static final int umeng_fb_list_item = 2130903139;
		public static final int umeng_fb_new_reply_alert_dialog = 2130903140;

		static {
			// Sets the thirty-three blank LayoutRes fields; a layout added above without an
			// initializer needs its line here.
			explorer_actionbar = 2130903083;
			explorer_actionbar_item = 2130903084;
			explorer_cloud_account_item = 2130903085;
			explorer_cloud_login = 2130903086;
			explorer_cloud_select_dialog = 2130903087;
			explorer_cloud_select_dialog_item = 2130903088;
			explorer_cloud_service = 2130903089;
			explorer_dialog_download = 2130903090;
			explorer_dialog_file_info = 2130903091;
			explorer_dialog_update_address = 2130903092;
			explorer_dropbox_login = 2130903093;
			explorer_ftp_layout = 2130903094;
			explorer_functions = 2130903095;
			explorer_local_file = 2130903096;
			explorer_local_file_grid_item = 2130903097;
			explorer_local_file_list_item = 2130903098;
			explorer_menu = 2130903099;
			explorer_more = 2130903100;
			explorer_new_document = 2130903101;
			explorer_new_document_fragment = 2130903102;
			explorer_new_file_grid_item = 2130903104;
			explorer_office_dialog = 2130903105;
			explorer_panel = 2130903106;
			explorer_path_view = 2130903107;
			explorer_popapps_item = 2130903108;
			explorer_progress_dialog = 2130903109;
			explorer_public_splash = 2130903110;
			explorer_recent_file = 2130903111;
			explorer_recent_file_grid_item = 2130903112;
			explorer_rename_dialog = 2130903113;
			explorer_storage_grid_item = 2130903116;
			explorer_update_address_item = 2130903118;
			promotion_dialog = 2130903128;
		}
	}

	/**
	 * Raw resource ids. Only four fields are inline: the two app_info variants after app_info,
	 * excel07 and word03. The other fifty-six are blank finals. Across all sixty fields, the
	 * values run from 2131099648 to 2131099707 one by one in declaration order.
	 */
	public static final class RawRes {
		public static final int app_info;
		public static final int app_info_amazon = 2131099649;
		public static final int app_info_nei = 2131099650;
		public static final int example_chm;
		public static final int example_excel;
		public static final int example_pdf;
		public static final int example_ppt;
		public static final int example_word;
		/**
		 * excel03 is blank 2131099656 and excel07 is inline 2131099657. Likewise word03 is inline
		 * 2131099706 and word07 is blank 2131099707, so the 03 and 07 members of each pair are
		 * read in different ways.
		 */
		public static final int excel03;
		public static final int excel07 = 2131099657;
		public static final int olive_cloud_print;
		public static final int olive_convert_pdf;
		public static final int olive_dict;
		public static final int olive_hand_write;
		public static final int olive_notes;
		public static final int olive_pdf_tools;
		public static final int olive_rdp;
		public static final int olive_save;
		public static final int olive_sign_pdf;
		public static final int olive_unzip;
		public static final int olivemail;
		public static final int oliverecorder;
		public static final int slide_show;
		public static final int template_blank;
		/**
		 * The docx and word templates are numbered 0 to 7, eight each, while the excel and xlsx
		 * templates are numbered 0 to 8, nine each. Asking for template_docx_8 or template_word_8
		 * does not compile.
		 */
		public static final int template_docx_0;
		public static final int template_docx_1;
		public static final int template_docx_2;
		public static final int template_docx_3;
		public static final int template_docx_4;
		public static final int template_docx_5;
		public static final int template_docx_6;
		public static final int template_docx_7;
		public static final int template_excel_0;
		public static final int template_excel_1;
		public static final int template_excel_2;
		public static final int template_excel_3;
		public static final int template_excel_4;
		public static final int template_excel_5;
		public static final int template_excel_6;
		public static final int template_excel_7;
		public static final int template_excel_8;
		public static final int template_word_0;
		public static final int template_word_1;
		public static final int template_word_2;
		public static final int template_word_3;
		public static final int template_word_4;
		public static final int template_word_5;
		public static final int template_word_6;
		public static final int template_word_7;
		public static final int template_xlsx_0;
		public static final int template_xlsx_1;
		public static final int template_xlsx_2;
		public static final int template_xlsx_3;
		public static final int template_xlsx_4;
		public static final int template_xlsx_5;
		public static final int template_xlsx_6;
		public static final int template_xlsx_7;
		public static final int template_xlsx_8;
		public static final int word03 = 2131099706;
		public static final int word07;

		static {
			app_info = 2131099648;
			example_chm = 2131099651;
			example_excel = 2131099652;
			example_pdf = 2131099653;
			example_ppt = 2131099654;
			example_word = 2131099655;
			excel03 = 2131099656;
			olive_cloud_print = 2131099658;
			olive_convert_pdf = 2131099659;
			olive_dict = 2131099660;
			olive_hand_write = 2131099661;
			olive_notes = 2131099662;
			olive_pdf_tools = 2131099663;
			olive_rdp = 2131099664;
			olive_save = 2131099665;
			olive_sign_pdf = 2131099666;
			olive_unzip = 2131099667;
			olivemail = 2131099668;
			oliverecorder = 2131099669;
			slide_show = 2131099670;
			template_blank = 2131099671;
			// With the current values, template_docx_k is 2131099672 + k, template_excel_k is
			// 2131099680 + k, template_word_k is 2131099689 + k and template_xlsx_k is 2131099697
			// + k. For example, template_excel_3 is 2131099683. Adding k to the _0 field yields
			// the right id only while these values stay consecutive.
			template_docx_0 = 2131099672;
			template_docx_1 = 2131099673;
			template_docx_2 = 2131099674;
			template_docx_3 = 2131099675;
			template_docx_4 = 2131099676;
			template_docx_5 = 2131099677;
			template_docx_6 = 2131099678;
			template_docx_7 = 2131099679;
			template_excel_0 = 2131099680;
			template_excel_1 = 2131099681;
			template_excel_2 = 2131099682;
			template_excel_3 = 2131099683;
			template_excel_4 = 2131099684;
			template_excel_5 = 2131099685;
			template_excel_6 = 2131099686;
			template_excel_7 = 2131099687;
			template_excel_8 = 2131099688;
			template_word_0 = 2131099689;
			template_word_1 = 2131099690;
			template_word_2 = 2131099691;
			template_word_3 = 2131099692;
			template_word_4 = 2131099693;
			template_word_5 = 2131099694;
			template_word_6 = 2131099695;
			template_word_7 = 2131099696;
			template_xlsx_0 = 2131099697;
			template_xlsx_1 = 2131099698;
			template_xlsx_2 = 2131099699;
			template_xlsx_3 = 2131099700;
			template_xlsx_4 = 2131099701;
			template_xlsx_5 = 2131099702;
			template_xlsx_6 = 2131099703;
			template_xlsx_7 = 2131099704;
			template_xlsx_8 = 2131099705;
			word07 = 2131099707;
		}
	}

	/**
	 * Attribute arrays plus indexes into them. No array is a compile-time constant, so
	 * StyleableRes initializes when either array is first read, while the two index fields are
	 * inline zeros.
	 */
	public final static class StyleableRes {
		/**
		 * 0 is the index of 2130771969, the single element of ActionBar. Any other index into that
		 * one-element array throws ArrayIndexOutOfBoundsException.
		 */
		public static final int ActionBar_title = 0;
		/**
		 * 0 indexes the only element of PopupToolbar, 2130771968.
		 */
		public static final int PopupToolbar_toolbar_layout = 0;
		/**
		 * final fixes only the array reference, not its element. Every reader shares this single
		 * array, so a write through one caller would be seen by all others.
		 */
		public static final int[] ActionBar = {2130771969};
		/**
		 * Its single element, 2130771968, is one below the 2130771969 held by ActionBar.
		 */
		public static final int[] PopupToolbar = {2130771968};
	}
}
