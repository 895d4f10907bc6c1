/*
 * Lazily created singleton that holds promotions in a map sorted by priority. Each getPromotions
 * call builds a fresh promotion instance, adds it when shouldShow is true, and returns the same
 * live map.
 */
package com.lanrobex.office.explorer.promotion;

import android.content.Context;
import android.util.Log;

import com.lanrobex.office.explorer.promotion.padgram.PadgramPromotion;

import java.util.TreeMap;

public final class PromotionManager {
	private static PromotionManager instance;

	private TreeMap<Integer, PromotionInfo> promotions;

	private boolean failed = false;

	public static PromotionManager getInstance() {
		if (instance == null) {
			instance = new PromotionManager();
		}

		return instance;
	}

	private PromotionManager() {
		promotions = new TreeMap<Integer, PromotionInfo>();
	}

	public TreeMap<Integer, PromotionInfo> getPromotions(Context context) {
		if(!failed){
			try {
				PadgramPromotion pp = new PadgramPromotion(context);
				if (pp.shouldShow()) {
					// Equal priorities share a key, so a later put replaces the earlier entry.
					promotions.put(pp.getPriority(),pp);
				}
			} catch (Exception e) {
				// After one constructor failure, later calls skip construction and return the map
				// as it is.
				failed = true;
				Log.w("ExampleOffice", "Unable to load padgram.");
			}
		}

		return promotions;
	}
	
}
