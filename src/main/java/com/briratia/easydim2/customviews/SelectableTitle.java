/*
 * Title-and-summary row inflated from selectabletitle. When built from XML, the title and summary
 * attributes fill the two texts, and a view whose attribute is given as empty text is removed with
 * GONE; setTitle, setSummary and fill replace the texts later.
 */
package com.briratia.easydim2.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briratia.easydim2.R;

public class SelectableTitle extends RelativeLayout {
	private View rootView;
	private TextView mTitle, mSummary;

	public SelectableTitle(Context ctx) {
		super(ctx);
		init(ctx);
	}

	public SelectableTitle(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		init(ctx, attrs);
	}

	/**
	 * Used by the code-only constructor; no attributes are read, so both texts keep the layout's
	 * defaults.
	 */
	private void init(Context ctx) {
		rootView = inflate(ctx, R.layout.selectabletitle, this);
		mTitle = (TextView) rootView.findViewById(R.id.title);
		mSummary = (TextView) rootView.findViewById(R.id.summary);
	}

	private void init(Context ctx, AttributeSet attrs) {
		rootView = inflate(ctx, R.layout.selectabletitle, this);
		final TypedArray a = ctx.obtainStyledAttributes(attrs,
				R.styleable.selectabletitle);

		mTitle = (TextView) rootView.findViewById(R.id.title);
		// title text attribute
		String input = a.getString(R.styleable.selectabletitle_title);
		// A missing attribute (null) still goes to setText, which clears the text, whereas empty
		// text hides the view instead.
		if ((input == null) || !(input.isEmpty()))
			mTitle.setText(input);
		else
			mTitle.setVisibility(View.GONE);
		mSummary = (TextView) rootView.findViewById(R.id.summary);
		// summary attribute
		input = a.getString(R.styleable.selectabletitle_summary);
		if ((input == null) || !(input.isEmpty()))
			mSummary.setText(input);
		else
			mSummary.setVisibility(View.GONE);
		// The TypedArray must be recycled once its values have been read.
		a.recycle();
	}

	public void fill(String summary) {
		// A null summary hides the view; a non-null one only sets the text, so a summary hidden
		// earlier stays hidden.
		if (summary != null)
			mSummary.setText(summary);
		else
			mSummary.setVisibility(View.GONE);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setSummary(String summary) {
		mSummary.setText(summary);
	}
}
