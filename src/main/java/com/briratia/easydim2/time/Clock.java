/*
 * Splits a second count into hours, minutes and seconds and formats them as two-digit hh:mm:ss,
 * showing a localized Disabled text when the count is 0.
 */
package com.briratia.easydim2.time;

import android.content.Context;

import com.briratia.easydim2.R;

/**
 * Converts a number of seconds to clock values and strings.
 */
public class Clock {
	
	public static int getClockHours(int seconds){
		return seconds/3600;
	}
	
	public static int getClockMinutes(int seconds){
		// Minutes left within the hour: for 3725, total minutes are 62, less 1 hour times 60,
		// giving 2.
		return (seconds/60)-getClockHours(seconds)*60;
	}
	
	public static int getClockSeconds(int seconds){
		// Seconds left after whole minutes: for 3725, 3725 minus 3720 gives 5.
		return seconds-((seconds/60)*60);
	}
	
	
	/**
	 * Hours are not capped at 24, so 360000 seconds gives "100".
	 */
	public static String getClockHoursString(int seconds)
	{	
		int i=Clock.getClockHours(seconds);
		
		// The zero branch returns the same text the padding branch would produce.
		if(i== 0)
			return "00";
		
		if(i<10)
			return "0"+Integer.toString(i);

		else
			return Integer.toString(i);	
	}
	
	public static String getClockMinutesString(int seconds){
		int i= Clock.getClockMinutes(seconds);
		
		if(i== 0)
			return "00";
		
		if(i<10)
			return "0"+Integer.toString(i);
		else
			return Integer.toString(i);		
	}
	
	public static String getClockSecondsString(int seconds){
		int i= Clock.getClockSeconds(seconds);
		
		if(i== 0)
			return "00";
		
		if(i<10)
			return "0"+Integer.toString(i);
		else
			return Integer.toString(i);		
	}
	
	/**
	 * Returns a String on the format hh:mm:ss, or the "Disabled" text for 0 seconds.
	 */
	public static String getClockString(int seconds, Context context){
		if(seconds == 0)
			return context.getResources().getString(R.string.Disabled);
		
		return Clock.getClockHoursString(seconds) + ":" + Clock.getClockMinutesString(seconds) +":" + Clock.getClockSecondsString(seconds);
	}
	
}
