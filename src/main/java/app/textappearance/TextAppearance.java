/*
 * Reads text-styling attributes from a style resource once, then applies them to a TextPaint and
 * resolves the font. updatePaint first sets a fallback typeface from ensureTypeface, then calls
 * fetchFont, whose callbacks replace typeface and set fontResolved. After that, later calls
 * deliver the cached typeface at once. Size, colors and shadow are read only in the constructor
 * and stay fixed.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.util.DeviceInfo;

public final class TextAppearance
{
	public final float textSize;
	public final ColorStateList textColor;
	public final String fontFamilyName;
	public final int textStyle;
	public final int fontFamilyIndex;
	/**
	 * Set on success and on every failure path, and never reset. Once it is true, fetchFont skips
	 * loading and reports the current typeface immediately.
	 */
	public boolean fontResolved = false;
	/**
	 * Starts null. ensureTypeface fills in a fallback, and a successful load replaces it with the
	 * loaded font rebuilt in textStyle.
	 */
	public Typeface typeface;
	public final ColorStateList shadowColor;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;
	/**
	 * Zero means there is no font resource, which fetchFont treats as already resolved.
	 */
	public final int fontId;

	public TextAppearance(Context context, int resourceId)
	{
		final int indices[] = DeviceInfo.TEXT_APPEARANCE_ATTRS;

		// The indices below are positions in DeviceInfo.TEXT_APPEARANCE_ATTRS, not attribute IDs,
		// so they must follow that array's order.
		final TypedArray textAppearanceArray = context.obtainStyledAttributes(resourceId,indices);

		textSize = textAppearanceArray.getDimension(0,0);
		textColor = TextAppearanceResources.getColorStateList(context,textAppearanceArray,3);

		TextAppearanceResources.getColorStateList(context,textAppearanceArray,4);

		TextAppearanceResources.getColorStateList(context,textAppearanceArray,5);



		textStyle = textAppearanceArray.getInt(2, 0);
		fontFamilyIndex = textAppearanceArray.getInt(1, 1);
		// Index 12 wins over 10 whenever it has a value, and the chosen index supplies both the
		// resource ID and the family-name string.
		int fontFamilyResId = textAppearanceArray.hasValue(12) ? 12 : 10;
		fontId = textAppearanceArray.getResourceId(fontFamilyResId, 0);
		fontFamilyName = textAppearanceArray.getString(fontFamilyResId);
		textAppearanceArray.getBoolean(14, false);
		shadowColor = TextAppearanceResources.getColorStateList(context,textAppearanceArray,6);
		shadowDx = textAppearanceArray.getFloat(7, 0.0F);
		shadowDy = textAppearanceArray.getFloat(8, 0.0F);
		shadowRadius = textAppearanceArray.getFloat(9, 0.0F);
		// Recycled only after every read, because a TypedArray must not be read once it is
		// recycled.
		textAppearanceArray.recycle();
	}

	public final void fetchFont(Context context, final android.support.v4.media.b_2 callback)
	{
		ensureTypeface();
		// With no font resource, loading is skipped and the ensureTypeface result goes straight to
		// callback.O with true.
		if (fontId == 0)
		{
			fontResolved = true;
		}
		if (fontResolved)
		{
			callback.O(typeface, true);
			return;
		}
		try
		{
			// Both outcomes set fontResolved before forwarding. On success the loaded font is
			// rebuilt with textStyle, so callback.O receives the styled typeface together with
			// false.
			b0.e_2.c_2 fontCallback = new b0.e_2.c_2()
			{
				@Override
				public void d(int reason)
				{
					fontResolved = true;
					callback.N(reason);
				}

				@Override
				public void e(Typeface font)
				{
					TextAppearance.this.typeface = Typeface.create(font, TextAppearance.this.textStyle);
					TextAppearance.this.fontResolved = true;
					callback.O(TextAppearance.this.typeface, false);
				}
			};
			ThreadLocal<TypedValue> typedValueCache = b0.e_2.a;
			// Restricted contexts never reach b0.e_2.d; instead -4 is passed to the callback's a
			// method.
			if (context.isRestricted()) {

        fontCallback.a(-4);
      } else {

        b0.e_2.d(context, fontId, new TypedValue(), 0, fontCallback, false);
      }
		}
		catch (Resources.NotFoundException e)
		{
			fontResolved = true;
			callback.N(1);
			return;
		}
		catch (Exception e)
		{
			Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
			fontResolved = true;
			callback.N(-3);
		}
	}

	public final void updatePaint(Context context, TextPaint textPaint, android.support.v4.media.b_2 callback)
	{
		ensureTypeface();
		// The fallback is applied before the font is fetched, so the paint is usable at once.
		// TextPaintFontCallback reapplies the real font when it is delivered, including
		// immediately if it is already resolved.
		applyFontToPaint(textPaint, typeface);
		fetchFont(context, new TextPaintFontCallback(this, textPaint, callback));
		// The color is picked for the paint's drawableState, using the list's default color when
		// no state matches. With no list, the fixed value below is used instead.
		if (textColor != null) {
			textPaint.setColor(textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()));
    }
		else {

      textPaint.setColor(-16777216);
    }

		float radius = shadowRadius;
		float dx = shadowDx;
		float dy = shadowDy;
		int shadowColorInt;
		if (shadowColor != null) {
			shadowColorInt = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
    } else {

      // With no shadow color list the color is 0, while the radius and offsets still come from the
      // attributes.
      shadowColorInt = 0;
    }

		textPaint.setShadowLayer(radius, dx, dy, shadowColorInt);
	}

	public final void ensureTypeface()
	{
		// The lookups run only while typeface is null, so a font set by a successful load is never
		// overwritten here.
		if ((typeface == null) && (fontFamilyName != null)) {
			typeface = Typeface.create(fontFamilyName, textStyle);
    }

		if (typeface == null) {

			// fontFamilyIndex values 1, 2 and 3 pick sans-serif, serif and monospace. Any other
			// value, including 0, gets the default face.
			switch (fontFamilyIndex) {
				default:
					typeface = Typeface.DEFAULT;
					break;

				case 3:
					typeface = Typeface.MONOSPACE;
					break;

				case 2:
					typeface = Typeface.SERIF;
					break;

        case  1:
        	typeface = Typeface.SANS_SERIF;
        	break;
      }

			// The chosen family is rebuilt with textStyle so the requested bold or italic is asked
			// of the system first.
			typeface = Typeface.create(typeface, textStyle);
		}
	}



	public final void applyFontToPaint(TextPaint textPaint, Typeface font)
	{
		textPaint.setTypeface(font);
		// Styles the font lacks are faked. For example, textStyle 3 (bold italic) with a font
		// style of 1 gives fakeStyle 3 & ~1 = 2, so there is no fake bold but there is a -0.25
		// skew.
		int fakeStyle = textStyle & (font.getStyle() ^ 0xFFFFFFFF);
		textPaint.setFakeBoldText((fakeStyle & 0x1) != 0);
		textPaint.setTextSkewX((fakeStyle & 0x2) != 0 ? -0.25F : 0.0F);
		textPaint.setTextSize(textSize);
	}
}
