/*
 * Describes a logical font for drawing text. The constructor records the requested height, weight,
 * style flags and escapement, and builds an Android Typeface from the trimmed name with bold and
 * italic style bits. When a select command reaches it, selectObject first calls checkGDI2State,
 * which copies the state's background mode, background color and text color onto the shared
 * TextPaint and sets the text size from the state's height mapping. It then rescales that size by
 * the font metrics and installs the typeface. The escapement becomes a rotation angle in radians,
 * exposed through getRotationAngle and getTheta.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.brirolio.wmf.wmfviewer.awt.Graphics2D;

public class GDI2Font extends GDI2Object {

    /**
     * Charset, weight, family, clip, output precision, pitch and quality codes; within this class
     * only FW_BOLD is read, as the bold threshold.
     */
    public static final byte ANSI_CHARSET = 0;
    public static final byte DEFAULT_CHARSET = 1;
    public static final byte SYMBOL_CHARSET = 2;
    public static final byte SHIFTJIS_CHARSET = -128;
    public static final byte OEM_CHARSET = -1;
    public static final int FW_DONTCARE = 100;
    public static final int FW_THIN = 100;
    public static final int FW_NORMAL = 400;
    public static final int FW_BOLD = 700;
    public static final int FW_BLACK = 900;
    public static final byte FF_DONTCARE = 0;
    public static final byte FF_ROMAN = 16;
    public static final byte FF_SWISS = 32;
    public static final byte FF_MODERN = 48;
    public static final byte FF_SCRIPT = 64;
    public static final byte FF_DECORATIVE = 80;
    public static final byte CLIP_LH_ANGLES = 16;
    public static final byte CLIP_STROKE_PRECIS = 2;
    public static final byte CLIP_TT_ALWAYS = 32;
    public static final byte CLIP_DEFAULT_PRECIS = 0;
    public static final byte CLIP_CHARACTER_PRECIS = 1;
    public static final byte CLIP_MASK = 15;
    public static final byte OUT_STROKE_PRECIS = 3;
    public static final byte OUT_STRING_PRECIS = 1;
    public static final byte OUT_TT_PRECIS = 4;
    public static final byte OUT_DEVICE_PRECIS = 5;
    public static final byte OUT_CHARACTER_PRECIS = 2;
    public static final byte OUT_DEFAULT_PRECIS = 0;
    public static final byte OUT_RASTER_PRECIS = 6;
    public static final byte DEFAULT_PITCH = 0;
    public static final byte DEFAULT_QUALITY = 0;
    public static final byte FIXED_PITCH = 1;
    public static final byte DRAFT_QUALITY = 1;
    public static final byte VARIABLE_PITCH = 2;
    public static final byte PROOF_QUALITY = 2;
    private int bkmode;
    private int bkcolor;
    private int textcolor;
    /**
     * The height exactly as passed, before the zero default and the absolute value are applied.
     */
    private int heightValue;
    /**
     * The raw pitch-and-family byte widened to int, so a byte such as -128 stays -128.
     */
    private int pitchValue;
    /**
     * Normalized height in logical units; checkGDI2State maps it to device units for the text
     * size.
     */
    private int height;
    private int weight;
    private String fontName;
    private Typeface font;
    private boolean underline;
    private boolean italic;
    private boolean strikeout;
    /**
     * Rotation in radians, derived from the escapement in the constructor.
     */
    private double theta;

    public GDI2Font(int height, int escapement, int weight, boolean italic, boolean underline, boolean strikeout, byte pitchandfamily, String name) {

        // These three fields cache the last state values seen by checkGDI2State, which applies
        // them to the paint colors on every select.
        this.bkmode = 1;
        this.bkcolor = 0xFF000000;
        this.textcolor = 0xFF000000;

        this.heightValue = height;
        // A zero height falls back to 12, and a negative height such as -16 becomes 16 on the next
        // step.
        height = (height == 0) ? 12 : ((height));

        height = Math.abs(height);

        this.height = height;
        this.weight = weight;
        this.pitchValue = pitchandfamily;
        this.fontName = name;

        String s = name.trim();
        boolean fontfound = false;

        // Weights of 700 or more request BOLD and the italic flag adds ITALIC; the bits are OR'd,
        // so 700 with italic asks for bold italic.
        font = Typeface.create(s, ((weight >= FW_BOLD) ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));

        if (font != null) {
            fontfound = true;
        }

        this.italic = italic;

        this.underline = underline;
        this.strikeout = strikeout;

        if (!fontfound) {

            // Low nibble is the pitch and high nibble the family; for example 0x22 gives pitch 2
            // (VARIABLE_PITCH) and family 32 (FF_SWISS).
            int pitch = pitchandfamily & 0xF;
            int family = pitchandfamily & 0xF0;

            if (s.toLowerCase().indexOf("courier") != -1) {
            }

            if (s.toLowerCase().indexOf("arial") != -1) {
            }

            if (s.toLowerCase().indexOf("times") != -1) {

            } else if (s.toLowerCase().indexOf("roman") != -1) {
            }

            if (s.toLowerCase().indexOf("symbol") != -1) {
            }

        }
        // Escapement is treated as tenths of a degree: dividing by 1800 and multiplying by pi
        // gives radians, and the sign is flipped, so 900 becomes -pi/2.
        theta = -escapement / 1800.0 * Math.PI;

    }

    public void selectObject(Graphics2D g2, GDI2State state) {

        // Must run first, because it sets the text size that the metrics below are measured at.
        checkGDI2State(g2, state);

        Paint.FontMetrics fm = g2.getPaint().getFontMetrics();

        if (height > 0) {
            Paint paint = g2.getPaint();
            // Scales the size by the full glyph box (bottom minus top) over the
            // ascent-plus-descent span, measured with the typeface the paint held before this one
            // is installed; for example size 12 with box 14 and span 12 becomes 14.
            paint.setTextSize(paint.getTextSize() * (fm.bottom - fm.top) / (fm.descent - fm.ascent));
        }

        g2.getPaint().setTypeface(this.font);
        state.setCurrentFont(this);

    }

    public void checkGDI2State(Graphics2D g2, GDI2State state) {

        // The graphics paint must be a TextPaint for this cast to succeed.
        TextPaint paint = (TextPaint) g2.getPaint();

        if ((state.getBKMode()!= this.bkmode) || (state.getBKColor()!= this.bkcolor) || (state.getTextColor()!= this.textcolor)) {

            this.bkmode = state.getBKMode();
            this.bkcolor = state.getBKColor();
            this.textcolor = state.getTextColor();
        }

        // background mode 2 is OPAQUE
        if (bkmode == 2) {
            paint.bgColor = bkcolor;
        } else {
            // Any mode other than 2 sets the background to opaque black.
            paint.bgColor = 0xFF000000;
        }

        paint.setColor(textcolor);

        // The state maps the logical height to device units; abs keeps the size positive when the
        // mapping flips the axis.
        paint.setTextSize((new Float(Math.abs(state.getHeight(height)))));
    }

    public double getRotationAngle() {
        return this.theta;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public boolean isStrikeOut() {
        return this.strikeout;
    }

    /**
     * Grows by one unit per 14 of height: 12 gives 1, and 28 gives 3.
     */
    public int getLineWidth() {
        return height / 14 + 1;
    }

    /**
     * Only the field changes; the new height takes effect at the next select, and the typeface is
     * not rebuilt.
     */
    public void setHeight(int height) {

        this.height = height;
    }

    public void setTheta(double theta) {

        this.theta = theta;
    }

    public void setWeight(int weight) {

        this.weight = weight;
    }

    public void setItalic(boolean italic) {

        this.italic = italic;
    }

    public void setStrikeout(boolean strike) {

        this.strikeout = strike;
    }

    public void setUnderline(boolean underline) {

        this.underline = underline;
    }

    public void setFontName(String fontName) {

        this.fontName = fontName;
    }

    public double getTheta() {

        return (this.theta);
    }

    public int getHeight() {

        return (this.height);
    }

    public Typeface getFont() {

        return (this.font);
    }
}
