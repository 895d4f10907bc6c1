/*
 * A view that previews formatting by laying out and drawing a fixed sample string with the
 * document's layout engine. An inner LayoutContext serves the sample as one centred paragraph with
 * one run, whose formatting lives in a RunProperties subclass. applyFormat copies a FontFormatSet
 * into that run and requests a new layout. onMeasure lays the block out at the measured width and
 * takes its extent as the height, and onDraw paints the laid-out block.
 */
package com.lanrobex.office.word.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.FontFormatSet.FormatName;

import java.util.Map;

public class FontPreview extends View {
    private String sampleText;
    private LayoutContext textProvider;
    private Block layoutEngine;
    private DrawPaint renderContext = new DrawPaint();
    private RunFormat runFormat;
    private Paragraph sampleParagraph;

    /**
     * Font names keyed by the value passed to getFontName; it stays null until applyFormat and is
     * replaced on every call.
     */
    Map<Integer, String> fontNames;

    public FontPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        // sampleText must be set first because the RunFormat and CenteredParagraph constructors
        // read its length, and Block.create needs the provider's length.
        sampleText = context.getString(StringIds.word_test_text);
        runFormat = new RunFormat();
        sampleParagraph = new CenteredParagraph();
        textProvider = new SampleTextProvider();
        layoutEngine = Block.create(0, textProvider.getLength(), 0);
    }

    public FontPreview(Context context) {
        this(context, null);
    }

    public void applyFormat(FontFormatSet formatSet, Map<Integer, String> fontNames) {
        runFormat.applyFormat(formatSet, fontNames);
        // Font and size changes can alter the laid-out height, so a new measure pass is needed as
        // well as a repaint.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutEngine.paint(canvas, renderContext, textProvider, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The block's width comes from the width measured by super; the height is then replaced by
        // the block's extent after layout.
        layoutEngine.setSize(getMeasuredWidth());
        layoutEngine.setMarked(true);
        try {
            layoutEngine.layout(textProvider, null);
        } catch (InterruptedException e) {
        }
        setMeasuredDimension(getMeasuredWidth(), layoutEngine.getExtent());
    }

    private class SampleTextProvider extends LayoutContext {
        @Override
        public int getLength() {
            return sampleText.length();
        }

        @Override
        public int getLengthAt(int position) {
            return 0;
        }

        @Override
        public Paragraph getParagraph(int position) {
            return sampleParagraph;
        }

        @Override
        public RunProperties getCharacterInfo(int position) {
            return runFormat;
        }

        @Override
        public CharSequence getText(int start, int end) {
            return sampleText;
        }

        @Override
        public String getFontName(int offset) {
            if (fontNames != null && fontNames.containsKey(offset)) {
                return fontNames.get(offset);
            }
            return "Times New Roman";
        }

    }

    private class RunFormat extends RunProperties {
        /**
         * Defaults: 24-point size, opaque black text on an opaque white highlight, and no styling
         * flags.
         */
        RunFormat() {
            end = sampleText.length();
            fontSize = 24;
            color = 0xff000000;
            highlightColor = 0xffffffff;
            shadow = false;
            outline = false;
            smallCaps = false;
            allCaps = false;
            subscript = false;
            superscript = false;
            italic = false;
            bold = false;
            emphasisMark = 0;
            underlineType = 0;
            fontNameIndex = 0;
        }

        /**
         * Value-typed formats change only when hasFormat reports them, so formats absent from the
         * set keep the values from earlier calls.
         */
        void applyFormat(FontFormatSet formatSet, Map<Integer, String> fontNames) {
            bold = formatSet.boldOr(bold);
            italic = formatSet.italicOr(italic);
            allCaps = formatSet.allCapsOr(allCaps);
            smallCaps = formatSet.smallCapsOr(smallCaps);
            outline = formatSet.embossOr(outline);
            shadow = formatSet.shadowOr(shadow);
            FontPreview.this.fontNames = fontNames;

            if (formatSet.hasFormat(FormatName.FONT_ID)) {
                fontNameIndex = formatSet.getValue(FormatName.FONT_ID);
            }
            if (formatSet.hasFormat(FormatName.FONT_SIZE)) {
                // The set holds the size in pixels; the run stores it in points.
                fontSize = UnitConverter.pixelsToPoints(formatSet.getValue(FormatName.FONT_SIZE));
            }
            if (formatSet.hasFormat(FormatName.TEXT_COLOR)) {
                color = formatSet.getValue(FormatName.TEXT_COLOR);
            }
            if (formatSet.hasFormat(FormatName.BACK_COLOR)) {
                highlightColor = formatSet.getValue(FormatName.BACK_COLOR);
            }
            if (formatSet.hasFormat(FormatName.UNDERLINE_TYPE)) {
                underlineType = formatSet.getValue(FormatName.UNDERLINE_TYPE);
                // The underline colour is read only when an underline type is present in the same
                // set.
                if (formatSet.hasFormat(FormatName.UNDERLINE_COLOR)) {
                    characterSpacing = formatSet.getValue(FormatName.UNDERLINE_COLOR);
                }
            }
            if (formatSet.hasFormat(FormatName.BASELINE)) {
                int baseline = formatSet.getValue(FormatName.BASELINE);
                // Baseline 1 sets superscript and 2 sets subscript; any other value clears both.
                superscript = baseline == 1;
                subscript = baseline == 2;
            }
            if (formatSet.hasFormat(FormatName.STRIKETHROUGH)) {
                emphasisMark = formatSet.getValue(FormatName.STRIKETHROUGH);
            }
        }
    }

    private class CenteredParagraph extends Paragraph {
        CenteredParagraph() {
            // One paragraph spans the whole sample, so every offset the provider returns falls
            // inside it.
            super(0, sampleText.length());
            align = Align.CENTER;
            outlineLevel = -1;
        }
    }
}
