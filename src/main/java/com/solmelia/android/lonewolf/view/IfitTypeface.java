/*
 * Loads five typefaces from assets once into a shared SparseArray keyed by the int constants. The
 * constructor stores a context and triggers the load; getCustomTypeface retries the load and then
 * looks up the key. Until some instance has been constructed, mContext is null, loading does
 * nothing and every lookup returns null.
 */
package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class IfitTypeface {
	private static Context mContext;

	public static final int PROXIMA_REGULAR = 0;
	public static final int PROXIMA_BOLD = 1;
	public static final int PROXIMA_EXTRA_BOLD = 2;
	public static final int PROXIMA_LIGHT_ITALIC = 3;
	public static final int ROBOTO_REGULAR = 4;
	/**
	 * Keys 0 to 4 match the TypeFaceType declaration order; an unknown key gives null.
	 */
	private static SparseArray<Typeface> typefaces = new SparseArray<Typeface>();
	private static Typeface tfRegular;
	private static Typeface tfBold;
	private static Typeface tfExtraBold;
	private static Typeface tfLightItalic;
	private static Typeface tfRobotoRegular;

	private static synchronized void loadTypefaces() {
		// A non-empty cache means the load already ran, so later constructors never reload even
		// with a new context.
		if (typefaces.size() > 0 || mContext == null) {
			return;
		}
		tfRegular = Typeface.createFromAsset(mContext.getAssets(), TypeFaceType.PROXIMA_REGULAR.fontPath);
		tfBold = Typeface.createFromAsset(mContext.getAssets(), TypeFaceType.PROXIMA_BOLD.fontPath);
		tfExtraBold = Typeface.createFromAsset(mContext.getAssets(), TypeFaceType.PROXIMA_EXTRA_BOLD.fontPath);
		tfLightItalic = Typeface.createFromAsset(mContext.getAssets(), TypeFaceType.PROXIMA_LIGHT_ITALIC.fontPath);
		tfRobotoRegular = Typeface.createFromAsset(mContext.getAssets(), TypeFaceType.ROBOTO_REGULAR.fontPath);
		typefaces.append(PROXIMA_REGULAR, tfRegular);
		typefaces.append(PROXIMA_BOLD, tfBold);
		typefaces.append(PROXIMA_EXTRA_BOLD, tfExtraBold);
		typefaces.append(PROXIMA_LIGHT_ITALIC, tfLightItalic);
		typefaces.append(ROBOTO_REGULAR, tfRobotoRegular);
	}
	public IfitTypeface(Context context) {
		// Stored statically and replaced by each new instance.
		mContext = context;
		loadTypefaces();
	}

	public static Typeface getCustomTypeface(int type) {
		loadTypefaces();
		return typefaces.get(type);
	}

	public enum TypeFaceType {
		PROXIMA_REGULAR("fonts/Proxima-Nova-Regular.otf"),
		PROXIMA_BOLD("fonts/Proxima-Nova-Bold.otf"),
		PROXIMA_EXTRA_BOLD("fonts/ProximaNova-Extrabld.otf"),
		PROXIMA_LIGHT_ITALIC("fonts/ProximaNova-LightIt.otf"),
		ROBOTO_REGULAR("fonts/Roboto-Regular.ttf");

		/**
		 * Asset path relative to the assets root, passed to Typeface.createFromAsset.
		 */
		public String fontPath = "";

		private TypeFaceType(String fontPath) {
			this.fontPath = fontPath;
		}
	}
}
