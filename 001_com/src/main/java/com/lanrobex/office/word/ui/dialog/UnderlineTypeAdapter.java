package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.layout.paragraph.LinePainter;

/**
 * The underline types of the font dialog's spinner. Position n is underline type n as the
 * document draws it (0 none, 1 single, 2 double, 3 thick, 4 dotted, ... 16 thick dotted), and each
 * item shows its line as LinePainter draws it.
 */
public class UnderlineTypeAdapter extends BaseAdapter {

    /** Types 0 to 16, the styles LinePainter draws. */
    private static final int TYPE_COUNT = 17;

    private final Context context;

    public UnderlineTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineView view = convertView instanceof LineView ? (LineView) convertView : new LineView(context);
        view.type = position;
        view.invalidate();
        return view;
    }

    private static class LineView extends View {
        int type;

        LineView(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(32)));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int margin = UiUtils.dpToPx(8);
            LinePainter painter = LinePainter.getInstance();
            painter.setStyleColor(type, Color.BLACK);
            painter.drawHorizontal(canvas, margin, getHeight() / 2, getWidth() - 2 * margin);
        }
    }
}
