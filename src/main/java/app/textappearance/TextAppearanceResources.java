/*
 * Resolves a color state list or drawable from styled attributes. It prefers a lookup through
 * g.a_2 by the attribute's resource ID and falls back to the array's own getter. Each resourceId
 * parameter is an index into the attributes, not a resource ID.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import l.t0_2;

public final class TextAppearanceResources {
  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int resourceId) {
    int textColorResId;
    ColorStateList csl;
    // Falls through to the array getter when the attribute has no value, holds resource ID 0, or
    // g.a_2.a returns null.
    if (attributes.hasValue(resourceId)&& (textColorResId = attributes.getResourceId(resourceId, 0))!=0 &&
            (csl = g.a_2.a(context,textColorResId)) != null)
    {
      return csl;
    }
    return attributes.getColorStateList(resourceId);
  }

  /**
   * Same three-step fallback as getColorStateList, but it takes a t0_2 instead of a TypedArray.
   */
  public static ColorStateList getColorStateListCompat(Context context, t0_2 attributes, int resourceId) {
    int textColorResId;
    ColorStateList csl;
    if (attributes.o(resourceId)&& (textColorResId = attributes.l(resourceId, 0))!=0 &&
            (csl = g.a_2.a(context,textColorResId)) != null)
    {
      return csl;
    }
    return attributes.c(resourceId);
  }

  public static Drawable getDrawable(Context context, TypedArray attributes, int resourceId) {
    int textColorResId;
    Drawable drawable;
    // Looks the drawable up with g.a_2.b and falls back to the array's getDrawable when that
    // yields null.
    if (attributes.hasValue(resourceId)&& (textColorResId = attributes.getResourceId(resourceId, 0))!=0 &&
            (drawable = g.a_2.b(context,textColorResId)) != null)
    {
      return drawable;
    }
    return attributes.getDrawable(resourceId);
  }
}
