/*
 * Offers three save-as formats as buttons and hands the chosen Recognizer.Format to a
 * FormatListener. onCreate sets the title, inflates the layout and routes each button's clicks to
 * this dialog's onClick. onClick maps the button id to DOCX, DOC or PLAIN_TEXT and then closes the
 * dialog.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;

public class SaveAsTypeDialog extends BaseDialog {

    public interface FormatListener {
        void onFormatSelected(Recognizer.Format format);
    }

    private FormatListener listener;

    /**
     * listener must be non-null, since onClick calls it for every format button without a check.
     */
    public SaveAsTypeDialog(Context context, FormatListener listener) {

        super(context);

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Context ctx = getContext();

        this.setTitle(StringIds.word_save_as_menu);

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(LayoutIds.word_save_as_type_dialog, null);
        setContentView(layout);
        super.onCreate(savedInstanceState);

        Button docx_button = (Button) layout.findViewById(ViewIds.bt_file_types_docx);
        docx_button.setOnClickListener(this);

        Button doc_button = (Button) layout.findViewById(ViewIds.bt_file_types_doc);
        doc_button.setOnClickListener(this);

        Button txt_button = (Button) layout.findViewById(ViewIds.bt_file_types_txt);
        txt_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.bt_file_types_docx) {
            listener.onFormatSelected(Recognizer.Format.DOCX);
        } else if (v.getId() == ViewIds.bt_file_types_doc) {
            listener.onFormatSelected(Recognizer.Format.DOC);
        } else if (v.getId() == ViewIds.bt_file_types_txt) {
            listener.onFormatSelected(Recognizer.Format.PLAIN_TEXT);
        }

        // Any click closes the dialog, including one whose id matches no format and so reports
        // nothing.
        dismiss();
    }
}
