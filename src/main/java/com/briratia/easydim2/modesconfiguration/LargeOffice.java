/*
 * Holds the preset data for the open-plan layout and its two sub-modes, each a static nested class
 * whose constant arrays are bundled by its setMode into one Configuration.loadConf call. Every
 * per-zone array has three entries, one per zone name, and every per-scene array has seven, one
 * per scene name, so index i means the same zone or scene in each array. A caller picks a sub-mode
 * class and calls its setMode with a Configuration. No state is kept here beyond the constants.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class LargeOffice {
	
	public static final byte ID = 0x04;
	public static final int NAME = R.string.OpenPlanName;
	
	/**
	 * Sub-mode names in the same order as the ModeA and ModeB classes, matching their NAME fields.
	 */
	public static final int[] LARGEOFFICESUB = {
		R.string.OpenPlanSubAName,
		R.string.OpenPlanSubBName, 
	};
	
	public static class ModeA{
		
		public static final byte ID = 0x13;
		public static final int NAME = R.string.OpenPlanSubAName;
		
		public static final int[] ZONENAMES = {
			R.string.OpenPlanSubAZone1Name,
			R.string.OpenPlanSubAZone2Name,
			R.string.OpenPlanSubAZone3Name,
		};
		
		public static final int[] SCENENAMES = {
			R.string.OpenPlanSubAScene1Name,
			R.string.OpenPlanSubAScene2Name,
			R.string.OpenPlanSubAScene3Name,
			R.string.OpenPlanSubAScene4Name,
			R.string.OpenPlanSubAScene5Name,
			R.string.OpenPlanSubAScene6Name,
			R.string.OpenPlanSubAScene7Name,
		};
		
		/**
		 * Each scene row gives one level per zone, in ZONENAMES order. As byte literals these must
		 * stay at or below 127, so 90 compiles but 200 would need a cast.
		 */
		public static final byte[] SCENE1VALUE = {90,90,90};
		public static final byte[] SCENE2VALUE = {90,0,0};
		public static final byte[] SCENE3VALUE = {0,90,0};
		public static final byte[] SCENE4VALUE = {0,0,90};
		public static final byte[] SCENE5VALUE = {70,70,70};
		public static final byte[] SCENE6VALUE = {20,20,20};
		public static final byte[] SCENE7VALUE = {0,0,0};
		
		public static final byte[] MIDDLELEVELS = {10,10,10};
		public static final boolean[] MIDDLELEVELFLAGS = {true,true,true};
		public static final int[] TIMEOUTS = {120,120,120};
		public static final boolean[] MOVEMENTFLAGS = {true,true,true};
		public static final boolean[] PBFLAGS = {false,false,false};
		public static final boolean[] MANUALONAUTOOFFS = {false,false,false};
		public static final boolean[] MANUALOFFAUTOONS = {false,false,false};
		public static final boolean[] DAYLIGHTFLAGS = {true,true,true};
		public static final byte[] MINDAYLIGHTLEVELS = {3,3,3};
		public static final boolean[] GLOBALFLAGS = {false,false,false};
		/**
		 * Only the seventh scene (index 6) is flagged, and setMode gives that same scene its
		 * special timeout, flag and level rows.
		 */
		public static final boolean[] ALLOFFSCENES = {false,false,false,false,false,false,true};
		public static final byte[] DAYILGHTOFFSETLEVELS = {0,0,0};
		
		public static void setMode(Configuration conf){
			
			// Seven rows, one per scene, so sceneValues[i] lines up with SCENENAMES[i] and
			// ALLOFFSCENES[i].
			byte[][] sceneValues = {SCENE1VALUE,SCENE2VALUE,SCENE3VALUE,SCENE4VALUE,SCENE5VALUE,SCENE6VALUE,SCENE7VALUE};
			// Rows 0 to 5 are the same TIMEOUTS array object, not copies. Row 6, the scene marked
			// in ALLOFFSCENES, gets its own {4,4,4}. The flags and levels arrays below follow the
			// same split, using false and 0 for row 6.
			int[][] times = {TIMEOUTS,TIMEOUTS,TIMEOUTS,TIMEOUTS,TIMEOUTS,TIMEOUTS,{4,4,4}};
			boolean[][] flags = {MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,{false,false,false}};
			byte[][] levels = {MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,{0,0,0}};
			
			// The parent LargeOffice.NAME is passed together with this sub-mode's own ID.
			conf.loadConf(ID, LargeOffice.NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS, 
					flags, levels, 
					MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, 
					times, MINDAYLIGHTLEVELS, sceneValues, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);
		}
	}
	
	public static class ModeB{
		
		public static final byte ID = 0x14;
		public static final int NAME = R.string.OpenPlanSubBName;
		
		public static final int[] ZONENAMES = {
			R.string.OpenPlanSubBZone1Name,
			R.string.OpenPlanSubBZone2Name,
			R.string.OpenPlanSubBZone3Name,
		};
		
		public static final int[] SCENENAMES = {
			R.string.OpenPlanSubBScene1Name,
			R.string.OpenPlanSubBScene2Name,
			R.string.OpenPlanSubBScene3Name,
			R.string.OpenPlanSubBScene4Name,
			R.string.OpenPlanSubBScene5Name,
			R.string.OpenPlanSubBScene6Name,
			R.string.OpenPlanSubBScene7Name,
		};
		
		public static final byte[] SCENE1VALUE = {90,90,70};
		public static final byte[] SCENE2VALUE = {100,100,100};
		public static final byte[] SCENE3VALUE = {70,90,30};
		public static final byte[] SCENE4VALUE = {100,100,100};
		public static final byte[] SCENE5VALUE = {50,50,30};
		public static final byte[] SCENE6VALUE = {10,10,10};
		public static final byte[] SCENE7VALUE = {0,70,70};
		
		public static final byte[] MIDDLELEVELS = {10,10,10};
		public static final boolean[] MIDDLELEVELFLAGS = {true,true,true};
		/**
		 * The third zone times out at 40 against 120 for the other two, and in setMode it keeps
		 * that value in every scene except the flagged one.
		 */
		public static final int[] TIMEOUTS = {120,120,40};
		public static final boolean[] MOVEMENTFLAGS = {true,true,true};
		public static final boolean[] PBFLAGS = {false,false,false};
		public static final boolean[] MANUALONAUTOOFFS = {false,false,false};
		public static final boolean[] MANUALOFFAUTOONS = {false,false,false};
		public static final boolean[] DAYLIGHTFLAGS = {true,true,false};
		public static final byte[] MINDAYLIGHTLEVELS = {3,3,3};
		public static final boolean[] GLOBALFLAGS = {true,true,true};
		/**
		 * Here the fourth scene (index 3) is the flagged one, so in setMode the override rows move
		 * to index 3 instead of 6.
		 */
		public static final boolean[] ALLOFFSCENES = {false,false,false,true,false,false,false};
		public static final byte[] DAYILGHTOFFSETLEVELS = {0,30,0};
		
		public static void setMode(Configuration conf){
			
			byte[][] sceneValues = {SCENE1VALUE,SCENE2VALUE,SCENE3VALUE,SCENE4VALUE,SCENE5VALUE,SCENE6VALUE,SCENE7VALUE};
			// Index 3 carries {4,4,4} to match ALLOFFSCENES. If the flagged scene moves, these
			// three arrays must move their override row with it.
			int[][] times = {TIMEOUTS,TIMEOUTS,TIMEOUTS,{4,4,4},TIMEOUTS,TIMEOUTS,TIMEOUTS};
			boolean[][] flags = {MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,{false,false,false},MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS};
			byte[][] levels = {MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,{0,0,0},MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS};
			
			conf.loadConf(ID, LargeOffice.NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS, 
					flags, levels, 
					MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, 
					times, MINDAYLIGHTLEVELS, sceneValues, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);
		}
	}

}
