/*
 * Records the seven lock flags of a shape group from boolean attributes, plus an optional extLst
 * child. Each flag changes only when its attribute is present, becoming true for a true-like value
 * and false for anything else; absent attributes leave the defaults.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GroupLockingElement extends ElementHandler {
    public ExtensionList extensionList;
    /**
     * Defaults of false mean a group with no lock attributes allows every change.
     */
    public boolean noChangeAspect = false;
    public boolean noGroup = false;
    public boolean noMove = false;
    public boolean noResize = false;
    public boolean noRotate = false;
    public boolean noSelect = false;
    public boolean noUngroup = false;

    @Override
    public void parseAttributes(Attributes attributes) {
        boolean isNoMove;
        boolean isNoChangeAspect;
        boolean isNoRotate;
        boolean isNoSelect;
        boolean isNoUngroup;
        boolean isNoGroup;
        boolean isNoResize = false;
        // The attributes use short XML names such as noGrp, noUngrp and noRot, while the fields
        // spell them out.
        String noGrpAttr = attributes.getValue("noGrp");
        if (noGrpAttr != null) {
            // A value counts as true when Boolean.parseBoolean accepts it, meaning "true" in any
            // case, or when it is exactly "1"; so "TRUE" and "1" lock, while "0", "on" or an empty
            // value unlock.
            if (Boolean.parseBoolean(noGrpAttr) || "1".equals(noGrpAttr)) {
                isNoGroup = true;
            } else {
                isNoGroup = false;
            }
            this.noGroup = isNoGroup;
        }
        String noUngrpAttr = attributes.getValue("noUngrp");
        if (noUngrpAttr != null) {
            if (Boolean.parseBoolean(noUngrpAttr) || "1".equals(noUngrpAttr)) {
                isNoUngroup = true;
            } else {
                isNoUngroup = false;
            }
            this.noUngroup = isNoUngroup;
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
        String noRotAttr = attributes.getValue("noRot");
        if (noRotAttr != null) {
            if (Boolean.parseBoolean(noRotAttr) || "1".equals(noRotAttr)) {
                isNoRotate = true;
            } else {
                isNoRotate = false;
            }
            this.noRotate = isNoRotate;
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
            if (Boolean.parseBoolean(noMoveAttr) || "1".equals(noMoveAttr)) {
                isNoMove = true;
            } else {
                isNoMove = false;
            }
            this.noMove = isNoMove;
        }
        String noResizeAttr = attributes.getValue("noResize");
        if (noResizeAttr != null) {
            if (Boolean.parseBoolean(noResizeAttr) || "1".equals(noResizeAttr)) {
                // isNoResize is preset to false, so the branch only has to handle the true case.
                isNoResize = true;
            }
            this.noResize = isNoResize;
        }
    }

    @Override
    public ElementHandler createChild(String uri) {
        // Only extLst is allowed; a repeated one replaces the stored handler, and any other child
        // throws RuntimeException.
        if ("extLst".equals(uri)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        }
        throw new RuntimeException("Element 'CT_GroupLocking' sholdn't have child element '" + uri + "'!");
    }
}
