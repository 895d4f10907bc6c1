/*
 * Base for promotions: shouldShow is true only when isEnabled holds and the current time lies
 * within the subclass's start and end dates. It also gives a per-app cache file location and a
 * shown counter kept in the promotion preferences under promotion:<app id>.
 */
package com.lanrobex.office.explorer.promotion;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Calendar;

public abstract class AbstractPromotion implements PromotionInfo {

    protected AbstractPromotion(Context context) throws Exception {
    }

    protected boolean isEnabled() {
        return true;
    }

    /**
     * Uses the external cache directory, or the internal one when that is null; app id x and path
     * a.apk give <cache>/promotion/x/a.apk.
     */
    protected File getCacheFile(Context context, String path) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, "promotion/" + getAppId() + "/" + path);
    }

    protected boolean isInDateRange() {
        Calendar now = Calendar.getInstance();

        Calendar start = getStartDate();
        Calendar end = getEndDate();

        // A null bound is open, and set bounds are exclusive because after and before are strict.
        return (start == null || now.after(start)) && (end == null || now.before(end));
    }

    protected abstract Calendar getStartDate();

    protected abstract Calendar getEndDate();

    protected int getShownCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("promotion", Context.MODE_PRIVATE);
        return prefs.getInt("promotion:" + getAppId(), 0);
    }

    protected void setShownCount(Context context, int count) {
        SharedPreferences sp = context.getSharedPreferences("promotion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(getPrefKey(), count);
        editor.commit();
    }

    private String getPrefKey() {
        return "promotion:" + getAppId();
    }
    
    public int getPriority(){
    	return 400;
    }

    @Override
    public boolean shouldShow() {
        return isEnabled() && isInDateRange();
    }
}
