package com.lanrobex.office.powerpoint;

public final class R {

    public static final class drawable {
        public static final int ppt_navigate_goto_cancel=0x7f020172;
        public static final int ppt_navigate_goto_cancel_click=0x7f020173;
        public static final int ppt_navigate_goto_cancel_normal=0x7f020174;
        public static final int ppt_navigate_goto_click=0x7f020175;
        public static final int ppt_navigate_goto_confirm=0x7f020176;
        public static final int ppt_navigate_goto_confirm_click=0x7f020177;
        public static final int ppt_navigate_goto_confirm_normal=0x7f020178;
        public static final int ppt_navigate_goto_disable=0x7f020179;
        public static final int ppt_navigate_goto_icon=0x7f02017a;
        public static final int ppt_navigate_goto_input=0x7f02017b;
        public static final int ppt_navigate_goto_normal=0x7f02017c;
        public static final int ppt_navigate_goto_split=0x7f02017d;
        public static final int ppt_navigate_next=0x7f02017e;
        public static final int ppt_navigate_next_click=0x7f02017f;
        public static final int ppt_navigate_next_disable=0x7f020180;
        public static final int ppt_navigate_next_normal=0x7f020181;
        public static final int ppt_navigate_prev=0x7f020182;
        public static final int ppt_navigate_prev_click=0x7f020183;
        public static final int ppt_navigate_prev_disable=0x7f020184;
        public static final int ppt_navigate_prev_normal=0x7f020185;
        public static final int ppt_navigate_split=0x7f020186;
        public static final int ppt_navigate_split_land=0x7f020187;
        public static final int ppt_note_background=0x7f020188;
        public static final int ppt_note_handle=0x7f020189;
        public static final int ppt_page_number_bg=0x7f02018a;
        public static final int ppt_progress_loading=0x7f02018b;
        public static final int ppt_stage_bg=0x7f02018c;
        public static final int ppt_thumbnail_btn=0x7f02018d;
        public static final int ppt_thumbnail_btn_collapse=0x7f02018e;
        public static final int ppt_thumbnail_btn_expand=0x7f02018f;
        public static final int ppt_thumbnail_page_number=0x7f020190;
        public static final int ppt_thumbnail_page_number_highlight=0x7f020191;
        public static final int ppt_thumbnail_page_number_normal=0x7f020192;
        public static final int ppt_thumbnail_view_bg=0x7f020193;
        public static final int ppt_zoom_in=0x7f020194;
        public static final int ppt_zoom_in_click=0x7f020195;
        public static final int ppt_zoom_in_disable=0x7f020196;
        public static final int ppt_zoom_in_normal=0x7f020197;
        public static final int ppt_zoom_out=0x7f020198;
        public static final int ppt_zoom_out_click=0x7f020199;
        public static final int ppt_zoom_out_disable=0x7f02019a;
        public static final int ppt_zoom_out_normal=0x7f02019b;
        public static final int ppt_zoom_split=0x7f02019c;
        public static final int ppt_zoom_split_land=0x7f02019d;
    }
    public static final class layout {
        public static final int powerpoint_main=0x7f030055;
        public static final int powerpoint_navigate_goto_dialog=0x7f030056;
        public static final int powerpoint_thumbnail=0x7f030057;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int ppt_cancel=0x7f070001;
        public static final int ppt_confirm=0x7f070002;
        public static final int ppt_loading=0x7f070003;
        public static final int ppt_unknow=0x7f070004;
        public static final int ppt_file_not_exists=0x7f070005;
        public static final int ppt_file_access_fail=0x7f070006;
        public static final int ppt_file_extension_not_correct=0x7f070007;
        public static final int ppt_navigate_goto_title=0x7f070008;
        public static final int ppt_navigate_no_next=0x7f070009;
        public static final int ppt_navigate_no_prev=0x7f07000a;
        public static final int ppt_navigate_no_slide=0x7f07000b;
        public static final int ppt_note_no_note=0x7f07000c;
    }
    public static final class anim {
        public static final int ppt_loading=0x7f040008;
    }
    public static final class id {
        public static final int powerpoint_navigate_goto_input=0x7f0e013b;
        public static final int powerpoint_navigate_goto_negative_button=0x7f0e013c;
        public static final int powerpoint_navigate_goto_positive_button=0x7f0e013d;
        public static final int slide_content_wrapper=0x7f0e0132;
        public static final int slide_image_navigate_box_hoz=0x7f0e0133;
        public static final int slide_loading=0x7f0e0134;
        public static final int slide_note_container=0x7f0e0136;
        public static final int slide_note_content=0x7f0e0137;
        public static final int slide_note_handle=0x7f0e0138;
        public static final int slide_page=0x7f0e0135;
        public static final int slide_image_navigate_box_ver=0x7f0e0139;
        public static final int slide_thumbnail_btn=0x7f0e013a;
        public static final int slide_thumbnail_image=0x7f0e013e;
        public static final int slide_thumbnail_page_number=0x7f0e013f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
