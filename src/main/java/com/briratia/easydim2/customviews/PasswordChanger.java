/*
 * Compound view showing a title, a password text and an eye icon. fill sets the title and password
 * with the text hidden, and setPasswordVisible swaps the icon and shows or hides the text. The
 * view keeps no visible flag of its own, so the caller tracks the state and attaches any click
 * handling to the views returned by getImage or getPasswordChangerView.
 */
package com.briratia.easydim2.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratia.easydim2.R;

public class PasswordChanger extends LinearLayout {
	View rootView;
	TextView mTitle, mSummary;
	ImageView mImage;
	View passwordChangerView;
	
	public PasswordChanger(Context context) {
		super(context);
		init(context);
	}
	
	public PasswordChanger(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context mContext) {
		rootView = inflate(mContext, R.layout.passwordchanger, this);
		
		mTitle = (TextView)rootView.findViewById(R.id.title);
		mSummary = (TextView)rootView.findViewById(R.id.summary);
		mImage = (ImageView)rootView.findViewById(R.id.selector);
		passwordChangerView = rootView.findViewById(R.id.passwordchanger);
	}
	
	/**
	 * Always starts hidden with the open-eye icon. A null title hides the title, and a non-null
	 * one makes it visible again.
	 */
	public void fill(String title, String password) {
		
		if(title != null) {
			mTitle.setText(title);
			mTitle.setVisibility(VISIBLE);
		} else {
			mTitle.setVisibility(GONE);
		}
		mSummary.setVisibility(GONE);
		mSummary.setText(password);
		mImage.setImageResource(R.drawable.eye);
	}
	
	public void setPasswordVisible(boolean visible) {
		if(visible) {
			// The closed-eye icon marks the shown state and the open eye marks the hidden one.
			mImage.setImageResource(R.drawable.eyeclosed);
			mSummary.setVisibility(VISIBLE);
		} else {
			mImage.setImageResource(R.drawable.eye);
			mSummary.setVisibility(GONE);
		}
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	/**
	 * Changes only the text, so the current hidden or shown state stays as it is.
	 */
	public void updatePassword(String password) {
		mSummary.setText(password);
	}
	
	public ImageView getImage() {
		return mImage;
	}
	
	public View getPasswordChangerView() {
		return passwordChangerView;
	}

}
