package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.sdk.util.ImageUtils;

/**
 * The Class IfitButton makes creating a button on any activity easier by only
 * having to set the attributes in XML tags. If an image (See 'iconSrc' tag),
 * the image will be displayed next to the text of the button. An image won't
 * throw an error if the tag is left empty.
 */
public class IfitButton extends LinearLayout {

	protected ImageView image;
	protected IfitTextView text;

	/**
	 * With no attributes, only the inflated layout's defaults apply.
	 */
	public IfitButton(Context context) {
		super(context);
		init(context);
	}

	public IfitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public IfitButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Init the view given the attributes
	 *
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs) {
		// Inflating first is required: the text and image fields are null until init(context) sets
		// them.
		init(context);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfitButton);

		text.setText(a.getString(R.styleable.IfitButton_buttonText));
		// The 15 fallback is in pixels, not sp.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.IfitButton_buttonTextSize, 15));
		text.setAllCaps(a.getBoolean(R.styleable.IfitButton_buttonAllCaps, false));
		text.setTypeface(null, a.getBoolean(R.styleable.IfitButton_buttonBold, false) ? Typeface.BOLD : Typeface.NORMAL);
		// buttonTypeface picks a TypeFaceType by ordinal, and an index past the enum's end throws.
		// This call comes after the style call above, and the typeface it sets comes from an asset
		// path.
		text.setTypeface(IfitTypeface.TypeFaceType.values()[a.getInt(R.styleable.IfitButton_buttonTypeface, 0)].fontPath);
		text.setTextColor(a.getColor(R.styleable.IfitButton_buttonTextColor, Color.BLACK));

		// A value of -1 means no icon attribute was set.
		int src = a.getResourceId(R.styleable.IfitButton_iconSrc, -1);
		if (src != -1) {
			image.setImageResource(src);
		}

		LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image.getLayoutParams();

		int padding = a.getDimensionPixelSize(R.styleable.IfitButton_buttonPadding, 0);
		int textPadding = a.getDimensionPixelSize(R.styleable.IfitButton_buttonTextPadding, 0);

		LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) text.getLayoutParams();

		// If there is an image, show it with the text, if there isn't just
		// display the text
		if (src != -1) {
			imageParams.width = a.getDimensionPixelSize(R.styleable.IfitButton_buttonIconWidth, 15);
			imageParams.height = a.getDimensionPixelSize(R.styleable.IfitButton_buttonIconHeight, 15);
			// Left margin is 3dp; the top margin comes from buttonIconMarginTop.
			imageParams.setMargins((int) ImageUtils.pxFromDp(getContext(), 3), a.getDimensionPixelSize(R.styleable.IfitButton_buttonIconMarginTop, 0), 0, 0);

			image.setLayoutParams(imageParams);
			// Horizontal padding is padding plus textPadding. For example, 8 and 4 give 12px left
			// and right and 8px top and bottom.
			setPadding(padding + textPadding, padding, padding + textPadding, padding);

			// Pull the text up a pixel to remove extra space above it
			textParams.setMargins(0, -1 , 0, 0);

		} else {
			image.setVisibility(View.GONE);
			setPadding(padding + textPadding, padding, padding + textPadding, padding);
			textParams.setMargins(0, -1, 0, 0);
		}

		text.setLayoutParams(textParams);
		// A missing buttonBackground gives a null background.
		setBackgroundDrawable(a.getDrawable(R.styleable.IfitButton_buttonBackground));
		a.recycle();
	}

	public void setText(CharSequence chars) {
		text.setText(chars);
	}

	public void setText(int stringRef) {
		text.setText(stringRef);
	}

	public String getText() {
		return text.getText().toString();
	}

	/**
	 * Adds the ifit_button layout's children to this view, then looks up the label and icon in it.
	 */
	private void init(Context context) {
		inflate(context, R.layout.ifit_button, this);
		text = (IfitTextView) findViewById(R.id.buttonLabel);
		image = (ImageView) findViewById(R.id.buttonImage);
	}

}
