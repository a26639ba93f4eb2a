/*
 * Maps a resource name to its generated integer id at run time, with one public wrapper per
 * resource type that passes a fixed type string to a single private lookup in the calling app's
 * package.
 */
package com.eldabex.kachebaoboos.util;

import android.content.Context;

/**
 * Stateless, since every method is static and reads only the Context it is given.
 */
public class ResourceUtil {
    public static int getAnimId(Context context, String name) {
        // The type string must equal the resource type name exactly, and the name has no file
        // extension or "R." prefix, so "fade_in" with "anim" finds R.anim.fade_in.
        return getIdentifierByType(context, name, "anim");
    }
    public static int getArrayId(Context context, String name) {
        return getIdentifierByType(context, name, "array");
    }
    public static int getAttrId(Context context, String name) {
        return getIdentifierByType(context, name, "attr");
    }
    public static int getBoolId(Context context, String name) {
        return getIdentifierByType(context, name, "bool");
    }
    public static int getColorId(Context context, String name) {
        return getIdentifierByType(context, name, "color");
    }
    public static int getDimenId(Context context, String name) {
        return getIdentifierByType(context, name, "dimen");
    }
    public static int getDrawableId(Context context, String name) {
        return getIdentifierByType(context, name, "drawable");
    }
    /**
     * Type "id" covers view ids such as those declared with @+id, not layout or drawable ids.
     */
    public static int getId(Context context, String name) {
        return getIdentifierByType(context, name, "id");
    }
    public static int getIntegerId(Context context, String name) {
        return getIdentifierByType(context, name, "integer");
    }
    public static int getLayoutId(Context context, String name) {
        return getIdentifierByType(context, name, "layout");
    }
    public static int getMipmapId(Context context, String name) {
        return getIdentifierByType(context, name, "mipmap");
    }
    public static int getStringId(Context context, String name) {
        return getIdentifierByType(context, name, "string");
    }
    public static int getStyleId(Context context, String name) {
        return getIdentifierByType(context, name, "style");
    }


    // Looks up a resource id by name in the app's own package; returns 0 if none exists.
    private static int getIdentifierByType(Context context, String name, String type) {
        // A null context throws NullPointerException here.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
