package com.briratia.easydim2.modesconfiguration;

/**
 * The dialog list has seven names and MODESNAMES has ten, so an index into one does not carry over
 * to the other.
 */
public class ModesConfiguration {
		
	// string resource ids
	public static final int[] MODESNAMESFORDIALOG = {
		2131623983,
		2131623944,
		2131624150,
		2131624087,
		2131624000,
		2131623968,
		2131624203,
	};
	
	// string resource ids
	public static final int[] MODESNAMES = {
		2131623983,
		2131623944,
		2131624151,
		2131624162,
		2131624173,
		2131624088,
		2131624099,
		2131624000,
		2131623968,
		2131624203,
	};

}
