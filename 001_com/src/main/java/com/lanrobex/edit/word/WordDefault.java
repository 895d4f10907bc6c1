/*
 * Entry activity that takes a document from the launching intent's data URI, forwards it to a
 * viewer, then closes itself. It first stores the screen size in WordConstants' static fields and
 * reads the URI through the content resolver. When the intent carries no type, it works one out.
 * It then passes the stream to OpenHelper.load, whose returned file name picks the next activity.
 */
package com.lanrobex.edit.word;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.OpenHelper;
import com.lanrobex.edit.word.rendering.WordConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 项目的启动界面类
 */
public class WordDefault extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.e("view width:", dm.widthPixels+"");
        // These static sizes, in pixels, are read by other classes, such as the scroll views
        // dividing VIEW_HEIGHT by 10, so they must be set before any document view opens.
        WordConstants.VIEW_WIDTH = dm.widthPixels;
        WordConstants.VIEW_HEIGHT = dm.heightPixels;
        WordConstants.VIEW_WIDTH = dm.widthPixels;
        WordConstants.VIEW_HEIGHT = dm.heightPixels;

        Intent intent ;
        String mimetype_clazz;
        String filename = "";
        Intent orignIntent = null;
        try {
            orignIntent = getIntent();
            Uri uri = orignIntent.getData();
            if(uri != null){
                //通过内容提供者读取数据
                InputStream inputStream = getContentResolver().openInputStream(uri);
                mimetype_clazz = orignIntent.getType();
                if( mimetype_clazz==null){
                    // Content that is not a compound file is given the wordprocessing XML type,
                    // whatever it really holds.
                    if (OpenHelper.isCompoundFile(inputStream)) {
                        mimetype_clazz = "word";
                    } else {
                        mimetype_clazz = "vnd.openxmlformats-officedocument.wordprocessingml.document";
                    }
                    // Reopened because the check read from the first stream, which is closed.
                    inputStream.close();
                    inputStream = getContentResolver().openInputStream(uri);
                }
                // openInputStream may return null; then load is skipped and filename stays empty.
                if(inputStream!=null){
                    filename = OpenHelper.load(inputStream, orignIntent, mimetype_clazz);
                }
            }else{
                Toast.makeText(getApplicationContext(), getString(R.string.attachment_error), Toast.LENGTH_SHORT).show();
            }

        } catch (IOException | NullPointerException e) {
            // Open, read and null failures all end here with the same message, and filename keeps
            // whatever value it had before the failure.
            Toast.makeText(getApplicationContext(), getString(R.string.attachment_error), Toast.LENGTH_SHORT).show();
        }

        // Route by extension, ignoring case. Any other name, including the "" left when no URI
        // came or the attachment could not be read, starts nothing.
        if (filename.toLowerCase().endsWith(".doc")) {
            intent = FileHelper.launcherIntent(new File(filename), FileHelper.FILE_TYPE_DOC);
            startActivity(intent);
        } else if ( filename.toLowerCase().endsWith(".docx")) {
            intent = new Intent(WordDefault.this, WordView07.class).putExtra("WORDFILENAME", filename);
            startActivity(intent);
        }
        // Finishing in every case keeps this activity off the back stack, whether or not a viewer
        // was started.
        finish();
    }
}
