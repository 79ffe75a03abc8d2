/*
 * Vertical dimming slider. Dragging the touch area resizes an upper block whose height maps to a 0
 * to 100 dimming percentage, and a second block's height shows a real output level. A daylight bar
 * and label appear when the output lags the dimming level by enough. The bar geometry (thumb
 * heights, bounds, bar height) is captured by a one-shot global layout listener after the first
 * layout, and every height calculation depends on it. Programmatic setters defer the resize to
 * another one-shot layout listener and then request a layout so it runs, while the hosting context
 * receives start and stop tracking callbacks.
 */
package com.briratia.easydim2.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briratia.easydim2.R;

public class RangeBarVertical extends RelativeLayout{

	public interface OnStartTrackingTouchListener {
		void OnStartTrackingTouch();
	}

	public interface OnStopTrackingTouchListener {
		void OnStopTrackingTouch(short level);
	}

	/**
	 * Both listeners are taken from the hosting context in initialize; being public, a caller can
	 * replace them after construction.
	 */
	public OnStartTrackingTouchListener onStartTrackingTouchListener;
	public OnStopTrackingTouchListener onStopTrackingTouchListener;
	private RelativeLayout relativeLayout;
	private TextView tvFilterMax;
	private RelativeLayout relFilterMin, relFilterMax;
	private View viewThumbMax, daylightBar, viewParent;
	private View viewFilterMain;
	/**
	 * dimmingLevel and realOutput start at -1, so the getters return -1 until a touch or setter
	 * stores a value; the thumb heights are filled in by the first layout pass.
	 */
	private int dimmingLevel = -1, realOutput = -1, dimmingLevelThumbHeight, realOutputThumbHeight;
	/**
	 * Largest gap, in percentage points, between dimming level and real output for which the
	 * daylight bar is hidden.
	 */
	private final static int LEVELSDIFF_PERCENTAGE = 4;
	private boolean isDaylightPercentageVisible, isDaylightActive;
	private TextView progressTextView;
	/**
	 * startYMin holds the last touch y so each move is applied as a delta; progressbarTopY and
	 * progressbarBottomY bound the height the dimming block may take.
	 */
	private float startYMin, movedYMin, progressbarTopY, progressbarBottomY;
	/**
	 * Height in pixels of the touch area, the span that corresponds to 100 percentage points.
	 */
	private double heightParent;
	private Context context;

	public RangeBarVertical( Context context) {
		super(context);
		this.context = context;
		initialize(context);
	}

	public RangeBarVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initialize(context);
	}

	public RangeBarVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initialize(context);
	}

	private void initialize(Context context) {

		inflate(context, R.layout.seekbarview, this);

		// The context must implement both listener interfaces, otherwise these casts throw
		// ClassCastException during construction.
		onStopTrackingTouchListener = (OnStopTrackingTouchListener) context;
		onStartTrackingTouchListener = (OnStartTrackingTouchListener) context;
		
		relativeLayout = (RelativeLayout) findViewById(R.id.rel_main);
		tvFilterMax = (TextView) findViewById(R.id.tv_filter_max);
		relFilterMin = (RelativeLayout) findViewById(R.id.rel_filter_min);
		relFilterMax = (RelativeLayout) findViewById(R.id.rel_filter_max);
		viewThumbMax = findViewById(R.id.oval_thumb_max);
		daylightBar = findViewById(R.id.daylight_filler);
		viewFilterMain = findViewById(R.id.filter_main_view);
		viewParent = findViewById(R.id.view_filter_parent);

		progressTextView = (TextView) findViewById(R.id.progressTextView);
		
		init();

		
		viewFilterMain.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
			
			 
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
						
						// During a drag the daylight label is hidden: INVISIBLE together with the
						// bar when it is meant to show, otherwise removed with GONE.
						if(isDaylightActive && isDaylightPercentageVisible) {
							setDaylightPercentageVisibility(View.INVISIBLE);
							setDaylightBarVisibility(View.INVISIBLE);
					
							
						}
						else
							setDaylightPercentageVisibility(View.GONE);
						
						startYMin = event.getY();

						ViewGroup.LayoutParams layoutParams = relFilterMin.getLayoutParams();
						// A press jumps the thumb: block height becomes touch y plus thumb height,
						// applied only inside the bar bounds, so a press outside them leaves the
						// level unchanged.
						float moveYdimming = startYMin + dimmingLevelThumbHeight;

						if (moveYdimming >= progressbarTopY && moveYdimming <= progressbarBottomY) {
							layoutParams.height =  (int) (moveYdimming);
							relFilterMin.setLayoutParams(layoutParams);
							updateDimmingLevel(moveYdimming);
						}


						onStartTrackingTouchListener.OnStartTrackingTouch();

					break;

				case MotionEvent.ACTION_MOVE:

					// Moves apply the difference from the previous event, and startYMin advances
					// even when the step is rejected, so an out-of-bounds step is simply lost
					// rather than accumulated.
					movedYMin = event.getY() - startYMin;

					startYMin = event.getY();

					ViewGroup.LayoutParams paramsMin = relFilterMin.getLayoutParams();
					float moveY = paramsMin.height + movedYMin;

					if (moveY >= progressbarTopY && moveY <= progressbarBottomY) {
						paramsMin.height = (int) (paramsMin.height + movedYMin);

						relFilterMin.setLayoutParams(paramsMin);

						updateDimmingLevel(moveY);
					}

				

					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:

					// Release and cancel both report the current level, which is still -1 if
					// nothing has stored one.
					onStopTrackingTouchListener.OnStopTrackingTouch((short)dimmingLevel);

					break;

				default:
					// Other actions return false and stay unconsumed; handled ones return true so
					// the view keeps receiving the gesture.
					return false;

				}
				return true;
			
			}

		});

	}

	private void init() {
		// view tree observer for populating thumb heights and bar bounds
		relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The listener removes itself on its first call, so the bounds are
						// measured once and later size changes do not refresh them.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							viewParent.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							viewParent.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}

						dimmingLevelThumbHeight = relFilterMin.getHeight();
						realOutputThumbHeight = relFilterMax.getHeight();
						// Example: min block at y 0 with height 40 and a 400 px touch area give a
						// top bound of 40, a bottom bound of 440 and heightParent 400.
						progressbarTopY = relFilterMin.getY()+ relFilterMin.getHeight();
						progressbarBottomY = progressbarTopY+ viewFilterMain.getHeight();
						heightParent = viewFilterMain.getHeight();

					}
				});
	
	}
	
	private void updateDimmingLevel(float moveY) {
		
		// Converts block height to a percentage of the bar, then inverts it so the top reads 100
		// and the bottom 0. Example: thumb 40, heightParent 400, moveY 140 gives
		// round(100*100/400) = 25, stored as 75; moveY 440 gives 100, stored as 0.
		dimmingLevel = (int)Math.round((100*(moveY - dimmingLevelThumbHeight))/heightParent);

		// A raw value above 100 is reduced by 100 instead of inverted; the clamps below keep the
		// result within 0 to 100.
		if(dimmingLevel>100)
		dimmingLevel = dimmingLevel-100;
		else
			dimmingLevel = 100-dimmingLevel;
		
		if(dimmingLevel > 100)
		dimmingLevel = 100;
		
		if(dimmingLevel < 0)
			dimmingLevel = 0;
		
		if(progressTextView!=null)
			progressTextView.setText(dimmingLevel+"%");

	}

	public short getDimmingLevel() {
		return (short)dimmingLevel;
	}

	/**
	 *
	 * @param level
	 *            :: Percentage :: 50% , 40%
	 *
	 */

	public void setDimmingLevel(final short level) {
		
		// Repeated values and values outside 0 to 100 return early, so no layout is scheduled for
		// them.
		if(dimmingLevel == level)
			return;
		
		
		if (level > 100 || level < 0)
			return;

		
		  // The thumb is resized in a one-shot layout listener that the requestLayout call at the
		  // end of this method triggers; the height is computed when the listener runs.
		  viewParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {

                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  	viewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  } else {
                  	viewParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }


                  // Inverse of updateDimmingLevel: level 75 with heightParent 400 and thumb 40
                  // gives 400*25/100 + 40 = 140.
                  float moveY = (float) ((heightParent * (100 - level) / 100) + dimmingLevelThumbHeight);

      			ViewGroup.LayoutParams paramsMin = relFilterMin.getLayoutParams();

      			paramsMin.height = (int) moveY;

      			relFilterMin.setLayoutParams(paramsMin);


              }
          });
		
		
		// The level and label are stored at once, ahead of the deferred resize, so getDimmingLevel
		// returns the new value immediately.
		dimmingLevel = level;

		if(progressTextView!=null)
			progressTextView.setText(dimmingLevel+"%");

		// zero dimming level also resets the real output
		if(dimmingLevel==0)
			setRealOutputLevel((short) 0,(short)dimmingLevel);
		
        viewParent.requestLayout();
		
	}

	/**
	 *
	 * @param realOutput
	 *            RealOutput :: Percentage :: 50% , 40%
	 * @param dimmingLevel
	 * 			  :: Percentage :: 50% , 40%          
	 *
	 */
	public void setRealOutputLevel(short realOutput, short dimmingLevel) {
		
		// An unchanged real output returns early, so neither daylight visibility nor block height
		// is touched even if dimmingLevel changed.
		if(this.realOutput == realOutput)
			return;

		int levelsDiff = 0;
		
		// levelsDiff is how far the output lies below a positive dimming level; it stays 0 when
		// the output is equal or higher.
		if(dimmingLevel>0 && dimmingLevel > realOutput )
			levelsDiff = dimmingLevel - realOutput;

		// Example: dimming 60 with output 58 gives a gap of 2 and hides the daylight bar, while
		// output 50 gives 10 and shows it. Outputs from 0 to 5 always reach the second branch, and
		// an output outside 0 to 100 that misses the first branch leaves the stored value
		// unchanged.
		if (levelsDiff <= LEVELSDIFF_PERCENTAGE && realOutput > LEVELSDIFF_PERCENTAGE +1) {
			this.realOutput = realOutput;
			if(isDaylightActive){
				setDaylightBarVisibility(View.INVISIBLE);
				if (isDaylightPercentageVisible)
					setDaylightPercentageVisibility(View.INVISIBLE);
			}
			
		} else if (realOutput <= 100 && realOutput >= 0) {
			if(isDaylightActive){
				setDaylightBarVisibility(View.VISIBLE);
				if (isDaylightPercentageVisible)
					setDaylightPercentageVisibility(View.VISIBLE);
			}		
			
			this.realOutput = realOutput;
		}
		
		// The label is rewritten only below 100, so at 100 it keeps its previous text.
		if(this.realOutput <100)
		tvFilterMax.setText(this.realOutput+" %");
		
		  viewParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {

                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  	viewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  } else {
                  	viewParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }

                  // Reads the field rather than the parameter, so the value stored at layout time
                  // is used. Example: output 50, heightParent 400, thumb 40 gives 240 px.
                  int finalHeight = ((int) (RangeBarVertical.this.realOutput * heightParent / 100 + realOutputThumbHeight));

                  ViewGroup.LayoutParams layoutParams = relFilterMax.getLayoutParams();

                  layoutParams.height = finalHeight;
                  relFilterMax.setLayoutParams(layoutParams);

              }
          });
		
		  viewParent.requestLayout();

	}
	
	public void setDaylightBarVisibility(int visibility){
		daylightBar.setVisibility(visibility);
	}
	
	/**
	 * INVISIBLE, unlike GONE, keeps the label's space in the layout.
	 */
	public void setDimmingPercentageVisibility(boolean visibility){
		if (visibility)
			progressTextView.setVisibility(View.VISIBLE);	
		else
			progressTextView.setVisibility(View.INVISIBLE);

	}

	/**
	 * Records whether the daylight percentage should be shown; the touch handler and the daylight
	 * setters check this flag before toggling the label.
	 */
	public void setDaylightPercentage(int visibility) {

		if (visibility == View.VISIBLE)
			isDaylightPercentageVisible = true;
		else
			isDaylightPercentageVisible = false;

		setDaylightPercentageVisibility(visibility);

	}

	private void setDaylightPercentageVisibility(int visibility){
		tvFilterMax.setVisibility(visibility);
		viewThumbMax.setVisibility(visibility);
	}

	public void setDaylightActive(boolean aDaylightActive) {

		isDaylightActive = aDaylightActive;
		if (isDaylightActive) {
			setDaylightBarVisibility(View.VISIBLE);

			if (isDaylightPercentageVisible) {
				
				// The bar was just shown, but is hidden again here when the gap is too small. diff
				// is the percent by which output falls short of dimming, with integer division:
				// dimming 80 and output 60 give 100 - 6000/80 = 25, so both are shown; with
				// dimming 0 or below diff stays 0 and both are hidden.
				int diff = 0;
				
				if(dimmingLevel>0)
					diff	= (100 - realOutput * 100 / dimmingLevel);
				
				if (diff > LEVELSDIFF_PERCENTAGE && realOutput != 0) {
					setDaylightBarVisibility(View.VISIBLE);
					setDaylightPercentageVisibility(View.VISIBLE);
				} else {
					setDaylightBarVisibility(View.INVISIBLE);
					setDaylightPercentageVisibility(View.INVISIBLE);
				}
			}
		} else {
			setDaylightBarVisibility(View.INVISIBLE);
			// When inactive, the label is removed only if flagged visible; otherwise its
			// visibility is left as it was.
			if (isDaylightPercentageVisible) {
				setDaylightPercentageVisibility(View.GONE);
			}
		}

	}
	
	public short getRealOutput(){
		return (short) realOutput;
	}
}
