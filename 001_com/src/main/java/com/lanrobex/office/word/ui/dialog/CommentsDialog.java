/*
 * Shows every comment attached to one comment id as a scrollable stack, each entry a title line
 * followed by the comment's rendered text. The constructor does all the work. It walks the text
 * model's property entries for the id, looks up each referenced span and its author in the
 * document's comment source, and builds one LayoutContext and CommentView per span. CommentView
 * lays its span out through a Block sized to the measured width, draws it, and redraws when an
 * image finishes loading. onCreate only installs the prepared ScrollView.
 */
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

import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.SpanSource;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentsDialog extends Dialog {
    private final ScrollView scrollView;

    private static class CommentView extends View {
        private DrawPaint state = new DrawPaint();
        private LayoutContext content;
        private ImageLoader gestureDetector;
        private Block renderer;

        public CommentView(Context context, LayoutContext content) {
            super(context);
            this.content = content;
            gestureDetector = new ImageLoader(context, new ImageLoader.ImageLoadListener() {

                @Override
                public void onImageLoaded(int width, int height, int contentID) {
                    // postInvalidate may be called from any thread, so the load callback can
                    // request a redraw without running on the UI thread.
                    CommentView.this.postInvalidate();
                }

            });
            // One Block spans the whole comment text, from 0 to its length.
            renderer = Block.create(0, content.getLength(), 0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            renderer.paint(canvas, state, content, gestureDetector);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width comes from the parent's measure spec; the height is then replaced by the
            // laid-out extent, so the view is exactly as tall as its text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int w = this.getMeasuredWidth();
            renderer.setMarked(true);
            renderer.setSize(w);
            // An interruption is caught so measuring still completes, with the height taken from
            // getExtent.
            try {
                renderer.layout(content, gestureDetector);
            } catch (InterruptedException e) {

            }
            setMeasuredDimension(w, renderer.getExtent());

        }
    }

    public CommentsDialog(Context context, LayoutContext layoutContext, int commentId) {
        super(context);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Requests full width, since comment text wraps to whatever width the views are measured
        // at.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        setTitle(WordResourceIds.StringIds.word_view_comments);

        PersistentUndoModel domModel = layoutContext.getDocument();
        TextDocument document = layoutContext.getTextModel();
        SpanSource contents = domModel.getComments();
        String commentTitleFormat = context.getString(WordResourceIds.StringIds.word_comment_title_format);
        String unknownAuthor = context.getString(WordResourceIds.StringIds.word_unknown_author);
        List<ExtendedDocument> commentRanges = new ArrayList<ExtendedDocument>();
        List<String> commentTitles = new ArrayList<String>();
        for (final ElementListIterator<ElementProperties> it = document.getPropertyIterator(commentId); it.hasNext(); ) {
            final ElementProperties properties = it.next();
            // Entries whose int under key 1300 is absent get the default -1 and are skipped.
            int contentId = properties.getInt(1300, -1);
            if (contentId == -1)
                continue;
            commentRanges.add(contents.getSpan(contentId));
            ElementProperties elementProperties = contents.getSpanProperties(contentId);
            // Falls back to the unknown-author string both when the span has no properties and
            // when key 1400 is absent.
            String author = unknownAuthor;
            if (elementProperties != null) {
                author = elementProperties.getString(1400, unknownAuthor);
            }
            // The index is shown 1-based, so content id 0 becomes comment 1; the format receives
            // that number and then the author.
            commentTitles.add(String.format(commentTitleFormat, contentId + 1, author));
        }
        LinearLayout layout = new LinearLayout(context);
        int margin = UiUtils.dpToPx(5);
        layout.setPadding(margin, margin, margin, margin);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        scrollView = new ScrollView(context);
        scrollView.addView(layout);
        // commentRanges and commentTitles are filled together, so index i pairs each title with
        // its span.
        for (int i = 0; i < commentRanges.size(); i++) {
            TextView titleView = new TextView(context);
            titleView.setText(commentTitles.get(i));
            layout.addView(titleView);
            final LayoutContext n = LayoutContext.fromDocumentAndModel(domModel, commentRanges.get(i));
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
