/*
 * Shows a list of file path strings as rows, with an icon picked by how each path ends, and opens
 * the file when a row's text is tapped. Six icons are decoded once in the constructor and shared
 * by every row; the pdf, chm and mht icons are fetched as drawables on each bind instead. A tap on
 * an existing file launches either a built-in viewer activity or an intent from FileHelper, then
 * finishes the hosting activity. A tap on a missing file removes its record through ConfigUtil,
 * drops it from the backing list and refreshes the list.
 */
package com.lanrobex.edit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.pdf.PdfView;
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.word.WordView07;

import java.io.File;
import java.util.ArrayList;

public class OfficeRecordAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mCtx;
	private Bitmap word07_icon, word03_icon, excel07_icon, excel03_icon,
			ppt07_icon, ppt03_icon;
	/**
	 * Backing list of path strings; the caller's list object is kept as is, so the removal done in
	 * the click handler also changes the caller's list.
	 */
	private ArrayList<String> al;

	public OfficeRecordAdapter(Context context, ArrayList<String> arrayList) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mCtx = context;
		mInflater = LayoutInflater.from(context);
		al = arrayList;
		word07_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.word07_file);
		word03_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.word03_file);
		excel07_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.excel07_file);
		excel03_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.excel03_file);
		ppt07_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ppt07_file);
		ppt03_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ppt03_file);
	}

	public int getCount() {
		return al.size();
	}

	public Object getItem(int position) {
		return al.get(position);
	}

	/**
	 * The id is just the position, so it shifts when an earlier row is removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A fresh row is inflated only when there is no recycled view; its views are cached in a
		// ViewHolder through setTag so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.public_record_row, null);

			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.record_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.record_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(al.get(position));
		// Icon matching uses the bare ending without a dot and the first match wins: "a.docx"
		// fails endsWith("doc") and matches "docx", so it gets the word07 icon.
		String fullPathName = al.get(position);
		if (fullPathName.endsWith("doc")) {
			holder.icon.setImageBitmap(word03_icon);
		} else if (fullPathName.endsWith("docx")) {
			holder.icon.setImageBitmap(word07_icon);
		} else if (fullPathName.endsWith("xls")) {
			holder.icon.setImageBitmap(excel03_icon);
		} else if (fullPathName.endsWith("xlsx")) {
			holder.icon.setImageBitmap(excel07_icon);
		} else if (fullPathName.endsWith("pdf")) {
			holder.icon.setImageDrawable(mCtx.getResources().getDrawable(
					R.drawable.pdf_file));
		} else if (fullPathName.endsWith("ppt")) {
			holder.icon.setImageBitmap(ppt03_icon);
		} else if (fullPathName.endsWith("pptx")) {
			holder.icon.setImageBitmap(ppt07_icon);
		} else if (fullPathName.endsWith("chm")) {
			holder.icon.setImageDrawable(mCtx.getResources().getDrawable(
					R.drawable.chm_file));
		} else if (fullPathName.endsWith("mht")) {
			holder.icon.setImageDrawable(mCtx.getResources().getDrawable(
					R.drawable.mht_file));
		}
		// The listener sits on the text view and reads the path back from its text, so the shown
		// text must stay the full path.
		holder.text.setOnClickListener(clickText);
		return convertView;
	}

	private class ViewHolder {
		TextView text;
		ImageView icon;
	}

	/**
	 * One listener shared by every row.
	 */
	private View.OnClickListener clickText = new View.OnClickListener() {

		public void onClick(View view) {
			String src = ((TextView) view).getText().toString();
			File file = new File(src);
			// Only an existing file is opened; an existing file whose suffix matches none of the
			// branches is ignored.
			if (file.exists()) {
				Log.i("file", src);
				String fullFilePath = file.getAbsolutePath();
				// Here the dotted suffixes are matched against the absolute path, so ".docx" does
				// not fall into the ".doc" branch.
				if (fullFilePath.endsWith(".doc")) {
					// The doc, chm and mht branches build their intents through FileHelper with a
					// type constant; the other branches target viewer classes directly, each with
					// its own extra key holding the absolute path.
					Intent intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_DOC);
					// Each launch branch then casts the context to Activity and finishes it, so
					// the adapter must be built with an Activity context or the cast throws
					// ClassCastException.
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (fullFilePath.endsWith(".docx")) {
					Intent intent = new Intent(mCtx, WordView07.class)
							.putExtra("WORDFILENAME", file.getAbsolutePath());
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (fullFilePath.endsWith(".xls")) {
					Intent intent = new Intent(mCtx, ExcelView03.class)
							.putExtra("EXCELFILENAME", file.getAbsolutePath());
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (fullFilePath.endsWith(".xlsx")) {
					Intent intent = new Intent(mCtx, ExcelView07.class)
							.putExtra("EXCELFILENAME", file.getAbsolutePath());
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (fullFilePath.endsWith(".pdf")) {
					Intent intent = new Intent(mCtx, PdfView.class)
							.putExtra("olivepdf.properties",
									file.getAbsolutePath());
					// Only the PDF branch records the file through ConfigUtil.insertRecord before
					// launching.
					ConfigUtil.insertRecord(file);
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (file.getAbsolutePath().endsWith(".ppt")) {
					Intent intent = new Intent(mCtx, PptView03.class)
							.putExtra("PPTFILENAME", file.getAbsolutePath());
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (file.getAbsolutePath().endsWith(".pptx")) {
					Intent intent = new Intent(mCtx, PptView07.class)
							.putExtra("PPTFILENAME", file.getAbsolutePath());
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (fullFilePath.endsWith(".chm")) {
					Intent intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_CHM);
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				} else if (fullFilePath.endsWith(".mht")) {
					Intent intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_MHT);
					mCtx.startActivity(intent);
					((Activity) mCtx).finish();
				}
			} else {
				// The message is the "file" string, the quoted absolute path and the "no_exist"
				// string joined together.
				Toast.makeText(
						mCtx,
						mCtx.getString(R.string.file) + "'"
								+ file.getAbsolutePath() + "'"
								+ mCtx.getString(R.string.no_exist),
						Toast.LENGTH_SHORT).show();
				ConfigUtil.deleteRecord(file);
				// Removes by value, so the first list entry equal to the tapped text goes;
				// notifyDataSetChanged then redraws the list without it.
				al.remove(src);
				notifyDataSetChanged();
			}
		}
	};
}
