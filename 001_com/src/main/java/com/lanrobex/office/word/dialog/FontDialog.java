/*
 * onCreate fills two parallel lists, fonts and names, from /system/fonts and shows the names in a
 * ListView. A click reports the entry at the same index in both lists to the listener, if one is
 * set, and then closes the dialog.
 */
package com.lanrobex.office.word.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the font files of the device (its /system/fonts) and hands the one picked to the
 * listener by name and path.
 */
public class FontDialog extends AlertDialog implements AdapterView.OnItemClickListener {

	public interface Listener {
		void onFontSelected(String fontName, String fontPath);
	}

	private Listener listener;
	private final List<File> fonts = new ArrayList<File>();
	private final List<String> names = new ArrayList<String>();

	public FontDialog(Context context) {
		super(context);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// listFiles gives null when the directory cannot be read, which leaves the list empty;
		// sorting keeps the entries in path order.
		File[] files = new File("/system/fonts").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				String name = f.getName();
				int dot = name.lastIndexOf('.');
				// A name without a dot gets an empty extension and is skipped, so substring(0,
				// dot) never sees -1; "Sans.TTF" is kept and shown as "Sans".
				String ext = dot < 0 ? "" : name.substring(dot).toLowerCase();
				if (ext.equals(".ttf") || ext.equals(".otf") || ext.equals(".ttc")) {
					fonts.add(f);
					names.add(name.substring(0, dot));
				}
			}
		}
		ListView list = new ListView(getContext());
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setView(list);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onFontSelected(names.get(position), fonts.get(position).getPath());
		}
		dismiss();
	}
}
