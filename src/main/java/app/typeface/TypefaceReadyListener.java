/*
 * Single-method callback interface that hands a TypefaceInstall to its implementer.
 */
package app.typeface;

public interface TypefaceReadyListener
{
	public void onTypefaceReady(TypefaceInstall install);
}
