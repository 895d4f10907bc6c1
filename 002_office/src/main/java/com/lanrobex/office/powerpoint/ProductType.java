/*
 * Lists product variants, each carrying a fixed label. toString returns that label instead of the
 * constant's name, so printing PPT shows its label rather than "PPT". Code that needs the
 * constant's own name must call name().
 */
package com.lanrobex.office.powerpoint;

public enum ProductType {
    Word("BriroLioPremium-Word"),
    Excel("BriroLioPremium-Excel"),
    PPT("BriroLioPremium-PPT"),
    PDF("BriroLioPremium-PDF"),
    RTF("BriroLioPremium-EXTEND-RTF"),
    MHT("BriroLioPremium-EXTEND-MHT"),
    HTML("BriroLioPremium-EXTEND-HTML"),
    CHM("BriroLioPremium-EXTEND-CHM"),
    EXPLORER("BriroLioPremium-EXPLORER"),
    PROMOTION("BriroLioPremium-EXPLORER-PROMOTION");

    private String label;

    ProductType(String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }
}
