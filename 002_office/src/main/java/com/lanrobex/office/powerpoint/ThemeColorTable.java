/*
 * Stores twelve theme colors and looks them up by slot. Each field starts null and is filled
 * through its setter; getColor maps a slot to its field, answers StyleColor and TextColor with
 * black plus a warning, and replaces any slot still without a color, whether unset or not handled
 * here, with transparent after logging.
 */
package com.lanrobex.office.powerpoint;

public class ThemeColorTable implements ThemeColorProvider {
    private ColorValue dark1;
    private ColorValue accent3;
    private ColorValue accent6;
    private ColorValue hyperlinkFollowed;
    private ColorValue accent5;
    private ColorValue hyperlink;
    private ColorValue accent4;
    private ColorValue light2;
    private ColorValue accent2;
    private ColorValue light1;
    private ColorValue accent1;
    private ColorValue dark2;

    /**
     * Creates a table with every color unset; until setters run, each lookup of a stored slot logs
     * a warning and yields transparent.
     */
    public ThemeColorTable() {
        super();
    }

    @Override
    public ColorValue getColor(ThemeColorSlot slot) {
        ColorValue color = null;
        // Text1, Text2, Background1 and Background2 have no case here, so they reach default and
        // end up transparent; a null slot throws NullPointerException at the switch.
        switch(slot) {
            case Accent1:
                color=accent1;
                break;
            case Accent2:
                color=accent2;
                break;
            case Accent3:
                color=accent3;
                break;
            case Accent4:
                color=accent4;
                break;
            case Accent5:
                color=accent5;
                break;
            case Accent6:
                color=accent6;
                break;
            case Light1:
                color=light1;
                break;
            case Light2:
                color=light2;
                break;
            case Dark1:
                color=dark1;
                break;
            case Dark2:
                color=dark2;
                break;
            case HyperlinkFollowed:
                color=hyperlinkFollowed;
                break;
            case Hyperlink:
                color=hyperlink;
                break;
            case StyleColor:
            case TextColor:
                // The warning names the slot, e.g. "Set TextColor!!!", and black skips the
                // transparent fallback below.
                color = ColorValue.BLACK;
                AppLog.warn("Set "+slot.name()+"!!!");
                break;
            default:
                break;
        }
        // Example: getColor(Accent2) before setAccent2 finds null here, logs the slot and returns
        // TRANSPARENT, so callers get TRANSPARENT instead of null.
        if ( color == null ) {
            AppLog.warn("Can not find color "+slot+". Use transparent color instead.");
            color = ColorValue.TRANSPARENT;
        }
        return color;
    }
    
    /**
     * Setting a null color brings back the transparent fallback for that slot on the next lookup.
     */
    public void setDark1(ColorValue dark1) {
        this.dark1 = dark1;
    }

    public void setAccent3(ColorValue accent3) {
        this.accent3 = accent3;
    }

    public void setAccent6(ColorValue accent6) {
        this.accent6 = accent6;
    }

    public void setHyperlinkFollowed(ColorValue hyperlinkFollowed) {
        this.hyperlinkFollowed = hyperlinkFollowed;
    }

    public void setAccent5(ColorValue accent5) {
        this.accent5 = accent5;
    }

    public void setHyperlink(ColorValue hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setAccent4(ColorValue accent4) {
        this.accent4 = accent4;
    }

    public void setLight2(ColorValue light2) {
        this.light2 = light2;
    }

    public void setAccent2(ColorValue accent2) {
        this.accent2 = accent2;
    }

    public void setLight1(ColorValue light1) {
        this.light1 = light1;
    }

    public void setAccent1(ColorValue accent1) {
        this.accent1 = accent1;
    }

    public void setDark2(ColorValue dark2) {
        this.dark2 = dark2;
    }
}
