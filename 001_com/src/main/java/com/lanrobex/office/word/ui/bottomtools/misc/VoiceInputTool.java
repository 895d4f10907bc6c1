/*
 * Voice input action. It opens a VoiceInputDialog only when three checks pass in order: the view
 * is a WordViewImpl, the network is connected, and speech recognition is available. A failed
 * network or recognition check shows a short message instead.
 */
package com.lanrobex.office.word.ui.bottomtools.misc;

import com.lanrobex.office.word.WordResourceIds.DrawableIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.helper.ShapeUtils2;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.ui.dialog.VoiceInputDialog;
import com.lanrobex.office.word.ui.toolbar.BaseAction;
import com.lanrobex.office.word.ui.toolbar.BottomToolbar;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.view.WordViewImpl;

/**
 * "语音输入"
 */
public class VoiceInputTool extends BaseAction {
    private static final BottomToolbar.ToolItem INSTANCE = new VoiceInputTool();

    /**
     * The constructor is public, unlike the other tools, so instances beyond INSTANCE can be
     * created.
     */
    public VoiceInputTool() {
        super(DrawableIds.word_bottom_toolbar_tool_voiceinput, StringIds.word_voice_input, "voice-input");
    }

    public static BottomToolbar.ToolItem getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(WordView view, ToolbarItemView itemView) {
        // The dialog needs the concrete WordViewImpl type. Any other WordView makes execute return
        // silently, with no message.
        if(WordViewImpl.class.isInstance(view)) {
            // 检查网络是否已连接
            if (ShapeUtils2.isNetworkConnected(view.getContext())) {
                // Recognition availability is only checked once the network check has passed. With
                // no network, the user sees the network message, not the unsupported message.
                if (ShapeUtils2.isVoiceRecognitionAvailable(view.getContext())) {
                    VoiceInputDialog dialog = new VoiceInputDialog((WordViewImpl)view);
                    dialog.show();
                } else {
                    // 不支持语音识别
                    UiUtils.showShortMessage(view.getContext(), StringIds.word_voice_input_not_support);
                }
            } else {
                // 网络未连接
                UiUtils.showShortMessage(view.getContext(), StringIds.word_network_not_connected);
            }
        }
    }
}
