package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

import java.util.HashMap;

/**
 * Applies the bundled fonts to views and caches each Typeface by asset path, so each path is
 * loaded from assets only once.
 */
public class FontedView {
	private static final String FONTS_DIR = "fonts/";
	private static final Font DEFAULT_FONT = Font.PROXIMA_NOVA_REGULAR;
	private static HashMap<String, Typeface> mCachedTypeFaces;

	/**
	 * Set the font that all views of this library use
	 *
	 * @param view
	 *            the view that should use the font.
	 * @param font
	 *            which font should be used.
	 */
	public static void setFont(View view, Font font) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(FontedView.getFont(view.getContext(), FONTS_DIR + font.getFileName()));
		}
	}

	/**
	 * Set the typeface to a view based on the custom XML attribute "font"
	 *
	 * @param view
	 *            the view that should use the font.
	 * @param attrs
	 *            the attributes set in XML.
	 */
	public static void setFont(View view, AttributeSet attrs) {
		// Skipped in the layout editor, where loading fonts from assets is not done.
		if (view == null || view.isInEditMode()) {
			return;
		}
		if (attrs != null) {
			TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.FontedView);
			try {
				// The font attribute holds a Font ordinal and defaults to regular. A value past the
				// enum's end throws ArrayIndexOutOfBoundsException.
				Font font = Font.values()[a.getInteger(R.styleable.FontedView_font, DEFAULT_FONT.ordinal())];
				setFont(view, font);
			} finally {
				a.recycle();
			}
		} else {
			setFont(view, DEFAULT_FONT);
		}
	}

	/**
	 * Gets the font for this library, first gets it from asset and then caches
	 * it
	 *
	 * @param context
	 *            the context
	 * @param fontFileName
	 *            the file path to the asset
	 * @return the font
	 */
	public static Typeface getFont(Context context, String fontFileName) {
		// The cache is created lazily on first use.
		if (mCachedTypeFaces == null) {
			mCachedTypeFaces = new HashMap<String, Typeface>();
		}
		if (mCachedTypeFaces.get(fontFileName) == null) {
			mCachedTypeFaces.put(fontFileName, Typeface.createFromAsset(context.getAssets(), fontFileName));
		}
		return mCachedTypeFaces.get(fontFileName);
	}

	public enum Font {

		/**
		 * XML values map to these constants by ordinal, so reordering them changes which font each
		 * layout gets.
		 */
		PROXIMA_NOVA_BOLD("Proxima-Nova-Bold.otf"), PROXIMA_NOVA_REGULAR("Proxima-Nova-Regular.otf");

		private String mFileName;

		Font(String fileName) {
			mFileName = fileName;
		}

		public String getFileName() {
			return mFileName;
		}

	}
}
