/*
 * Shows an AlertDialog whose custom title view holds a list of new-document types, each row an
 * icon and a label. Tapping a row dismisses the dialog and asks FileHelper to create a document
 * with the matching extension.
 */
package com.lanrobex.edit.mainui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;

public class NewDocDialog extends AlertDialog {

	LayoutInflater inflater;
	Context context;

	public NewDocDialog(final Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;

		View v = inflater.inflate(
				R.layout.public_office_dialog_create_doc_header, null);

		ListView lv = (ListView) v.findViewById(R.id.public_office_dialog_create_list);
		// The adapter is created only after inflater and context are assigned, because its field
		// initializers read resources through context and its getView uses inflater.
		lv.setAdapter(new NewDocAdapter());
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions line up with the adapter's icons: 0 is the .docx icon and extension, 1
				// is .xlsx and 2 is .pptx; any other position does nothing.
				switch (position) {
				case 0:
					dismiss();
					FileHelper.createDocument(context, ".docx");
					break;
				case 1:
					dismiss();
					FileHelper.createDocument(context, ".xlsx");
					break;
				case 2:
					dismiss();
					FileHelper.createDocument(context, ".pptx");
					break;
				}

			}
		});

		this.setCustomTitle(v);
	}

	class NewDocAdapter extends BaseAdapter {

		/**
		 * Row labels come from the array_create string array, and getCount follows its length.
		 */
		String[] options = context.getResources().getStringArray(
				R.array.array_create);

		int[] imgs = new int[3];
		{
			imgs[0] = R.drawable.file_item_docx_ico;
			imgs[1] = R.drawable.file_item_xlsx_ico;
			imgs[2] = R.drawable.file_item_pptx_ico;
		}

		@Override
		public int getCount() {
			return options.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View listItem = inflater.inflate(
					R.layout.public_office_dialog_create_doc_row, null);

			ImageView iv = (ImageView) listItem
					.findViewById(R.id.public_office_newdoc_type_img);
			TextView tv = (TextView) listItem
					.findViewById(R.id.public_office_newdoc_type_txt);
			iv.setImageResource(imgs[position]);
			tv.setText(options[position]);

			return listItem;
		}

	}

}
