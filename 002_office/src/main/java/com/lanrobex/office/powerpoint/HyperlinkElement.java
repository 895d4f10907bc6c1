/*
 * Captures a hyperlink element: its relationship id, action, target frame, tooltip and invalid-URL
 * text as optional strings, three boolean flags, and optional sound and extension-list children.
 * Strings stay null when their attribute is absent, and booleans keep their field defaults unless
 * their attribute is present.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class HyperlinkElement extends ElementHandler {
    public String action;
    public boolean endSound = false;
    public ExtensionList extensionList;
    public boolean highlightClick = false;
    /**
     * history starts true, unlike the other flags, so only an explicit value other than "true" or
     * "1" turns it off.
     */
    public boolean history = true;
    public String invalidUrl;
    public String relationshipId;
    public SoundAction sound;
    public String targetFrame;
    public String tooltip;

    @Override
    public void parseAttributes(Attributes attributes) {
        boolean isEndSound;
        boolean isHighlightClick;
        boolean isHistory;
        // The id is looked up by namespace URI and local name, so only the relationships-namespace
        // id matches, whatever prefix the document uses; a plain id attribute is ignored.
        String idAttr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (idAttr != null) {
            this.relationshipId = new String(idAttr);
        }
        String invalidUrlAttr = attributes.getValue("invalidUrl");
        if (invalidUrlAttr != null) {
            this.invalidUrl = new String(invalidUrlAttr);
        }
        String actionAttr = attributes.getValue("action");
        if (actionAttr != null) {
            this.action = new String(actionAttr);
        }
        String tgtFrameAttr = attributes.getValue("tgtFrame");
        if (tgtFrameAttr != null) {
            this.targetFrame = new String(tgtFrameAttr);
        }
        String tooltipAttr = attributes.getValue("tooltip");
        if (tooltipAttr != null) {
            this.tooltip = new String(tooltipAttr);
        }
        String historyAttr = attributes.getValue("history");
        if (historyAttr != null) {
            // True for "true" in any case or exactly "1"; any other present value, such as "0",
            // clears the flag.
            if (Boolean.parseBoolean(historyAttr) || "1".equals(historyAttr)) {
                isHistory = true;
            } else {
                isHistory = false;
            }
            this.history = isHistory;
        }
        String highlightClickAttr = attributes.getValue("highlightClick");
        if (highlightClickAttr != null) {
            if (Boolean.parseBoolean(highlightClickAttr) || "1".equals(highlightClickAttr)) {
                isHighlightClick = true;
            } else {
                isHighlightClick = false;
            }
            this.highlightClick = isHighlightClick;
        }
        String endSndAttr = attributes.getValue("endSnd");
        if (endSndAttr != null) {
            if (Boolean.parseBoolean(endSndAttr) || "1".equals(endSndAttr)) {
                isEndSound = true;
            } else {
                isEndSound = false;
            }
            this.endSound = isEndSound;
        }
    }

    @Override
    public ElementHandler createChild(String uri) {
        // A repeated snd or extLst replaces the previous handler; other children throw
        // RuntimeException.
        if ("snd".equals(uri)) {
            this.sound = new SoundAction();
            return this.sound;
        } else if ("extLst".equals(uri)) {
            this.extensionList = new ExtensionList();
            return this.extensionList;
        } else {
            throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + uri + "'!");
        }
    }
}
