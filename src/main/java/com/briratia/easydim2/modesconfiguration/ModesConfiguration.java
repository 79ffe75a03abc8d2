/*
 * Lists layout names as string resource ids in two forms: seven top-level layouts for a dialog,
 * and ten entries in which the small office and open-plan layouts are expanded into their
 * sub-modes.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;

public class ModesConfiguration {
		
	// string resource ids
	public static final int[] MODESNAMESFORDIALOG = {
		R.string.ClassroomName,
		R.string.AuditoriumName,
		R.string.SmallOfficeName,
		R.string.OpenPlanName,
		R.string.CorridorsName,
		R.string.CantinaName,
		R.string.WashroomsName,
	};
	
	// string resource ids
	public static final int[] MODESNAMES = {
		R.string.ClassroomName,
		R.string.AuditoriumName,
		R.string.SmallOfficeSubAName,
		R.string.SmallOfficeSubBName,
		R.string.SmallOfficeSubCName,
		R.string.OpenPlanSubAName,
		R.string.OpenPlanSubBName,
		R.string.CorridorsName,
		R.string.CantinaName,
		R.string.WashroomsName,
	};

}
