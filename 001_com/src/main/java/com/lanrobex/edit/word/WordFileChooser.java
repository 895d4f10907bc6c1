/*
 * Activity that browses storage from /sdcard, lists folders and Word documents, and opens the one
 * chosen. The current directory lives in file and its entries in f_files, the same list handed to
 * WordFileChooserAdapter. Outside the root the adapter puts an up-level entry at index 0, so list
 * positions and f_files indexes match. Clicks move up, move into a folder or open a file, and both
 * a failed first listing and the back key return to OfficePanelActivity.
 */
package com.lanrobex.edit.word;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.GlobalParameters;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * 文档选择器
 */
public class WordFileChooser extends ListActivity {

    private final String root = "/sdcard";
    /**
     * Holds the directory being shown, but onListItemClick overwrites it with the clicked entry,
     * so it names the chosen file just before a viewer starts.
     */
    private File file;
    private ArrayList<File> f_files;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(GlobalParameters.screenOrientation);

        //隐藏默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            file = new File(root);
            // listFiles returns null when root is not a readable directory, and files.length then
            // throws; that and an empty listing both land in the catch.
            File files[] = file.listFiles(new PdfFileFilter());
            if (files.length == 0) throw new Exception();
            f_files = new ArrayList<File>();
            convert(files, f_files);
            this.setListAdapter(new WordFileChooserAdapter(this, f_files, isRoot()));
        } catch (Exception e) {
            Toast.makeText(this, R.string.insert_sd, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(WordFileChooser.this, OfficePanelActivity.class);
            startActivity(intent);
            finish();
        }
        this.getListView().setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Log.i("f_files.size()", "" + f_files.size());
        // Row 0 outside the root is the adapter's placeholder, so this moves to the parent
        // directory.
        if (position == 0 && !isRoot()) {
            file = file.getParentFile();
            File files[] = file.listFiles(new PdfFileFilter());
            f_files = new ArrayList<File>();
            convert(files, f_files);
            l.setAdapter(new WordFileChooserAdapter(this, f_files, isRoot()));
            l.invalidate();

        } else if ((file =  f_files.get(position)).isDirectory()) {
            File nextFiles[] = file.listFiles(new PdfFileFilter());
            // An unreadable folder yields null and is shown as empty, leaving only the up-level
            // row.
            if (nextFiles == null) {
                nextFiles = new File[0];
            }
            for (int i = 0; i < nextFiles.length; i++) {
                Log.i("nextFiles.get(i)", nextFiles[i].getAbsolutePath());
            }
            // convert clears f_files before refilling it, so the new adapter adds exactly one
            // placeholder.
            convert(nextFiles, f_files);
            l.setAdapter(new WordFileChooserAdapter(this, f_files, isRoot()));
            l.invalidate();

        } else {
            Intent intent;
            Log.i("", file.getAbsolutePath());
            // Only .doc and .docx names pass the filter, so a name ending in doc is a .doc file
            // for the external launcher. A name such as report.docx goes to WordView07 instead.
            if (file.getAbsolutePath().endsWith("doc")) {
                intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_DOC);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(
                        WordFileChooser.this, WordView07.class).putExtra("WORDFILENAME", file.getAbsolutePath());
                startActivity(intent);
                finish();
            }
        }
    }


        /**
         * 设置文件过滤器，只过滤目前支持的文件，其它文件一律不显示。
         */
    private class PdfFileFilter implements FileFilter {

        /**
         * Folders are always listed, even empty ones, and the suffix check is case-sensitive, so
         * REPORT.DOC is hidden.
         */
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            } else {
                String filename = file.getName();
                Log.i("name", filename);

                if (filename.endsWith(".doc") || filename.endsWith(".docx")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Clearing first means passing f_files replaces the previous listing rather than appending to
     * it.
     */
    private void convert(File file[], ArrayList<File> f_files) {
        f_files.clear();
        for (int i = 0; i < file.length; i++) {
            f_files.add(file[i]);
        }
    }

    private boolean isRoot() {
        return file.getAbsolutePath().equals(root);
    }

    /**
     * Back always leaves the chooser for the office panel instead of climbing one folder, and
     * returning true stops the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(WordFileChooser.this, OfficePanelActivity.class);
            startActivity(intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
