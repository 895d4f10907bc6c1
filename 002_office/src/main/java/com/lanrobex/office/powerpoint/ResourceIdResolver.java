/*
 * Looks up resource ids by name at run time through Resources.getIdentifier. It searches the
 * context's own package under one resource type per method: layout, string, drawable, id or anim.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

/**
 * Resolves resource id for given names of this resource.
 */
public class ResourceIdResolver {

    public static ResourceIdResolver of(Context context) {
        return new ResourceIdResolver(context);
    }

    private Context context;

    public ResourceIdResolver(Context context) {
        this.context = context;
    }

    public int getLayoutId(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found.
        return context.getResources().getIdentifier(name, "layout",
                context.getPackageName());
    }

    public void noop(int id) {
    }

    public int getStringId(String name) {
        return context.getResources().getIdentifier(name, "string",
                context.getPackageName());
    }

    public int getDrawableId(String name) {
        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }

    public int getIdId(String name) {
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

    public int getAnimId(String name) {
        return context.getResources().getIdentifier(name, "anim",
                context.getPackageName());
    }
}
