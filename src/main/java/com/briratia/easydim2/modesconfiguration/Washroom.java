/*
 * Defines the default washroom mode as static per-zone and per-scene arrays and loads them into a
 * Configuration through setMode. Per-zone arrays hold three entries, one per ZONENAMES entry, and
 * per-scene arrays hold seven, one per SCENENAMES entry. setMode builds seven-row per-scene tables
 * for timeouts, middle-level flags and middle levels, then passes them with the per-zone arrays to
 * loadConf in a single call.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class Washroom {
	/**
	 * Mode identifier, passed as the first argument to loadConf.
	 */
	public final static byte  ID = 7;
	public static final int NAME =R.string.WashroomsName;
		
	/**
	 * Three zone name resources, and every per-zone array below follows this zone order.
	 */
	public static final int[] ZONENAMES = new int[]{R.string.WashroomsZone1Name,
											   R.string.WashroomsZone2Name,
	    									   R.string.WashroomsZone3Name};
	
	/**
	 * Seven scene name resources, and SCENEnVALUE, ALLOFFSCENES and the setMode tables follow this
	 * scene order.
	 */
	public static final int[] SCENENAMES = new int[]{R.string.WashroomsScene1Name,
												   R.string.WashroomsScene2Name,
												   R.string.WashroomsScene3Name,
												   R.string.WashroomsScene4Name,
												   R.string.WashroomsScene5Name,
												   R.string.WashroomsScene6Name,
												   R.string.WashroomsScene7Name};
	
	
	/**
	 * Each scene value holds one level per zone, in ZONENAMES order. For example, SCENE2VALUE sets
	 * zone 1 to 90 and zones 2 and 3 to 0.
	 */
	public final static byte[] SCENE1VALUE = new byte[]{90,90,90};
	public final static byte[] SCENE2VALUE = new byte[]{90, 0, 0};
	public final static byte[] SCENE3VALUE = new byte[]{0, 90, 0};
	/**
	 * Scenes 4 and 5 hold identical levels, but setMode gives scene 4 different timeouts and
	 * middle-level settings.
	 */
	public final static byte[] SCENE4VALUE = new byte[]{100, 100, 100};
	public final static byte[] SCENE5VALUE = new byte[]{100, 100, 100};
	public final static byte[] SCENE6VALUE = new byte[]{30, 30, 30};
	public final static byte[] SCENE7VALUE = new byte[]{30, 0, 0};
	
	
	/**
	 * Per-zone middle levels used by every scene except the fourth, which setMode gives {0,0,0}.
	 */
	public final static byte [] MIDDLELEVELS = new byte[]{10,10,30};
	
	public final static boolean[] MIDDLELEVELFLAGS = new boolean[]{true,
																	true,																	
																	true};
	
	/**
	 * Per-zone timeouts used by every scene except the fourth, which setMode gives {4,4,4}.
	 */
	public final static int[] TIMEOUTS = new int[]{20,8,40};
	
	public final static boolean [] MOVEMENTFLAGS = new boolean[]{true,																  
		  															true, 
		  															true};
	
	public final static boolean [] PBFLAGS = new boolean[]{false,
															false,																												
															false};
	
	public final static boolean [] MANUALONAUTOOFFS = new boolean[]{false,
																	 false,																												
																	 false};
	
	public final static boolean [] MANUALOFFAUTOONS = new boolean[]{false,
																	 false,																												
																	 false};
	
	public final static boolean [] DAYLIGHTFLAGS = new boolean[]{false,
																  false,																												
																  false};
	
	/**
	 * Both daylight level arrays stay zero, matching DAYLIGHTFLAGS, which is false for every zone.
	 */
	public final static byte[] MINDAYLIGHTLEVELS = new byte[]{0,0,0};
	public final static byte[] DAYILGHTOFFSETLEVELS = new byte[]{0,0,0};
	
	public final static boolean [] GLOBALFLAGS = new boolean[]{true,
																true,																												
																true};
	
	
	/**
	 * Only the fourth scene is marked all off. It is also the scene that setMode gives short
	 * timeouts, cleared middle-level flags and zero middle levels.
	 */
	public final static boolean[] ALLOFFSCENES = new boolean[]{false,
																false,																												
																false,
																true,
																false,
																false,
																false};
	
	
	
	/**
	 * Loads the washroom defaults into configuration. Every scene except the fourth reuses the same shared
	 * zone array instances.
	 */
	public static void setMode(Configuration configuration){
		
		// Rows are matched to scene names by position, so this order must stay aligned with
		// SCENENAMES.
		byte[][] scenes= new byte[][]{SCENE1VALUE,
				SCENE2VALUE,
				SCENE3VALUE,
				SCENE4VALUE,
				SCENE5VALUE,
				SCENE6VALUE,
				SCENE7VALUE};
		
		 int[][]timeouts= new  int[][]{TIMEOUTS,
				TIMEOUTS,
				TIMEOUTS,
										new int[]{4,4,4},
										TIMEOUTS,
										TIMEOUTS,
										TIMEOUTS};
		
									
		
		  boolean[][] flags= new boolean[][]{MIDDLELEVELFLAGS,
				MIDDLELEVELFLAGS,
				MIDDLELEVELFLAGS,
										new boolean[]{false,false,false},
										MIDDLELEVELFLAGS,
										MIDDLELEVELFLAGS,
										MIDDLELEVELFLAGS};
		
		 byte[][] middlelevels= new byte[][]{MIDDLELEVELS,
				MIDDLELEVELS,
				MIDDLELEVELS,
											 new byte[]{0,0,0},
											 MIDDLELEVELS,
											 MIDDLELEVELS,
											 MIDDLELEVELS};
		

		
		
		// Arguments are passed by position, so their order must match loadConf's parameters.
		// timeouts, flags, middlelevels and scenes are seven-by-three tables, while the other flag
		// and level arrays are per zone.
		configuration.loadConf(ID,NAME,MOVEMENTFLAGS,
				DAYLIGHTFLAGS, 
				 flags,
				 middlelevels, 
				 MANUALONAUTOOFFS,
				 MANUALOFFAUTOONS,
				 PBFLAGS,
				 GLOBALFLAGS,
				 timeouts,
				 MINDAYLIGHTLEVELS, 
				 scenes, 
				 SCENENAMES,
				 ZONENAMES,
				ALLOFFSCENES,
				DAYILGHTOFFSETLEVELS);		
				
	}

	

}
