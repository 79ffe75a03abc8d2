/*
 * Row of up to three buttons, each a container with a title text, a summary text and a paired
 * divider, held in parallel arrays indexed LEFT 0, CENTER 1, RIGHT 2. fill shows the first N
 * buttons with their texts and hides the rest. Per-button setters change texts, click listeners
 * and a dimmed, non-clickable state.
 */
package com.briratia.easydim2.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratia.easydim2.R;

public class TripleButton extends LinearLayout {
	private static final int TOTAL_BUTTONS = 3;

	View rootView;

	/**
	 * Parallel arrays filled in init: slot i of each holds the button, its title, its summary and
	 * the divider paired with it.
	 */
	View AllViews[] = { null, null, null };

	TextView AllTitles[] = { null, null, null };

	TextView AllSummaries[] = { null, null, null };
	View AllDividers[] = { null, null, null };

	public TripleButton(Context ctx) {
		super(ctx);
		init(ctx);
	}

	public TripleButton(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		init(ctx);
	}

	private void init(Context ctx) {
		rootView = inflate(ctx, R.layout.triplebutton, this);
		AllViews[LEFT] = rootView.findViewById(R.id.leftbutton);
		AllTitles[LEFT] = (TextView) AllViews[LEFT]
				.findViewById(R.id.lefttitle);
		AllSummaries[LEFT] = (TextView) AllViews[LEFT]
				.findViewById(R.id.leftsummary);
		AllViews[CENTER] = rootView.findViewById(R.id.centerbutton);
		AllTitles[CENTER] = (TextView) AllViews[CENTER]
				.findViewById(R.id.centertitle);
		AllSummaries[CENTER] = (TextView) AllViews[CENTER]
				.findViewById(R.id.centersummary);
		AllViews[RIGHT] = rootView.findViewById(R.id.rightbutton);
		AllTitles[RIGHT] = (TextView) AllViews[RIGHT]
				.findViewById(R.id.righttitle);
		AllSummaries[RIGHT] = (TextView) AllViews[RIGHT]
				.findViewById(R.id.rightsummary);
		// Dividers pair with buttons by index, middle-left with left, middle-right with center and
		// right with right, so hiding a button in fill also hides that divider.
		AllDividers[LEFT] = rootView.findViewById(R.id.middleleftdivider);
		AllDividers[CENTER] = rootView.findViewById(R.id.middlerightdivider);
		AllDividers[RIGHT] = rootView.findViewById(R.id.rightdivider);
	}

	/**
	 * numberToShow must not exceed 3 or the length of either array, or indexing throws
	 * ArrayIndexOutOfBoundsException. Example: fill(2, ...) shows left and center, then the second
	 * loop sets the right button and right divider to GONE; fill(0, ...) hides all three.
	 */
	public void fill(int numberToShow, String title[], String summaries[]) {
		int i=0;
		for(i=0;i<numberToShow;i++){//Fill needed
			AllTitles[i].setText(title[i]);
			AllSummaries[i].setText(summaries[i]);
			AllDividers[i].setVisibility(View.VISIBLE);
			AllViews[i].setVisibility(View.VISIBLE);
			AllTitles[i].setVisibility(View.VISIBLE);
			AllSummaries[i].setVisibility(View.VISIBLE);
		}
		
		// i continues from where the first loop stopped, so only the unused slots are hidden.
		for(;i<TOTAL_BUTTONS;i++){
			AllViews[i].setVisibility(View.GONE);
			AllDividers[i].setVisibility(View.GONE);
		}
	}

	private static final int LEFT = 0;
	private static final int CENTER = 1;
	private static final int RIGHT = 2;

	/**
	 * Any value other than 0, 1 or 2 returns null.
	 */
	public View getButton(byte whichButton) {
		switch (whichButton) {
		case LEFT:
			return AllViews[LEFT];
		case CENTER:
			return AllViews[CENTER];
		case RIGHT:
			return AllViews[RIGHT];
		}
		return null;
	}

	public View getFirstButton() {
		return AllViews[LEFT];
	}

	public View getSecondButton() {
		return AllViews[CENTER];
	}

	public View getThirdButton() {
		return AllViews[RIGHT];
	}

	/**
	 * whichButton indexes the arrays directly, so it must be 0 to 2.
	 */
	public void setTitle(int whichButton, String title) {
		AllTitles[whichButton].setText(title);
	}

	public void setSummary(int whichButton, String summary) {
		AllSummaries[whichButton].setText(summary);
	}

	/**
	 * Stored next to the views' own listeners; the views hold the ones that receive clicks.
	 */
	private OnClickListener leftButtonListener, centerButtonListenter,
			rightButtonListener;

	public void setLeftButtonListener(OnClickListener listener) {
		leftButtonListener = listener;
		AllViews[LEFT].setOnClickListener(listener);
	}

	public void setCenterButtonListener(OnClickListener listener) {
		centerButtonListenter = listener;
		AllViews[CENTER].setOnClickListener(listener);
	}

	public void setRightButtonListener(OnClickListener listener) {
		rightButtonListener = listener;
		AllViews[RIGHT].setOnClickListener(listener);
	}

	/**
	 * A disabled button animates to 20% opacity and stops taking clicks; enabling animates it back
	 * to full opacity.
	 */
	public void setSelectable(int which, boolean selectable) {
		if (selectable) {
			AllViews[which].setClickable(true);
			AllViews[which].animate().alpha(1);
		} else {
			AllViews[which].setClickable(false);
			AllViews[which].animate().alpha(0.2f);
		}
	}
}
