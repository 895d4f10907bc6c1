/*
 * Shows a list of titles, each given as a string resource id by a subclass, and passes each tap
 * back to the subclass as the tapped title's resource id. onCreate calls getItemTitleIds once,
 * turns each id into its text for the adapter, and then maps a click position back through the
 * same array.
 */
package com.lanrobex.office.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrobex.common.window.WindowUtils;
import com.lanrobex.office.word.R;

public abstract class StringListActivity extends Activity {
	/**
	 * Held so that a click position, which follows array order, maps back to the matching resource
	 * id; an empty array gives an empty list.
	 */
	private int[] itemTitleIds;

	protected ListView getListView() {
		return (ListView) this.findViewById(R.id.olive_pref_lv);
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.olive_act_preference);
		WindowUtils.setup(getWindow());

		this.itemTitleIds = getItemTitleIds();

		String[] items = new String[itemTitleIds.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = getString(this.itemTitleIds[i]);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.olive_list_item_1, R.id.olive_tv, items);

		getListView().setAdapter(adapter);

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onItemChosen(itemTitleIds[position]);
			}
		});
	}

	protected abstract void onItemChosen(int titleId);

	protected abstract int[] getItemTitleIds();
}
