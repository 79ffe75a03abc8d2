/*
 * Turns string resource ids into text through the given Context's resources, either one at a time
 * or as a whole array.
 */
package com.briratia.easydim2.modesconfiguration;

import android.content.Context;

public class ResourceHandler {
	
	static public String getString(Context context, int resId){
		return context.getResources().getString(resId);
	}
	
	static public String[] getStrings(Context context, int[] resIds){
		
		// The output keeps the input's length and order, and an empty id array yields an empty
		// result.
		String[] stringsValues = new String[resIds.length];
		
		for (int i = 0; i < resIds.length; i++)
			stringsValues[i] = context.getResources().getString(resIds[i]);
		
		return stringsValues;
		
	}

}
