/*
 * Records the lock flags of a graphic frame, each from a boolean attribute, plus an optional
 * extLst child. parseAttributes handles every present attribute the same way: a true-like value
 * sets the flag and any other value clears it, while an absent attribute leaves the field as it
 * was.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GraphicalObjectFrameLockingElement extends ElementHandler {
    public ExtensionList extensionList;
    /**
     * All six flags start false, so a frame with no lock attributes locks nothing.
     */
    public boolean noChangeAspect = false;
    public boolean noDrilldown = false;
    public boolean noGroup = false;
    public boolean noMove = false;
    public boolean noResize = false;
    public boolean noSelect = false;

    @Override
    public void parseAttributes(Attributes attributes) {
        boolean isNoChangeAspect;
        boolean isNoSelect;
        boolean isNoDrilldown;
        boolean isNoGroup;
        boolean isNoResize = false;
        String noGrpAttr = attributes.getValue("noGrp");
        if (noGrpAttr != null) {
            // Boolean.parseBoolean accepts "true" in any letter case and "1" is matched exactly;
            // "0", "false", "yes" or an empty value all give false.
            if (Boolean.parseBoolean(noGrpAttr) || "1".equals(noGrpAttr)) {
                isNoGroup = true;
            } else {
                isNoGroup = false;
            }
            this.noGroup = isNoGroup;
        }
        String noDrilldownAttr = attributes.getValue("noDrilldown");
        if (noDrilldownAttr != null) {
            if (Boolean.parseBoolean(noDrilldownAttr) || "1".equals(noDrilldownAttr)) {
                isNoDrilldown = true;
            } else {
                isNoDrilldown = false;
            }
            this.noDrilldown = isNoDrilldown;
        }
        String noSelectAttr = attributes.getValue("noSelect");
        if (noSelectAttr != null) {
            if (Boolean.parseBoolean(noSelectAttr) || "1".equals(noSelectAttr)) {
                isNoSelect = true;
            } else {
                isNoSelect = false;
            }
            this.noSelect = isNoSelect;
        }
        String noChangeAspectAttr = attributes.getValue("noChangeAspect");
        if (noChangeAspectAttr != null) {
            if (Boolean.parseBoolean(noChangeAspectAttr) || "1".equals(noChangeAspectAttr)) {
                isNoChangeAspect = true;
            } else {
                isNoChangeAspect = false;
            }
            this.noChangeAspect = isNoChangeAspect;
        }
        String noMoveAttr = attributes.getValue("noMove");
        if (noMoveAttr != null) {
            // The same rule as the other flags, written as one expression.
            this.noMove = Boolean.parseBoolean(noMoveAttr) || "1".equals(noMoveAttr);
        }
        String noResizeAttr = attributes.getValue("noResize");
        if (noResizeAttr != null) {
            // isNoResize starts false, so any value that is not true-like leaves it false when
            // assigned.
            if (Boolean.parseBoolean(noResizeAttr) || "1".equals(noResizeAttr)) {
                isNoResize = true;
            }
            this.noResize = isNoResize;
        }
    }

    @Override
    public ElementHandler createChild(String uri) {
        // A second extLst replaces the first; every other child name throws RuntimeException.
        if ("extLst".equals(uri)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        throw new RuntimeException("Element 'CT_GraphicalObjectFrameLocking' sholdn't have child element '" + uri + "'!");
    }
}
