/*
 * Pairs a font name with its info block and owning FontTable; the constructor sets every field and
 * the getters only read them.
 */
package com.lanrobex.office.powerpoint;

class FontEntry {
    private String name;
    final FontTable owner;

    private ValueWithBlock info;

    public FontEntry(FontTable owner, String name, ValueWithBlock info) {
        super();
        this.owner = owner;
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return this.name;
    }

    public ValueWithBlock getInfo() {
        return this.info;
    }

}
