/*
 * Scene picker row: a spinner of scene names sits between two arrow images whose click listeners
 * the caller supplies. The spinner consumes every touch, so tapping never changes it and the
 * selection moves through setSelected. fill reloads the names from the configuration and then
 * applies a default position.
 */
package com.briratia.easydim2.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class SceneSelector extends LinearLayout {
	private View rootView;
	private ImageView leftArrow, rightArrow;
	private Spinner mTitle;
	private Context mContext;
	private ArrayAdapter<String> listAdapter;
	
	public SceneSelector(Context ctx) {
		super(ctx);
		init(ctx);
	}

	public SceneSelector(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		init(ctx);
	}

	private void init(Context ctx) {
		rootView = inflate(ctx, R.layout.sceneselector, this);
		leftArrow = (ImageView) rootView.findViewById(R.id.leftarrow);
		rightArrow = (ImageView) rootView.findViewById(R.id.righarrow);
		mTitle = (Spinner) rootView.findViewById(R.id.title);
		// The spinner shares its id with the settings pages' title texts, whose saved state it
		// cannot take back when the screen is recreated, so it keeps out of it (fill selects).
		mTitle.setSaveFromParentEnabled(false);
		mContext = ctx;
		
		// The collapsed spinner shows names with sceneselector_title, placing the text in text1,
		// while its dropdown rows use sceneselector_item.
		listAdapter = new ArrayAdapter<String>(mContext, R.layout.sceneselector_title, R.id.text1);
		listAdapter.setDropDownViewResource(R.layout.sceneselector_item);
		mTitle.setAdapter(listAdapter);
		
		
		mTitle.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch keeps the spinner from opening its dropdown when tapped.
				return true;
			}
		});
	}

	public void fill(Configuration config, int defaultPos) {
		// Rebuilds the list with exactly Configuration.NOSCENES names, each looked up by its scene
		// number cast to byte, so defaultPos must be below NOSCENES.
		listAdapter.clear();
		for(int i=0;i<Configuration.NOSCENES;i++)
			listAdapter.add(config.getSceneName((byte)i));
		listAdapter.notifyDataSetChanged();
		setSelected(defaultPos);

	}

	/**
	 * Kept only as a reference; the spinner holds the listener that actually receives selection
	 * changes.
	 */
	private AdapterView.OnItemSelectedListener titleListener;

	public void setSelected(int which) {
		mTitle.setSelection(which);
	}


	public void setOnListClickListenter(AdapterView.OnItemSelectedListener listener) {
		titleListener = listener;
		mTitle.setOnItemSelectedListener(listener);
	}
	
	public void setOnLeftArrowClickListener(OnClickListener listener) {
		leftArrow.setOnClickListener(listener);
	}
	
	public void setOnRightArrowClickListener(OnClickListener listener) {
		rightArrow.setOnClickListener(listener);
	}

}
