/*
 * Reads a content part's locking flags from its attributes and accepts only an extLst child in the
 * drawing 2010 namespace. Each flag starts false and changes only when its attribute is present. A
 * value counts as true when it is "true" in any letter case, or "1", so "0", "false" or any other
 * text gives false.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_ContentPartLocking
 */
public class ContentPartLocking extends ElementHandler {

    /**
     * Set by createChild. It stays null when no extLst child appears, and a second extLst replaces
     * the first.
     */
    public ExtensionList extLst;
    public boolean noGrouping = false;
    public boolean noSelect = false;
    public boolean noRotation = false;
    public boolean noChangeAspect = false;
    public boolean noMove = false;
    public boolean noResize = false;
    public boolean noEditPoints = false;
    public boolean noAdjustHandles = false;
    public boolean noChangeArrowheads = false;
    public boolean noChangeShapeType = false;

    @Override
    public void readAttributes(Attributes attributes) {

        String val;

        val = attributes.getValue("", "noGrp");
        if (val != null) {
            // Some attribute names are shorter than their fields: noGrp feeds noGrouping and noRot
            // feeds noRotation.
            this.noGrouping = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noSelect");
        if (val != null) {
            this.noSelect = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noRot");
        if (val != null) {
            this.noRotation = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noChangeAspect");
        if (val != null) {
            this.noChangeAspect = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noMove");
        if (val != null) {
            this.noMove = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noResize");
        if (val != null) {
            this.noResize = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noEditPoints");
        if (val != null) {
            this.noEditPoints = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noAdjustHandles");
        if (val != null) {
            this.noAdjustHandles = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noChangeArrowheads");
        if (val != null) {
            this.noChangeArrowheads = Boolean.parseBoolean(val) || "1".equals(val);
        }

        val = attributes.getValue("", "noChangeShapeType");
        if (val != null) {
            this.noChangeShapeType = Boolean.parseBoolean(val) || "1".equals(val);
        }

    }

    @Override
    public ElementHandler createChild(String namespaceUri, String localName) {
        // The one-argument overload passes null as the namespace, so whether extLst is accepted
        // then rests on how isNamespace treats null.
        if ("extLst".equals(localName) && isNamespace("http://schemas.microsoft.com/office/drawing/2010/main", namespaceUri)) {
            this.extLst = new ExtensionList();
            return extLst;
        }

        // Any other child, or an extLst in another namespace, aborts parsing with a
        // RuntimeException.
        throw new RuntimeException("Element 'CT_ContentPartLocking' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementHandler createChild(String localName) {
        return createChild(null, localName);
    }

}
