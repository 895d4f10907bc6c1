package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * ColorSchemeAtom is an MS atom containing a list of default shape colors. There
 * are 8 colors at 8 different slots in the atom with the different colors: -
 * Background - Foreground - Shadow - TitleText - Fill - Accent -
 * AccentHighlight - Hyper
 */
public class ColorSchemeAtom extends AtomRecord {

    /** RGB color for background default. */
    private int background;

    /** RGB color for foreground default. */
    private int foreground;

    /** RGB color for shadow default. */
    private int shadow;

    /** RGB color for titleText default. */
    private int titleText;

    /** RGB color for fill default. */
    private int fill;

    /** RGB color for accent default. */
    private int accent;

    /** RGB color for accentHighlight default. */
    private int accentHighlight;

    /** RGB color for hyperlink default. */
    private int hyperlink;

    public ColorSchemeAtom(int theme) {
        if (1 == theme || 6 == theme) {
            setOptions((short) 0);
            setInstance(theme);
            setRecordType((short) 2032);
            setLength(8 * 4);

            if (1 == theme) {
                background = 0xFFFFFF;
                foreground = 0;
                shadow = 0x808080;
                titleText = 0;
                fill = 0xE3E0BB;
                accent = 0x993333;
                accentHighlight = 0x999900;
                hyperlink = 0xCC99;
            }
        }
    }

    public ColorSchemeAtom(byte[] data, int start, int end) {
        readHeader(data, start);
        byte[] rec = new byte[32];
        System.arraycopy(data, start + 8, rec, 0, rec.length);

        background = LittleEndianReader.getInt(rec, 0);
        foreground = LittleEndianReader.getInt(rec, 4);
        shadow = LittleEndianReader.getInt(rec, 8);
        titleText = LittleEndianReader.getInt(rec, 0xc);
        fill = LittleEndianReader.getInt(rec, 0x10);
        accent = LittleEndianReader.getInt(rec, 0x14);
        accentHighlight = LittleEndianReader.getInt(rec, 0x18);
        hyperlink = LittleEndianReader.getInt(rec, 0x1c);
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getForeground() {
        return foreground;
    }

    public void setForeground(int foreground) {
        this.foreground = foreground;
    }

    public int getShadow() {
        return shadow;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public int getTitleText() {
        return titleText;
    }

    public void setTitleText(int titleText) {
        this.titleText = titleText;
    }

    public int getFill() {
        return fill;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }

    public int getAccent() {
        return accent;
    }

    public void setAccent(int accent) {
        this.accent = accent;
    }

    public int getAccentHighlight() {
        return accentHighlight;
    }

    public void setAccentHighlight(int accentHighlight) {
        this.accentHighlight = accentHighlight;
    }

    public int getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(int hyperlink) {
        this.hyperlink = hyperlink;
    }

    /**
     * an accessor method that returns the color at a given position
     * 
     * @param num
     *            an integer in the range of 0-7.
     * @return the color as an integer
     */
    public int getColor(int num) {
        int[] colors = { background, foreground, shadow, titleText, fill, accent, accentHighlight, hyperlink };
        return colors[num];
    }

    @Override
    public void write(OutputStream buffer) throws IOException {
        writeHeader(buffer);
        writeLittleEndian(background, buffer);
        writeLittleEndian(foreground, buffer);
        writeLittleEndian(shadow, buffer);
        writeLittleEndian(titleText, buffer);
        writeLittleEndian(fill, buffer);
        writeLittleEndian(accent, buffer);
        writeLittleEndian(accentHighlight, buffer);
        writeLittleEndian(hyperlink, buffer);
    }

}
