/*
 * Shows a dialog for editing a hyperlink's address and display text, with the document's bookmarks
 * listed below the fields. onCreate builds the views and wires the buttons. onStart fills the
 * fields, attaches the text watchers and restores the listener, and onStop detaches them and
 * clears the listener. The positive button is enabled only while both fields are non-empty. On
 * click it calls submit, which passes the display text and address to the HyperlinkListener, and
 * then the dialog closes.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;

import java.util.List;

public class HyperlinkDialog extends BaseDialog implements DialogInterface.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
	/**
	 * displayText arrives as null when no selection was passed in or the field still equals that
	 * selection.
	 */
	public interface HyperlinkListener {
		public void onHyperlinkSet(String displayText, String address);
	}

	private List<String> bookmarks;

	private HyperlinkListener listener;
	/**
	 * Keeps the constructor's listener so onStart can restore listener after onStop has cleared
	 * it.
	 */
	private HyperlinkListener startListener;
	private CharSequence selectedText;
	private String initialAddress;
	/**
	 * Set to false in the constructor and copied into the remove button's enabled state at the end
	 * of onCreate.
	 */
	private boolean buttonEnabled;
	private Button positiveButton2;
	private Button removeButton;
	private Button negativeButton2;

	public HyperlinkDialog(Context context, List<String> bookmarks, CharSequence selectedText, String initialAddress, HyperlinkListener listener) {
		super(context);
		this.bookmarks = bookmarks;
		this.listener = listener;
		this.startListener = listener;
		this.selectedText = selectedText;
		this.initialAddress = initialAddress;
		this.buttonEnabled = false;
	}

	private EditText getDisplayTextField() {
		return (EditText) findViewById(ViewIds.display_text);
	}

	/**
	 * Does nothing while listener is null, which is the case from onStop until the next onStart.
	 */
	private void submit() {
		if (listener != null) {
			String addr = getAddressField().getText().toString();
			if (addr.length() >= 4 && addr.substring(0, 4).equalsIgnoreCase("www.")) {
				addr = "http://" + addr;
			}
			String displayText = getDisplayTextField().getText().toString();
			// A null display text means the link text is left unchanged: either no selection was
			// given, or the field still matches it exactly.
			if (selectedText == null || TextUtils.equals(selectedText, displayText)) {
				displayText = null;
			}
			listener.onHyperlinkSet(displayText, addr);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after edits in either field, since onStart registers this watcher on both. For
		// example, clearing the address disables the positive button even while display text is
		// present.
		positiveButton2.setEnabled(getAddressField().getText().length() > 0 && getDisplayTextField().getText().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	protected EditText getAddressField() {
		return (EditText) findViewById(ViewIds.link_address);
	}

	protected ListView getBookmarkList() {
		return (ListView) findViewById(ViewIds.list);
	}

	/**
	 * Only BUTTON_POSITIVE does work. The remove button sends BUTTON_NEGATIVE and the negative
	 * button sends BUTTON_NEUTRAL, and neither has any effect here, so those buttons only dismiss.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			submit();
			break;
		case BUTTON_NEGATIVE:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();

		LayoutInflater inflater = LayoutInflater.from(context);

		// The fields and buttons are placed in a non-selectable header of the bookmark list, so
		// they scroll together with the bookmark entries.
		View dialogView = inflater.inflate(LayoutIds.list, null);
		ListView mListView = (ListView) dialogView.findViewById(ViewIds.list);

		LayoutInflater inflaterSecond = LayoutInflater.from(context);
		View viewSecond = inflaterSecond.inflate(LayoutIds.word_hyperlink_dialog, null);

		mListView.addHeaderView(viewSecond, null, false);

		super.onCreate(savedInstanceState);

		getWindow().setContentView(dialogView);
		// The buttons are looked up inside the header's parentLL container. Each click handler
		// goes through onClick before dismissing.
		View buttons = (viewSecond.findViewById(ViewIds.parentLL)).findViewById(ViewIds.buttons);
		positiveButton2 = (Button) buttons.findViewById(ViewIds.positiveButton);
		positiveButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HyperlinkDialog.this.onClick(HyperlinkDialog.this, DialogInterface.BUTTON_POSITIVE);
				HyperlinkDialog.this.dismiss();
			}
		});
		removeButton = (Button) buttons.findViewById(ViewIds.removeButton);
		removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HyperlinkDialog.this.onClick(HyperlinkDialog.this, DialogInterface.BUTTON_NEGATIVE);
				HyperlinkDialog.this.dismiss();
			}
		});
		// The remove button starts hidden.
		removeButton.setVisibility(View.GONE);

		negativeButton2 = (Button) buttons.findViewById(ViewIds.negativeButton);
		negativeButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HyperlinkDialog.this.onClick(HyperlinkDialog.this, DialogInterface.BUTTON_NEUTRAL);
				HyperlinkDialog.this.dismiss();
			}
		});

		// Clearing FLAG_ALT_FOCUSABLE_IM lets the edit fields use the soft keyboard, and
		// SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open when the dialog shows.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;

		// hide the first child of the enclosing LinearLayout (the dialog's title area)
		ViewParent vp = dialogView.getParent();
		// Walks up from the content view to the first LinearLayout ancestor. If there is none,
		// nothing is hidden.
		while (vp != null && !(vp instanceof LinearLayout)) {
			vp = vp.getParent();
		}
		if (vp != null) {
			View view = ((LinearLayout) vp).getChildAt(0);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}

		positiveButton2.setNextFocusLeftId(ViewIds.link_address);
		removeButton.setEnabled(buttonEnabled);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's adapter, which includes the header, so the
		// position returned for a bookmark entry maps to its string.
		if (parent == getBookmarkList()) {
			ListView bookmarkList = getBookmarkList();
			String name = (String) bookmarkList.getItemAtPosition(position);
			// For example, a bookmark named "Intro" sets the address to "#Intro", which fires
			// afterTextChanged and re-checks the positive button.
			getAddressField().setText("#" + name);
			getAddressField().invalidate();
		}
	}

	@Override
	protected void onStart() {
		ArrayAdapter<String> mListViewAdapter = new ArrayAdapter<String>(getContext(), LayoutIds.word_list_layout, bookmarks);
		getBookmarkList().setAdapter(mListViewAdapter);
		getBookmarkList().setOnItemClickListener(this);
		listener = startListener;

		EditText displayText = getDisplayTextField();
		EditText addr = getAddressField();
		displayText.addTextChangedListener(this);
		addr.addTextChangedListener(this);
		// Without a selection, the display field shows a fixed string resource and is disabled,
		// and submit then passes null display text.
		if (selectedText != null) {
			displayText.setText(selectedText);
		} else {
			displayText.setText(StringIds.word_sel_in_doc);
			displayText.setEnabled(false);
		}

		addr.setText(initialAddress);
		// A non-null but empty selection puts focus on the display text field; in every other case
		// the address field gets focus.
		if (selectedText != null && selectedText.length() <= 0) {
			displayText.requestFocus();
		} else {
			addr.requestFocus();
		}
		if (bookmarks.isEmpty()) {
			View bookmarksLabel = findViewById(ViewIds.bookmarks_label);
			bookmarksLabel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		// The watchers are removed so that the next onStart, which adds them again, does not
		// register them twice.
		getAddressField().removeTextChangedListener(this);
		getDisplayTextField().removeTextChangedListener(this);
		// Once stopped, submit reports nothing until the dialog is started again.
		listener = null;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
