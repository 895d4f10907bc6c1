/*
 * Adapter that turns a list of File entries into chooser rows, each with a name, a second line and
 * an icon. Outside the root it inserts a placeholder File at index 0 of the caller's own list, and
 * getView draws that row as the up-level entry. Folders show their path and documents their
 * modified time plus an icon chosen by the name's ending. Row backgrounds alternate.
 */
package com.lanrobex.edit.word;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.edit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 文档选择器所用的适配器，用以显示文档列表
 */
public class WordFileChooserAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Bitmap word07_icon, word03_icon;
    private Context context;
    private ArrayList<File> files;
    private boolean isRoot;
    /**
     * The constructor changes the list it is given: with 3 entries and isRoot false, getCount
     * returns 4. Callers must rebuild the list before making another adapter over it.
     */
    public WordFileChooserAdapter(Context context, ArrayList<File> f, boolean isRoot) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        files = f;
        this.isRoot = isRoot;
        word07_icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.word07_file);
        word03_icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.word03_file);
        if (!isRoot) {
            File file = new File("");
            files.add(0, file);
        }
    }

    public int getCount() {
        return files.size();
    }

    public Object getItem(int position) {
        return files.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // Recycled rows keep their ViewHolder in the tag, so the findViewById lookups run once per
        // inflated row.
        if(convertView == null) {
            vHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.public_filechooser_row, null);
            vHolder.filename = (TextView)convertView.findViewById(R.id.filename);
            vHolder.filepath = (TextView)convertView.findViewById(R.id.filepath);
            vHolder.fileicon = (ImageView)convertView.findViewById(R.id.fileicon);
            vHolder.layout = (LinearLayout) convertView.findViewById(R.id.Layout);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder)convertView.getTag();
        }

        // first item
        if (position == 0 && !isRoot) {
            vHolder.filename.setText(R.string.up_level);
            vHolder.filepath.setText("");
            vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.up));
        } else {
            vHolder.filename.setText(files.get(position).getName());
            if (files.get(position).isDirectory()) {
                vHolder.filepath.setText(files.get(position).getAbsolutePath() + "/");
                vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
            } else {
                // lastModified is in milliseconds and is 0 for a file that no longer exists, which
                // shows as the epoch time.
                Long time = files.get(position).lastModified();
                Date d = new Date(time);
                vHolder.filepath.setText(d.toLocaleString());
                // Names ending in doc get word03_icon; every other file, such as a .docx, gets
                // word07_icon.
                if (files.get(position).getName().endsWith("doc")) {
                    vHolder.fileicon.setImageBitmap(word03_icon);
                } else {
                    vHolder.fileicon.setImageBitmap(word07_icon);
                }
            }
        }

        // change background color when show
        if (position % 2 == 1)
            vHolder.layout.setBackgroundColor(Color.GRAY);
        else
            vHolder.layout.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    private class ViewHolder {
        TextView filename;
        TextView filepath;
        ImageView fileicon;
        LinearLayout layout;
    }
}
