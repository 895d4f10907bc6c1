/*
 * Represents a logical font and applies it to g2's text paint when selected. The constructor
 * builds a Typeface from the trimmed face name, bold for weight 700 or more and italic as asked.
 * It stores the absolute height, using 12 when zero, and turns escapement into a rotation angle.
 * Selection syncs colours and text size from the state, rescales the size by a font-metrics ratio,
 * sets the typeface and records this font as current.
 */
package com.brirolio.emf.gdi.core;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.brirolio.emf.awt.Graphics2D;

public class GDI2Font extends GDI2Object {
    public static final int FW_DONTCARE = 100;
    public static final int FW_THIN = 100;
    public static final int FW_NORMAL = 400;
    public static final int FW_BOLD = 700;
    public static final int FW_BLACK = 900;

    public static final byte ANSI_CHARSET = 0;
    public static final byte DEFAULT_CHARSET = 1;
    public static final byte OEM_CHARSET = -1;
    public static final byte SYMBOL_CHARSET = 2;
    public static final byte SHIFTJIS_CHARSET = -128;

    public static final byte OUT_DEFAULT_PRECIS = 0;
    public static final byte OUT_STRING_PRECIS = 1;
    public static final byte OUT_CHARACTER_PRECIS = 2;
    public static final byte OUT_STROKE_PRECIS = 3;
    public static final byte OUT_TT_PRECIS = 4;
    public static final byte OUT_DEVICE_PRECIS = 5;
    public static final byte OUT_RASTER_PRECIS = 6;

    public static final byte CLIP_DEFAULT_PRECIS = 0;
    public static final byte CLIP_CHARACTER_PRECIS = 1;
    public static final byte CLIP_STROKE_PRECIS = 2;
    public static final byte CLIP_MASK = 0xf;
    public static final byte CLIP_LH_ANGLES = 16;
    public static final byte CLIP_TT_ALWAYS = 32;

    public static final byte DEFAULT_QUALITY = 0;
    public static final byte DRAFT_QUALITY = 1;
    public static final byte PROOF_QUALITY = 2;

    public static final byte DEFAULT_PITCH = 0;
    public static final byte FIXED_PITCH = 1;
    public static final byte VARIABLE_PITCH = 2;

    public static final byte FF_DONTCARE = 0;
    public static final byte FF_ROMAN = 16;
    public static final byte FF_SWISS = 32;
    public static final byte FF_MODERN = 48;
    public static final byte FF_SCRIPT = 64;
    public static final byte FF_DECORATIVE = 80;
    /**
     * Cached state values; the paint's colours are rewritten only when one of them differs.
     */
    private int bkmode = 1;
    private int bkcolor = 0xff000000;
    private int textcolor = 0xff000000;
    private int heightValue;
    private int height;
    private int weight;
    private int pitchValue;
    private String fontName;
    private Typeface font;
    private boolean italic;
    private boolean underline;
    private boolean strikeout;
    private double theta;

    public GDI2Font(int height, int escapement, int weight, boolean italic,
                    boolean underline, boolean strikeout, byte pitchandfamily, String facename) {
        heightValue = height;
        // Height 0 becomes 12 and height -20 becomes 20, while heightValue keeps the value as
        // given.
        this.height = height != 0 ? height : 12;
        this.height = Math.abs(this.height);
        this.weight = weight;
        pitchValue = pitchandfamily;
        fontName = facename;
        String style = facename.trim();
        boolean fontfound = false;
        // Weight 400 gives a plain style, and 700 or 900 give bold.
        font = Typeface.create(style, ((weight >= FW_BOLD) ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0));
        if (font != null) fontfound = true;
        this.italic = italic;
        this.underline = underline;
        this.strikeout = strikeout;
        if (!fontfound) {
            int family = pitchandfamily & 0xf;
            int pitch = pitchandfamily & 0xf0;

            if (style.toLowerCase().indexOf("courier") != -1) {
            }
            if (style.toLowerCase().indexOf("arial") != -1) {
            }
            if (style.toLowerCase().indexOf("times") == -1 && style.toLowerCase().indexOf("roman") != -1) {
            }
            if (style.toLowerCase().indexOf("symbol") != -1) {
            }
        }
        // Escapement is in tenths of a degree and its sign is flipped, so 900 gives -π/2 radians.
        theta = -escapement / 1800.0 * Math.PI;
    }

    public void selectObject(Graphics2D g2, GDI2State state) {
        checkGDI2State(g2, state);
        // Metrics are read after checkGDI2State has set the size but before setTypeface, so they
        // reflect the paint's previous typeface.
        Paint.FontMetrics fm = g2.getPaint().getFontMetrics();
        // The constructor stores an absolute height, so this branch is skipped only after
        // setHeight sets zero or a negative value.
        if (height > 0) {
            Paint f = g2.getPaint();
            // Scales by full line height over ascent plus descent: with top -12, bottom 3, ascent
            // -10 and descent 2, the size grows by 15/12.
            f.setTextSize(f.getTextSize() * (fm.bottom - fm.top) / (fm.descent - fm.ascent));
        }
        g2.getPaint().setTypeface(font);
        state.setCurrentFont(this);
    }

    public void checkGDI2State(Graphics2D g2, GDI2State state) {
        // Requires g2's paint to be a TextPaint, since the cast would otherwise throw.
        TextPaint paint = (TextPaint) g2.getPaint();
        if ((state.getBKMode() != bkmode) || (state.getBKColor() != bkcolor)
                || (state.getTextColor() != textcolor)) {
            bkmode = state.getBKMode();
            bkcolor = state.getBKColor();
            textcolor = state.getTextColor();
            // Mode 2 copies the background colour into bgColor; any other mode sets opaque black.
            if (bkmode == 2) {
                paint.bgColor = bkcolor;
            } else {
                paint.bgColor = 0xff000000;
            }
            paint.setColor(textcolor);
        }
        // Text size is refreshed on every call from the state's mapping of height, taken as
        // absolute.
        paint.setTextSize(new Float(Math.abs(state.getHeight(height))));
    }

    public double getRotationAngle() {
        return theta;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikeOut() {
        return strikeout;
    }

    public int getLineWidth() {
        // Grows by one per 14 units of height: height 28 gives 3 and height 13 gives 1.
        return height / 14 + 1;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    /**
     * Updates the stored weight only, and the Typeface built in the constructor is not rebuilt.
     * The same holds for the italic and font-name setters.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setStrikeout(boolean strikeout) {
        this.strikeout = strikeout;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public double getTheta() {
        return theta;
    }

    public int getHeight() {
        return height;
    }

    public Typeface getFont() {
        return font;
    }
}
