/*
 * A promotion that can be listed by name and icon and opened through show.
 */
package com.lanrobex.office.explorer.promotion;

import android.content.Context;

public interface Promotion extends PromotionInfo{
	public String getName(Context context);

	public void show(Context context);

	int getIconResId(); 

}
