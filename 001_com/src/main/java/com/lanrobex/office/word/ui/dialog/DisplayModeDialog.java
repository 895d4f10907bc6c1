/*
 * Lets the user pick one of three display modes for the word view, reports the choice through
 * DisplayModeListener, and closes. It fills BaseDialog's content area with a three-button layout
 * and handles those buttons' clicks itself.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.view.WordView;

/**
 * Words 阅读中的 显示模式 自定义对话框
 */
public class DisplayModeDialog extends BaseDialog {

    public interface DisplayModeListener {
        public void onDisplayModeChanged(WordView.DisplayMode displayMode);
    }

    private DisplayModeListener listener;
    private Context context3;

    public DisplayModeDialog(Context context, DisplayModeListener listener) {
        super(context);
        context3 = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTitle(WordResourceIds.StringIds.word_view_modle);
        LayoutInflater inflater3 = LayoutInflater.from(context3);
        View dialogview = inflater3.inflate(WordResourceIds.LayoutIds.word_display_mode_dialog, null);
        // Stored by BaseDialog and placed into its content container during super.onCreate.
        setContentView(dialogview);

        // The buttons are looked up on dialogview itself, so wiring them after super.onCreate
        // reaches the same instances that are shown on screen.
        super.onCreate(savedInstanceState);

        ((Button)dialogview.findViewById(WordResourceIds.ViewIds.bt_word_visual_normal)).setOnClickListener(this);
        ((Button)dialogview.findViewById(WordResourceIds.ViewIds.bt_word_visual_green)).setOnClickListener(this);
        ((Button)dialogview.findViewById(WordResourceIds.ViewIds.bt_word_visual_night)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null when a mode button is pressed. Every click, even from a
        // view that matches none of the three ids, ends with dismiss.
        int i = v.getId();
        if (i == WordResourceIds.ViewIds.bt_word_visual_normal ) {
            listener.onDisplayModeChanged(WordView.DisplayMode.NORMAL);
        } else if (i == WordResourceIds.ViewIds.bt_word_visual_night ) {
            listener.onDisplayModeChanged(WordView.DisplayMode.NIGHT);
        } else if (i == WordResourceIds.ViewIds.bt_word_visual_green ) {
            listener.onDisplayModeChanged(WordView.DisplayMode.GREEN);
        }

        dismiss();
    }
}
