/*
 * A builder that collects theme colors, name and alias maps, and lists of attributes and of fill,
 * line and effect entries, then gives them all to a new PropertyLookup in build. Every adder
 * returns this, so calls can be chained. build hands over its own map and list objects, not
 * copies, so anything added through the builder after build also shows up in the built lookup.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeColorMapper {

    private ThemeColorTable operations;
    private Map aliases;
    private Map names;
    private List attributes;
    private List fillEntries;
    private List lineEntries;
    private List effectEntries;

    public ThemeColorMapper applyColor(ThemeColorSlot name, ColorValue value) {
        // Each of the twelve theme slots goes to its own setter on the ThemeColorTable; any other
        // slot leaves the table unchanged, and a null slot makes the switch throw
        // NullPointerException.
        switch (name) {
            case Accent1:
                this.operations.setAccent1(value);
                break;
            case Accent2:
                this.operations.setAccent2(value);
                break;
            case Accent3:
                this.operations.setAccent3(value);
                break;
            case Accent4:
                this.operations.setAccent4(value);
                break;
            case Accent5:
                this.operations.setAccent5(value);
                break;
            case Accent6:
                this.operations.setAccent6(value);
                break;
            case Light1:
                this.operations.setLight1(value);
                break;
            case Light2:
                this.operations.setLight2(value);
                break;
            case Dark1:
                this.operations.setDark1(value);
                break;
            case Dark2:
                this.operations.setDark2(value);
                break;
            case HyperlinkFollowed:
                this.operations.setHyperlinkFollowed(value);
                break;
            case Hyperlink:
                this.operations.setHyperlink(value);
                break;
        }
        return this;
    }

    public ThemeColorMapper addEffect(NoneValue effect) {
        this.effectEntries.add(effect);
        return this;
    }

    public ThemeColorMapper addFill(Object fill) {
        // addFill stores into lineEntries and addBackground into fillEntries; build passes each
        // list to the field of the same name.
        this.lineEntries.add(fill);
        return this;
    }

    public ThemeColorMapper addBackground(AbstractValue fill) {
        this.fillEntries.add(fill);
        return this;
    }

    public ThemeColorMapper addAttribute(StyleAttributes attrs) {
        // The lists keep insertion order and allow duplicates.
        this.attributes.add(attrs);
        return this;
    }

    public ThemeColorMapper putName(String name, String target) {
        // Both maps keep the last target given for a repeated key.
        this.names.put(name, target);
        return this;
    }

    public ThemeColorMapper putAlias(String alias, String target) {
        this.aliases.put(alias, target);
        return this;
    }

    public ThemeColorMapper() {
        this.operations = new ThemeColorTable();
        this.aliases = new HashMap();
        this.names = new HashMap();
        this.attributes = new ArrayList();
        this.fillEntries = new ArrayList();
        this.lineEntries = new ArrayList();
        this.effectEntries = new ArrayList();
    }

    public PropertyLookup build(PowerPointDocument source) {
        PropertyLookup result = new PropertyLookup(source);
        result.operations = this.operations;
        result.aliases = this.aliases;
        result.names = this.names;
        result.attributes = this.attributes;
        result.fillEntries = this.fillEntries;
        result.lineEntries = this.lineEntries;
        result.effectEntries = this.effectEntries;
        return result;
    }
}
