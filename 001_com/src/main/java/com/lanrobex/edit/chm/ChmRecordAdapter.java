/*
 * Shows a list of recorded CHM paths, each with the app icon, and opens a path when its text is
 * tapped. One click listener serves every row because it reads the path from the tapped TextView
 * itself.
 */
package com.lanrobex.edit.chm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class ChmRecordAdapter extends BaseAdapter{
	
	private Context mCtx;
	
	private LayoutInflater mInflater;
	
	private ArrayList<String> al;
	private Bitmap chm_icon;

	/**
	 * When the path exists, this launches the CHM viewer intent and finishes the hosting screen;
	 * otherwise it shows a toast naming the missing path. The context given to the constructor
	 * must be an Activity for the cast to succeed.
	 */
	private View.OnClickListener clickText = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String path = ((TextView) v).getText().toString();
			File file = new File(path);
			if (file.exists()) {
				Intent intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_CHM);
				mCtx.startActivity(intent);
				((Activity)mCtx).finish();
			} else {
				Toast.makeText(mCtx, mCtx.getString(R.string.file)+"'"+file.getAbsolutePath()+"'"+mCtx.getString(R.string.no_exist), Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	public ChmRecordAdapter(Context ctx, ArrayList<String> al) {
		mCtx = ctx;
		mInflater = LayoutInflater.from(ctx);
		this.al = al;
		chm_icon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);
	}
	
	@Override
	public int getCount() {
		return al.size();
	}

	@Override
	public Object getItem(int position) {
		return al.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.public_record_row, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.record_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.record_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is reattached on each bind, and since it reads the view's current text, a
		// recycled row opens whatever path it now shows.
		holder.text.setText(al.get(position));
		holder.icon.setImageBitmap(chm_icon);
		holder.text.setOnClickListener(clickText);
		return convertView;
	}

	private class ViewHolder {
		TextView text;
		ImageView icon;
	}
}
