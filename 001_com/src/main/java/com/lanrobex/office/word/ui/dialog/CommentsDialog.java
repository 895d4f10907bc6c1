package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrobex.office.wio.docmodel.ContentRange;
import com.lanrobex.office.wio.docmodel.ContentTable;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.impl.ElementIterator;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.content.DocumentContent;
import com.lanrobex.office.word.helper.Dimensions;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every comment attached to commentId, each as a title followed by its rendered content, in
 * a scrolling white column.
 */
public class CommentsDialog extends Dialog {
    private final ScrollView scrollView;

    /**
     * Lays out its content in a Block sized to the measured width and reports the resulting
     * height.
     */
    private static class CommentView extends View {
        private DrawPaint state = new DrawPaint();
        private DocumentContent content;
        private ImageLoader gestureDetector;
        private Block renderer;

        public CommentView(Context context, DocumentContent content) {
            super(context);
            this.content = content;
            // Drawing can happen before images arrive, so each loaded image triggers a redraw.
            gestureDetector = new ImageLoader(context, new ImageLoader.Listener() {

                @Override
                public void onImageLoaded(int width, int height, int contentID) {
                    CommentView.this.postInvalidate();
                }

            });
            renderer = Block.create(0, content.getLength(), 0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            renderer.draw(canvas, state, content, gestureDetector);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int w = this.getMeasuredWidth();
            // Layout is forced again on every measure because the width may differ from the
            // previous pass.
            renderer.setNeedsLayout(true);
            renderer.setWidth(w);
            try {
                renderer.layout(content, gestureDetector);
            } catch (InterruptedException e) {

            }
            setMeasuredDimension(w, renderer.getHeight());

        }
    }

    public CommentsDialog(Context context, DocumentContent layoutContext, int commentId) {
        super(context);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(WordResourceIds.StringIds.word_view_comments);

        DocumentModel domModel = layoutContext.getDocumentModel();
        TextDocument document = layoutContext.getTextDocument();
        ContentTable contents = domModel.getContentTable();
        String commentTitleFormat = context.getString(WordResourceIds.StringIds.word_comment_title_format);
        String unknownAuthor = context.getString(WordResourceIds.StringIds.word_unknown_author);
        List<ContentRange> commentRanges = new ArrayList<ContentRange>();
        List<String> commentTitles = new ArrayList<String>();
        for (final ElementIterator<ElementProperties> it = document.getElements(commentId); it.hasNext(); ) {
            final ElementProperties properties = it.next();
            // Elements with no value for property 1300 are skipped. Otherwise the value indexes
            // the content table.
            int contentId = properties.getInt(1300, -1);
            if (contentId == -1)
                continue;
            commentRanges.add(contents.getContent(contentId));
            ElementProperties elementProperties = contents.getProperties(contentId);
            // Falls back to the unknown-author text when there are no properties or property 1400
            // is absent.
            String author = unknownAuthor;
            if (elementProperties != null) {
                author = elementProperties.getString(1400, unknownAuthor);
            }
            // The shown number is one-based: content 0 is titled as comment 1.
            commentTitles.add(String.format(commentTitleFormat, contentId + 1, author));
        }
        LinearLayout layout = new LinearLayout(context);
        int margin = Dimensions.toPixels(5);
        layout.setPadding(margin, margin, margin, margin);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        scrollView = new ScrollView(context);
        scrollView.addView(layout);
        // commentRanges and commentTitles are filled together, so index i pairs each title with
        // its content.
        for (int i = 0; i < commentRanges.size(); i++) {
            TextView titleView = new TextView(context);
            titleView.setText(commentTitles.get(i));
            layout.addView(titleView);
            final DocumentContent n = DocumentContent.create(domModel, commentRanges.get(i));
            CommentView view = new CommentView(context, n);
            layout.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(scrollView);
    }
}
