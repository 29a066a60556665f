package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

/**
 * a view for buttons formatted as above: <code>
 *  _______
 * |       |
 * |   |   |
 * | label |<code>
 */
public class IfitLabeledButton extends LinearLayout {
	private TextView buttonTextView;
	private ImageView buttonImageView;

	/**
	 * Only the XML constructor exists, so this view needs an AttributeSet, which gives the
	 * drawable and the label.
	 */
	public IfitLabeledButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_labeled_button, this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfitLabeledButton);
		buttonTextView = (TextView) findViewById(R.id.buttonTextView);
		buttonTextView.setText(a.getString(R.styleable.IfitLabeledButton_labeledButtonText));

		buttonImageView = (ImageView) findViewById(R.id.buttonImageView);
		buttonImageView.setImageDrawable(a.getDrawable(R.styleable.IfitLabeledButton_labeledButtonDrawable));

		a.recycle();
	}

	@Override
	public void setEnabled(boolean bool) {
		// The enabled state applies to the layout and the image.
		super.setEnabled(bool);

		buttonImageView.setEnabled(bool);
		// Only the image view follows the enabled state; the text view is
		// always kept disabled.
		buttonTextView.setEnabled(false);
	}
}
