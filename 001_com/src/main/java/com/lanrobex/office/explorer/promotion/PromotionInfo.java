/*
 * Smallest promotion contract: an app id and whether it should show now.
 */
package com.lanrobex.office.explorer.promotion;

public interface PromotionInfo {
    public String getAppId();

    boolean shouldShow();
}
