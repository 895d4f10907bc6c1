/*
 * Holds a theme font's name, style header and info block with the FontTable that owns it; the
 * constructor sets every field and the getters read them back.
 */
package com.lanrobex.office.powerpoint;

class ThemeFontEntry {
    private String name;

    final FontTable owner;
    private PartHeader style;

    private ValueWithBlock info;

    public ThemeFontEntry(FontTable owner, String name, PartHeader style, ValueWithBlock info) {
        super();
        this.owner = owner;
        this.name = name;
        this.style = style;
        this.info = info;
    }

    public String getName() {
        return this.name;
    }

    public PartHeader getStyle() {
        return this.style;
    }

    public ValueWithBlock getInfo() {
        return this.info;
    }

}
