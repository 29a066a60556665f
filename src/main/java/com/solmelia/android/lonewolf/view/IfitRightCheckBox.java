/*
 * Inflates a label beside a checkbox and wires a tap on the label to toggle the box, so both areas
 * change the checked state. Check changes reach callers only through setOnCheckChangedListener.
 * The label text and bold face come from the XML constructors; the context-only constructor
 * inflates the views but leaves the label empty and its typeface unchanged.
 */
package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

/**
 * a view for buttons formatted as above: 
 * <code> 
 * _______
 * |   |   |
 * |   |   |box
 * |text | |<code>
 */
public class IfitRightCheckBox extends LinearLayout {
	private TextView checkboxTextView;
	private CheckBox checkboxCheckBox;
	
	public IfitRightCheckBox(Context context)
	{
		super(context);
		init(context);
	}
	
	public IfitRightCheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}
	
	public IfitRightCheckBox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	/**
	 * Forwards to the inner CheckBox, so toggles made by tapping the label also reach this
	 * listener.
	 */
	public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        checkboxCheckBox.setOnCheckedChangeListener(listener);
    }
	
	private void init(Context context, AttributeSet attrs)
	{
		// Inflation must come first so the label exists before its text is set.
		init(context);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfitRightCheckBox);
		checkboxTextView.setText(a.getString(R.styleable.IfitRightCheckBox_checkBoxText));
		checkboxTextView.setTypeface(Typeface.DEFAULT_BOLD);
		a.recycle();
	}
	
	private void init(Context context)
	{
		inflate(context, R.layout.view_right_checkbox, this);
		checkboxTextView = (TextView) findViewById(R.id.checkboxTextView);
		// The click listener reads checkboxCheckBox, which is only assigned below; this works
		// because clicks arrive after init has finished.
		checkboxTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				checkboxCheckBox.toggle();
			}
		});
		checkboxCheckBox = (CheckBox) findViewById(R.id.checkboxCheckBox);
	}
}
