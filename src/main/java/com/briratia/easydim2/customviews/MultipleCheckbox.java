/*
 * Compound view that inflates a layout with a title, a summary and three checkbox rows, each row a
 * container holding a CheckBox and a TextView label. After construction, a caller uses one of the
 * fill methods to choose which rows show, then wires listeners with setCheckboxOnCheckListener.
 * setChecked depends on the listener stored by that call to change a box without firing it, and
 * setSelectable dims and locks a row. Indexes 0 to 2 address the rows; other values throw
 * ArrayIndexOutOfBoundsException.
 */
package com.briratia.easydim2.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briratia.easydim2.R;

public class MultipleCheckbox extends LinearLayout {
	View rootView;
	TextView mTitle, mSummary;
	/**
	 * Remembers each row's listener, so setChecked can restore it after a silent change.
	 */
	CompoundButton.OnCheckedChangeListener[] checkBoxLsts = new CompoundButton.OnCheckedChangeListener[3];
	View[] mCheckBoxView = new View[3];
	CheckBox[] mCheckboxs = new CheckBox[3];
    TextView[] mCheckBoxTV = new TextView[3];
	Context mContext;
	
	public MultipleCheckbox(Context context) {
		super(context);
		init(context);
	}
	
	public MultipleCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * The parameter shadows the field mContext until the last line copies it in, so every lookup
	 * here uses the argument.
	 */
	private void init(Context mContext) {
		rootView = inflate(mContext, R.layout.multiplecheckbox, this);
		
		mTitle = (TextView)rootView.findViewById(R.id.checktitle);
		
		mSummary = (TextView)rootView.findViewById(R.id.checksummary);
		
		mCheckBoxView[0] = rootView.findViewById(R.id.checkboxsett1);
        // Every row reuses the same child ids. Lookups are therefore scoped to the row view rather
        // than rootView, so each finds that row's own box and label.
        mCheckboxs[0] = (CheckBox)mCheckBoxView[0].findViewById(R.id.checkbox);
        mCheckBoxTV[0] = (TextView) mCheckBoxView[0].findViewById(R.id.text);
		
		mCheckBoxView[1] = rootView.findViewById(R.id.checkboxsett2);
		mCheckboxs[1] = (CheckBox)mCheckBoxView[1].findViewById(R.id.checkbox);
        mCheckBoxTV[1] = (TextView) mCheckBoxView[1].findViewById(R.id.text);
		
		mCheckBoxView[2] = rootView.findViewById(R.id.checkboxsett3);
		mCheckboxs[2] = (CheckBox)mCheckBoxView[2].findViewById(R.id.checkbox);
        mCheckBoxTV[2] = (TextView) mCheckBoxView[2].findViewById(R.id.text);
		
		this.mContext = mContext;
	}
	
	/**
	 * A null title or summary hides that view instead of setting its text.
	 */
	public void fill(int numberOfElements, String title, String summary) {
		
		if(title != null) {
			mTitle.setText(title);
		} else {
			mTitle.setVisibility(GONE);
		}
		
		if(summary != null) {
			mSummary.setText(summary);
		} else {
			mSummary.setVisibility(GONE);
		}
		
		// A count of 3 shows all rows labelled with the Z1 to Z3 strings, 2 hides the third row,
		// and 1 keeps only the first. Any other count leaves the rows as they were.
		switch(numberOfElements) {
		case 3:
            mCheckBoxView[0].setVisibility(VISIBLE);
            mCheckBoxView[1].setVisibility(VISIBLE);
            mCheckBoxView[2].setVisibility(VISIBLE);
            mCheckBoxTV[0].setVisibility(VISIBLE);
            mCheckBoxTV[1].setVisibility(VISIBLE);
            mCheckBoxTV[2].setVisibility(VISIBLE);
            mCheckBoxTV[0].setText(mContext.getString(R.string.Z1));
            mCheckBoxTV[1].setText(mContext.getString(R.string.Z2));
            mCheckBoxTV[2].setText(mContext.getString(R.string.Z3));
			break;
		case 2:
            mCheckBoxTV[0].setText(mContext.getString(R.string.Z1));
            mCheckBoxTV[0].setVisibility(VISIBLE);
            mCheckBoxTV[1].setText(mContext.getString(R.string.Z2));
            mCheckBoxTV[1].setVisibility(VISIBLE);
			mCheckBoxView[0].setVisibility (VISIBLE);
			mCheckBoxView[1].setVisibility(VISIBLE);
			mCheckBoxView[2].setVisibility(GONE);
			break;
		case 1:
            mCheckBoxTV[0].setText(mContext.getString(R.string.Z1));
            mCheckBoxTV[0].setVisibility(VISIBLE);
			mCheckBoxView[1].setVisibility(GONE);
			mCheckBoxView[2].setVisibility(GONE);
			mCheckBoxView[0].setVisibility(VISIBLE);
			break;
		}
	}

    /**
     * Single-box form: it shows only the first row and hides that row's label, leaving the title
     * and summary to describe the lone box.
     */
    public void fill(String title,String summary) {
        if(title != null) {
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(GONE);
        }

        if(summary != null) {
            mSummary.setText(summary);
        } else {
            mSummary.setVisibility(GONE);
        }

        mCheckBoxTV[0].setVisibility(GONE);
        mCheckBoxView[1].setVisibility(GONE);
        mCheckBoxView[2].setVisibility(GONE);
        mCheckBoxView[0].setVisibility(VISIBLE);
    }
	
	/**
	 * The byte index must be 0..2.
	 */
	public CheckBox getCheckBox(byte checkBoxRank) {
		return mCheckboxs[checkBoxRank];
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	public void setSummary(String summary) {
		mSummary.setText(summary);
	}
	
	/**
	 * Storing the listener lets setChecked reattach it later. A listener set directly on the
	 * CheckBox from getCheckBox would be replaced by the stored one, possibly null, at the next
	 * setChecked.
	 */
	public void setCheckboxOnCheckListener(int checkboxNumberIndex, CompoundButton.OnCheckedChangeListener checkboxLst) {
		checkBoxLsts[checkboxNumberIndex] = checkboxLst;
		mCheckboxs[checkboxNumberIndex].setOnCheckedChangeListener(checkboxLst);
	}
	
	public void setChecked(int checkboxNumber, boolean isCheck) {
		// Detaching first keeps programmatic changes from reaching the listener, so code that
		// reacts to user clicks does not run for state loaded from a model.
		mCheckboxs[checkboxNumber].setOnCheckedChangeListener(null);
		mCheckboxs[checkboxNumber].setChecked(isCheck);
		mCheckboxs[checkboxNumber].setOnCheckedChangeListener(checkBoxLsts[checkboxNumber]);
        // The label color follows the checked state, using the enabled or the disabled text color
        // resource.
        if (isCheck)
            mCheckBoxTV[checkboxNumber].setTextColor(ContextCompat.getColor(getContext(), R.color.checkbox_item_enabled_text));
        else
            mCheckBoxTV[checkboxNumber].setTextColor(ContextCompat.getColor(getContext(), R.color.checkbox_item_disabled_text));
	}
	
	/**
	 * Disabled rows stay visible at 20% opacity and ignore taps, and enabling restores full
	 * opacity. The alpha change is animated rather than immediate.
	 */
	public void setSelectable(int checkboxNumber, boolean enabled) {
		if(!enabled) {
			mCheckboxs[checkboxNumber].setClickable(false);
			mCheckboxs[checkboxNumber].animate().alpha(0.2f);
			mCheckBoxTV[checkboxNumber].animate().alpha(0.2f);
		} else {
			mCheckboxs[checkboxNumber].setClickable(true);
			mCheckboxs[checkboxNumber].animate().alpha(1);
			mCheckBoxTV[checkboxNumber].animate().alpha(1);
		}
	}

}
