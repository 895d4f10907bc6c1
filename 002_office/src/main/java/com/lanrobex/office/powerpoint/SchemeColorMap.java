/*
 * Remaps theme color slots before lookup: each of twelve named slots points to a target slot,
 * initially itself, and getColor swaps in the target and then asks the provider obtained from the
 * supplier for the color. Setters redirect a slot, for example making Text1 read the color stored
 * for another slot. getProvider is called on every lookup rather than once in the constructor.
 */
package com.lanrobex.office.powerpoint;

public class SchemeColorMap implements ThemeColorProvider {
    /**
     * Source of the provider that finally resolves colors; consulted on each getColor call.
     */
    private Supplier scheme;
    private ThemeColorSlot accent1;
    private ThemeColorSlot accent2;
    private ThemeColorSlot accent3;
    private ThemeColorSlot accent4;
    private ThemeColorSlot accent5;
    private ThemeColorSlot accent6;
    private ThemeColorSlot text1;
    private ThemeColorSlot text2;
    private ThemeColorSlot background1;
    private ThemeColorSlot background2;
    private ThemeColorSlot hyperlink;
    private ThemeColorSlot hyperlinkFollowed;

    public SchemeColorMap(Supplier scheme) {
        this.scheme = scheme;

        // Every slot starts mapped to itself, so until a setter runs getColor passes slots through
        // unchanged.
        this.accent1 = ThemeColorSlot.Accent1;
        this.accent2 = ThemeColorSlot.Accent2;
        this.accent3 = ThemeColorSlot.Accent3;
        this.accent4 = ThemeColorSlot.Accent4;
        this.accent5 = ThemeColorSlot.Accent5;
        this.accent6 = ThemeColorSlot.Accent6;
        this.text1 = ThemeColorSlot.Text1;
        this.text2 = ThemeColorSlot.Text2;
        this.background1 = ThemeColorSlot.Background1;
        this.background2 = ThemeColorSlot.Background2;
        this.hyperlink = ThemeColorSlot.Hyperlink;
        this.hyperlinkFollowed = ThemeColorSlot.HyperlinkFollowed;
    }

    @Override
    public ColorValue getColor(ThemeColorSlot slot) {
        // Slots outside the twelve handled here, such as Light1 or StyleColor, reach default and
        // go through as given; a null slot throws NullPointerException at the switch.
        switch(slot) {
            case Accent1:
                // Example: after setAccent1(Accent3), a request for Accent1 becomes Accent3 here
                // and returns the color the provider has for Accent3.
                slot=accent1;
                break;
            case Accent2:
                slot=accent2;
                break;
            case Accent3:
                slot=accent3;
                break;
            case Accent4:
                slot=accent4;
                break;
            case Accent5:
                slot=accent5;
                break;
            case Accent6:
                slot=accent6;
                break;
            case Text1:
                slot=text1;
                break;
            case Text2:
                slot=text2;
                break;
            case Background1:
                slot=background1;
                break;
            case Background2:
                slot=background2;
                break;
            case HyperlinkFollowed:
                slot=hyperlinkFollowed;
                break;
            case Hyperlink:
                slot=hyperlink;
                break;
            default:
                break;
        }
        // Remapping is applied once, not chained: if Accent1 maps to Accent2 and Accent2 to
        // Accent3, Accent1 still resolves to the provider's Accent2.
        return scheme.getProvider().getColor(slot);
    }

    /**
     * Setters take effect on the next getColor; a null target is passed on to the provider as
     * null.
     */
    public void setAccent1(ThemeColorSlot accent1) {
        this.accent1 = accent1;
    }

    public void setAccent2(ThemeColorSlot accent2) {
        this.accent2 = accent2;
    }

    public void setAccent3(ThemeColorSlot accent3) {
        this.accent3 = accent3;
    }

    public void setAccent4(ThemeColorSlot accent4) {
        this.accent4 = accent4;
    }

    public void setAccent5(ThemeColorSlot accent5) {
        this.accent5 = accent5;
    }

    public void setAccent6(ThemeColorSlot accent6) {
        this.accent6 = accent6;
    }

    public void setText1(ThemeColorSlot text1) {
        this.text1 = text1;
    }

    public void setText2(ThemeColorSlot text2) {
        this.text2 = text2;
    }

    public void setBackground1(ThemeColorSlot background1) {
        this.background1 = background1;
    }

    public void setBackground2(ThemeColorSlot background2) {
        this.background2 = background2;
    }

    public void setHyperlink(ThemeColorSlot hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setHyperlinkFollowed(ThemeColorSlot hyperlinkFollowed) {
        this.hyperlinkFollowed = hyperlinkFollowed;
    }
}
