/*
 * Shows an insert menu of four buttons and reports which one was pressed to an InsertMenuListener
 * as a number. The numbers are 0 for image, 2 for bookmarks, 3 for hypelink and 4 for pregeometry,
 * and the dialog is passed along with the number.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;

public class InsertMenuDialog extends BaseDialog {

	public interface InsertMenuListener {
		public void onInsertItemSelected(Dialog dialog, int which);
	}

	private InsertMenuListener listener;

	public InsertMenuDialog(Context context, InsertMenuListener listener) {
		super(context);
		this.listener = listener;
		// The dialog is its own dismiss listener, which requires BaseDialog to be an
		// OnDismissListener.
		setOnDismissListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		setTitle(StringIds.word_menu_insert);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(LayoutIds.word_insert_dialog, null);
		setContentView(dialogView);
		// The content view is set before super.onCreate, and the click listeners are attached
		// after it.
		super.onCreate(savedInstanceState);

		(findViewById(ViewIds.bt_word_insert_image)).setOnClickListener(this);
		((Button) dialogView.findViewById(ViewIds.bt_word_insert_bookmarks)).setOnClickListener(this);
		((Button) dialogView.findViewById(ViewIds.bt_word_insert_hypelink)).setOnClickListener(this);
		((Button) dialogView.findViewById(ViewIds.bt_word_insert_pregeometry)).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Views with other ids fall through without calling the listener, and the number 1 is
		// never sent.
		if (v.getId() == ViewIds.bt_word_insert_image) {
			listener.onInsertItemSelected(this, 0);
		} else if (v.getId() == ViewIds.bt_word_insert_bookmarks) {
			listener.onInsertItemSelected(this, 2);
		} else if (v.getId() == ViewIds.bt_word_insert_hypelink) {
			listener.onInsertItemSelected(this, 3);
		} else if (v.getId() == ViewIds.bt_word_insert_pregeometry) {
			listener.onInsertItemSelected(this, 4);
		}
	}

	@Override
	protected void onStart() {
		// The bookmarks and hypelink buttons get this listener again on every start, in addition
		// to their registration in onCreate.
		super.onStart();
		((Button) findViewById(ViewIds.bt_word_insert_bookmarks)).setOnClickListener(this);
		((Button) findViewById(ViewIds.bt_word_insert_hypelink)).setOnClickListener(this);
	}
}
