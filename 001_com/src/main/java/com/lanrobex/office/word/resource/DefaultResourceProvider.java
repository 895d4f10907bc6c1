/*
 * Maps small integer ids to Android string and drawable resource ids through two lookup tables and
 * loads the resources from a Context.
 */
package com.lanrobex.office.word.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;

public class DefaultResourceProvider extends ResourceProvider
{

	/** default strings */
	private static final int[] stringIds = {
			0,
			StringIds.word_yes,
			StringIds.word_no,
			StringIds.word_confirm,
			StringIds.word_cancel,
			StringIds.word_ok,
			StringIds.word_bad_image_format,
			StringIds.word_bookmark_inserted,
			StringIds.word_bookmark_deleted,
			StringIds.word_rotation,
			StringIds.word_rotation_wait,
			StringIds.word_zoom,
			StringIds.word_zoom_wait,
			StringIds.word_please_save_recovered_document,
			StringIds.word_operation_across_cells_unsupported,

			StringIds.word_menu_copy,
			StringIds.word_menu_cut,
			StringIds.word_menu_paste,
			StringIds.word_menu_keyboard,
			StringIds.word_menu_inputmethod,
			StringIds.word_menu_chooseword
	};

	/** default drawables */
	private static final int[] drawableIds = {
			0,
			DrawableIds.word_cursor_indicator,
			DrawableIds.word_selection_indicator_start,
			DrawableIds.word_selection_indicator_end,
			DrawableIds.word_paragraph_end_mark,
			DrawableIds.word_format_revision_mark,
			DrawableIds.word_default_image,
			DrawableIds.word_bottom_toolbar_switch,
			DrawableIds.word_expand_point,
			DrawableIds.word_hit_point_circle,
			DrawableIds.word_copypaste_popup_arrow_up
	};


	/**
	 * The order of the table entries fixes the meaning of each id, so inserting an entry shifts
	 * every later id.
	 */
	@Override
	public String loadString(Context context, int id)
	{
		return context.getString(stringIds[id]);
	}

	@Override
	public Drawable loadDrawable(Context context, int id)
	{
		return context.getResources().getDrawable(drawableIds[id]);
	}
}
