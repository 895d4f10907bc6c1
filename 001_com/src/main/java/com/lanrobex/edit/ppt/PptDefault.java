/*
 * Entry activity for an incoming presentation. It stores the display size in the ppt03 and ppt07
 * Constants classes, then passes the intent's URI stream to OpenHelper.load. It starts PptView03
 * for a .ppt result or PptView07 for a .pptx result, and finishes in every case.
 */
package com.lanrobex.edit.ppt;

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
import com.lanrobex.edit.ppt03.rendering.ui.Constants;
import com.lanrobex.edit.util.OpenHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PptDefault extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
	    DisplayMetrics dm = new DisplayMetrics();  
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    Log.e("view width:", dm.widthPixels+"");
	    // Both renderers' Constants get the same metrics before a viewer starts; setCaretFocus
	    // reads these values later.
	    Constants.VIEW_WIDTH = dm.widthPixels;
	    Constants.VIEW_HEIGHT = dm.heightPixels;
	    com.lanrobex.edit.ppt07.rendering.ui.Constants.VIEW_WIDTH = dm.widthPixels;
	    com.lanrobex.edit.ppt07.rendering.ui.Constants.VIEW_HEIGHT = dm.heightPixels;
	    // If no URI arrives or loading throws, filename keeps this value, no suffix matches and no
	    // viewer starts.
	    String filename = "";
	    
	    try {
			Intent orignIntent = getIntent();
			Uri uri = orignIntent.getData();
			if (uri != null) {
				InputStream is = getContentResolver().openInputStream(uri);
				String mimeType = orignIntent.getType();
				
				// With no MIME type on the intent, the stream is sniffed: a compound file is
				// treated as "powerpoint", anything else as the OOXML presentation type. The
				// stream is reopened afterwards because sniffing consumed bytes.
				if(mimeType == null){
					if(OpenHelper.isCompoundFile(is)){
						mimeType = "powerpoint";
					}else{
						mimeType = "vnd.openxmlformats-officedocument.presentationml.presentation";
					}
					is.close();
					is = getContentResolver().openInputStream(uri);
				}
				// The returned name's extension picks the viewer below.
				filename = OpenHelper.load(is,orignIntent,mimeType);
			} else {
				Toast.makeText(getApplicationContext(),
						getString(R.string.attachment_error), Toast.LENGTH_SHORT).show();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    // Lowercasing makes the suffix check case-insensitive; ".pptx" names fail endsWith(".ppt")
	    // and fall to the second branch.
	    if(filename.toLowerCase().endsWith(".ppt"))
		{
	    	Intent intent = new Intent(PptDefault.this, PptView03.class).putExtra("PPTFILENAME", filename);
			startActivity(intent);
		}
	    else if(filename.toLowerCase().endsWith(".pptx"))
		{
			Intent intent = new Intent(PptDefault.this, PptView07.class).putExtra("PPTFILENAME", filename);
			startActivity(intent);
		}
	    // Finishes whether or not a viewer was started.
	    finish();

	}
}
