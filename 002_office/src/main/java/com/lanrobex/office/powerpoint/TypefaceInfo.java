/*
 * Pairs a typeface name with its style header and owning FontTable; the constructor sets every
 * field and the getters read name and style.
 */
package com.lanrobex.office.powerpoint;

class TypefaceInfo {
    private String name;
    final FontTable owner;

    private PartHeader style;

    public TypefaceInfo(FontTable owner, String name, PartHeader style) {
        super();
        this.owner = owner;
        this.name = name;
        this.style = style;
    }

    public String getName() {
        return this.name;
    }

    public PartHeader getStyle() {
        return this.style;
    }
}
