/*
 * Inflates the search-bar layout into this row and gives out its text field and button. Listeners
 * set on the bar are passed to these children instead, so the bar itself never takes a click
 * listener.
 */
package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

/**
 * A search field with a search button. The editor action listener goes to the field and the
 * click listener to the button.
 */
public class IfitSearchBar extends LinearLayout {

	private EditText mEditText;
	private Button mSearchButton;

	public IfitSearchBar(Context context) {
		super(context);
		init();
	}

	public IfitSearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IfitSearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Each constructor calls this. Inflating with the bar as root puts the field and button among
	 * its children, where findViewById finds them.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_search_bar, this);
		mEditText = (EditText) findViewById(R.id.searchBarEditText);
		mSearchButton = (Button) findViewById(R.id.searchBarButton);
	}

	/**
	 * Callers read the query text through this field, which stays the same instance for the bar's
	 * whole life.
	 */
	public EditText getEditText() {
		return mEditText;
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		mEditText.setOnEditorActionListener(listener);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Overrides View's handling without calling super, so a click elsewhere on the bar does
		// not reach the listener.
		mSearchButton.setOnClickListener(listener);
	}
}
