/*
 * Holds an inner shadow effect: blur radius, distance and direction parsed as integers, and its
 * color from whichever color child appears. Each color kind has its own field, filled in
 * createChild; any other child throws RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class InnerShadowEffectElement extends ElementHandler {
    /**
     * Absent attributes keep these zero defaults.
     */
    public long blurRadius = 0;
    public long distance = 0;
    public int direction = 0;
    public HslColor hslColor;
    public PresetColor presetColor;
    public ScRgbColor scRgbColor;
    public SchemeColor schemeColor;
    public SrgbColor srgbColor;
    public SysColor sysColor;

    @Override
    public void parseAttributes(Attributes attributes) {
        String blurRadAttr = attributes.getValue("blurRad");
        if (blurRadAttr != null) {
            // Long.parseLong and Integer.parseInt throw NumberFormatException on a value that is
            // not an integer, such as "1.5", and the attributes after it are then not read.
            this.blurRadius = Long.parseLong(blurRadAttr);
        }
        String distAttr = attributes.getValue("dist");
        if (distAttr != null) {
            this.distance = Long.parseLong(distAttr);
        }
        String dirAttr = attributes.getValue("dir");
        if (dirAttr != null) {
            this.direction = Integer.parseInt(dirAttr);
        }
    }

    @Override
    public ElementHandler createChild(String uri) {
        // Children of two different color kinds fill two fields; a repeat of one kind replaces its
        // earlier handler.
        if ("scrgbClr".equals(uri)) {
            this.scRgbColor = new ScRgbColor();
            return this.scRgbColor;
        } else if ("srgbClr".equals(uri)) {
            this.srgbColor = new SrgbColor();
            return this.srgbColor;
        } else if ("hslClr".equals(uri)) {
            this.hslColor = new HslColor();
            return this.hslColor;
        } else if ("sysClr".equals(uri)) {
            this.sysColor = new SysColor();
            return this.sysColor;
        } else if ("schemeClr".equals(uri)) {
            this.schemeColor = new SchemeColor();
            return this.schemeColor;
        } else if ("prstClr".equals(uri)) {
            this.presetColor = new PresetColor();
            return this.presetColor;
        } else {
            throw new RuntimeException("Element 'CT_InnerShadowEffect' sholdn't have child element '" + uri + "'!");
        }
    }
}
