package com.lanrobex.office.explorer.promotion;

import android.content.Context;

/**
 * A promotion that may prompt at startup; needsPrompt says whether it did.
 */
public interface StartupPromotion extends PromotionInfo {
	public boolean needsPrompt(Context context);
}
