/*
 * Lets the user pick a folder and a file name for a document about to be saved in a given format,
 * and returns the joined path to the caller. onCreate wires the buttons, reads the format from the
 * "com.lanrobex.office.word.SaveFileFormat" extra and fills in a default file name for that
 * format. The change-path button starts a folder chooser, and its answer replaces the shown folder
 * in onActivityResult. Saving joins folder and name, adds the format's extension when it is
 * missing, and finishes. A blank field or the cancel button finishes with RESULT_CANCELED.
 */
package com.lanrobex.office.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.helper.WordPreferences;
import com.lanrobex.office.word.helper.StringUtils;

/**
 * Screen for choosing a folder and file name for Save As. It returns the full path under
 * "com.lanrobex.office.word.SavePathResult" with result code 1, together with all the extras it
 * was started with.
 */
public class WordChooseSavePathActivity extends Activity {

    private EditText filenameInput;
    private TextView pathText;

    private Button saveButton;
    private Button cancelButton;
    private Button changePathButton;

    /**
     * Read from the starting intent in onCreate; the save click uses it to append the extension,
     * and clicks only arrive after onCreate has set it.
     */
    private Recognizer.Format saveFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WordPreferences.applyScreenOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(WordResourceIds.LayoutIds.word_menu_file_saveas);
        this.filenameInput = (EditText) findViewById(WordResourceIds.ViewIds.file_saveas_filename);
        this.pathText = (TextView) findViewById(WordResourceIds.ViewIds.file_saveas_filepath);
        this.saveButton = (Button) findViewById(WordResourceIds.ViewIds.file_saveas_save);
        this.cancelButton = (Button) findViewById(WordResourceIds.ViewIds.file_saveas_cancel);
        this.changePathButton = (Button) findViewById(WordResourceIds.ViewIds.file_saveas_changepath);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = pathText.getText().toString().trim();
                String filename = filenameInput.getText().toString().trim();
                // A folder or name that is blank after trimming ends the screen as cancelled; no
                // error is shown.
                if (StringUtils.isEmpty(path) || StringUtils.isEmpty(filename)) {
                    cancelAndClose();
                } else {
                    // No separator is inserted, so the folder text must already end with one;
                    // onActivityResult adds "/" for chosen folders. With folder "/sdcard/docs/"
                    // and name "report", this gives "/sdcard/docs/report", followed by whatever
                    // getExtension(true) returns unless the name already ends with it.
                    String filePath = path + filename;
                    String suffix = saveFormat.getExtension(true);
                    if (!filePath.endsWith(suffix)) {
                        filePath = filePath + suffix;
                    }
                    Intent result = new Intent();
                    // Copies every extra the screen was started with, so the caller gets back its
                    // own format and about-to-exit flags with the path.
                    result.putExtras(getIntent());
                    result.putExtra("com.lanrobex.office.word.SavePathResult", filePath);
                    // Success is reported with result code 1, not RESULT_OK (-1), so callers must
                    // test for 1.
                    WordChooseSavePathActivity.this.setResult(1, result);
                    WordChooseSavePathActivity.this.finish();
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelAndClose();
            }
        });

        this.pathText.setText(WordResourceIds.StringIds.word_root_path);
        Bundle bundle = getIntent().getExtras();
        // The screen must be started with the format extra; any format other than DOC, DOCX or
        // PLAIN_TEXT throws IllegalArgumentException just below.
        this.saveFormat = (Recognizer.Format) bundle
                .getSerializable("com.lanrobex.office.word.SaveFileFormat");

        if (this.saveFormat == Recognizer.Format.DOC) {
            this.filenameInput.setText(WordResourceIds.StringIds.word03_file_create_filename);
        } else if (this.saveFormat == Recognizer.Format.DOCX) {
            this.filenameInput.setText(WordResourceIds.StringIds.word07_file_create_filename);
        } else if (this.saveFormat == Recognizer.Format.PLAIN_TEXT) {
            this.filenameInput.setText(WordResourceIds.StringIds.txt_file_create_filename);
        } else {
            throw new IllegalArgumentException("invalid format: "
                    + this.saveFormat);
        }
        this.changePathButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(asContext(),
                        SaveFolderChooser.class);
                // The current folder text is passed so the chooser can start there;
                // onActivityResult takes any returned data as the new folder without checking
                // request code 100.
                intent.putExtra("Folder", pathText.getText());
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Shared by the cancel button and blank input, so in both cases the caller sees
     * RESULT_CANCELED and no path.
     */
    private void cancelAndClose() {
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the folder chooser returns no data when it is left without a choice
        if (data == null) {
            return;
        }
        String path = data.getStringExtra("Folder");
        // The trailing "/" lets the save click join folder and file name directly.
        pathText.setText(path + "/");
    }

    private Context asContext() {
        return this;
    }

}
