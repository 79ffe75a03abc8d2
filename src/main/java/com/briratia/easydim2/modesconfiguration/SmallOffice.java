/*
 * Holds the preset data for the small office layout and its three sub-modes, each a static nested
 * class whose constant arrays are bundled by its setMode into one Configuration.loadConf call.
 * Per-zone arrays have three entries matching ZONENAMES, and per-scene arrays have seven matching
 * SCENENAMES, so each index means the same zone or scene across arrays. In all three sub-modes the
 * fourth scene is the one flagged in ALLOFFSCENES, and each setMode gives that scene a timeout of
 * 4 and zeroed middle levels.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class SmallOffice {
	
	public static final byte ID = 0x03;
	public static final int NAME = R.string.SmallOfficeName;
	
	/**
	 * Sub-mode names in the same order as the ModeA, ModeB and ModeC classes, matching their NAME
	 * fields.
	 */
	public static final int[] SMALLOFFICESUB = {
		R.string.SmallOfficeSubAName,
		R.string.SmallOfficeSubBName, 
		R.string.SmallOfficeSubCName,
	};
	
	public static class ModeA{
		
		public static final byte ID = 0x10;
		public static final int NAME = R.string.SmallOfficeSubAName;
		
		public static final int[] ZONENAMES = {
			R.string.SmallOfficeSubAZone1Name,
			R.string.SmallOfficeSubAZone2Name,
			R.string.SmallOfficeSubAZone3Name,
		};
		
		public static final int[] SCENENAMES = {
			R.string.SmallOfficeSubAScene1Name,
			R.string.SmallOfficeSubAScene2Name,
			R.string.SmallOfficeSubAScene3Name,
			R.string.SmallOfficeSubAScene4Name,
			R.string.SmallOfficeSubAScene5Name,
			R.string.SmallOfficeSubAScene6Name,
			R.string.SmallOfficeSubAScene7Name,
		};
		
		/**
		 * One level per zone in ZONENAMES order. These are byte literals, so they must stay at or
		 * below 127: 100 fits, 150 would not compile without a cast.
		 */
		public static final byte[] SCENE1VALUE = {90,10,50};
		public static final byte[] SCENE2VALUE = {10,90,50};
		public static final byte[] SCENE3VALUE = {90,90,90};
		public static final byte[] SCENE4VALUE = {100,100,100};
		public static final byte[] SCENE5VALUE = {50,50,20};
		public static final byte[] SCENE6VALUE = {10,10,20};
		public static final byte[] SCENE7VALUE = {90,0,0};
		
		/**
		 * Here MIDDLELEVELFLAGS are all false and MIDDLELEVELS all 0, so the six ordinary rows
		 * built in setMode differ from the index-3 row only by timeout, 60 against 4.
		 */
		public static final byte[] MIDDLELEVELS = {0,0,0};
		public static final boolean[] MIDDLELEVELFLAGS = {false,false,false};
		public static final int[] TIMEOUTS = {60,60,60};
		public static final boolean[] MOVEMENTFLAGS = {true,true,true};
		public static final boolean[] PBFLAGS = {false,false,false};
		public static final boolean[] MANUALONAUTOOFFS = {false,false,false};
		public static final boolean[] MANUALOFFAUTOONS = {false,false,false};
		public static final boolean[] DAYLIGHTFLAGS = {true,true,true};
		public static final byte[] MINDAYLIGHTLEVELS = {0,0,0};
		/**
		 * One entry per zone. Only the third zone carries a nonzero value, 70.
		 */
		public static final byte[] DAYILGHTOFFSETLEVELS = {0,0,70};
		public static final boolean[] GLOBALFLAGS = {true,true,true};
		/**
		 * The fourth scene (index 3) is flagged, and every setMode in this class puts its override
		 * rows at index 3.
		 */
		public static final boolean[] ALLOFFSCENES = {false,false,false,true,false,false,false};
		
		public static void setMode(Configuration conf){
			
			// sceneValues[i] pairs with SCENENAMES[i]. All seven rows must be present because the
			// other per-scene arrays have seven entries.
			byte[][] sceneValues = {SCENE1VALUE,SCENE2VALUE,SCENE3VALUE,SCENE4VALUE,SCENE5VALUE,SCENE6VALUE,SCENE7VALUE};
			// Every row other than index 3 refers to the one TIMEOUTS array object, so a change
			// made through any of those rows shows in all six.
			int[][] times = {TIMEOUTS,TIMEOUTS,TIMEOUTS,{4,4,4},TIMEOUTS,TIMEOUTS,TIMEOUTS};
			boolean[][] flags = {MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,{false,false,false},MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS};
			byte[][] levels = {MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,{0,0,0},MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS};
			
			// Passes the parent SmallOffice.NAME together with the sub-mode's own ID, which is
			// 0x10 here and 0x11 and 0x12 in the sibling classes.
			conf.loadConf(ID, SmallOffice.NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS, 
					flags, levels, 
					MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, 
					times, MINDAYLIGHTLEVELS, sceneValues, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);			
		}
	}
	
	public static class ModeB{
		
		public static final byte ID = 0x11;
		public static final int NAME = R.string.SmallOfficeSubBName;
		
		public static final int[] ZONENAMES = {
			R.string.SmallOfficeSubBZone1Name,
			R.string.SmallOfficeSubBZone2Name,
			R.string.SmallOfficeSubBZone3Name,
		};
		
		public static final int[] SCENENAMES = {
			R.string.SmallOfficeSubBScene1Name,
			R.string.SmallOfficeSubBScene2Name,
			R.string.SmallOfficeSubBScene3Name,
			R.string.SmallOfficeSubBScene4Name,
			R.string.SmallOfficeSubBScene5Name,
			R.string.SmallOfficeSubBScene6Name,
			R.string.SmallOfficeSubBScene7Name,
		};
		
		/**
		 * These scene values are identical to LargeOffice.ModeB's. The two differ in timeouts,
		 * middle levels and minimum daylight levels.
		 */
		public static final byte[] SCENE1VALUE = {90,90,70};
		public static final byte[] SCENE2VALUE = {100,100,100};
		public static final byte[] SCENE3VALUE = {70,90,30};
		public static final byte[] SCENE4VALUE = {100,100,100};
		public static final byte[] SCENE5VALUE = {50,50,30};
		public static final byte[] SCENE6VALUE = {10,10,10};
		public static final byte[] SCENE7VALUE = {0,70,70};
		
		public static final byte[] MIDDLELEVELS = {0,0,0};
		public static final boolean[] MIDDLELEVELFLAGS = {false,false,false};
		public static final int[] TIMEOUTS = {60,60,60};
		public static final boolean[] MOVEMENTFLAGS = {true,true,true};
		public static final boolean[] PBFLAGS = {false,false,false};
		public static final boolean[] MANUALONAUTOOFFS = {false,false,false};
		public static final boolean[] MANUALOFFAUTOONS = {false,false,false};
		/**
		 * Daylight is enabled for the first two zones only, and DAYILGHTOFFSETLEVELS below gives
		 * the second zone an offset of 30.
		 */
		public static final boolean[] DAYLIGHTFLAGS = {true,true,false};
		public static final byte[] MINDAYLIGHTLEVELS = {0,0,0};
		
		public static final byte[] DAYILGHTOFFSETLEVELS = {0,30,0};
		
		public static final boolean[] GLOBALFLAGS = {true,true,true};
		public static final boolean[] ALLOFFSCENES = {false,false,false,true,false,false,false};
		
		public static void setMode(Configuration conf){
			
			byte[][] sceneValues = {SCENE1VALUE,SCENE2VALUE,SCENE3VALUE,SCENE4VALUE,SCENE5VALUE,SCENE6VALUE,SCENE7VALUE};
			// Same layout as ModeA: index 3 gets {4,4,4}, false and 0 to match ALLOFFSCENES, and
			// the other rows share this class's arrays by reference.
			int[][] times = {TIMEOUTS,TIMEOUTS,TIMEOUTS,{4,4,4},TIMEOUTS,TIMEOUTS,TIMEOUTS};
			boolean[][] flags = {MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,{false,false,false},MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS};
			byte[][] levels = {MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,{0,0,0},MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS};
			
			conf.loadConf(ID, SmallOffice.NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS, 
					flags, levels, 
					MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, 
					times, MINDAYLIGHTLEVELS, sceneValues, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);
		}
	}
	
	public static class ModeC{
		
		public static final byte ID = 0x12;
		public static final int NAME = R.string.SmallOfficeSubCName;
		
		public static final int[] ZONENAMES = {
			R.string.SmallOfficeSubCZone1Name,
			R.string.SmallOfficeSubCZone2Name,
			R.string.SmallOfficeSubCZone3Name,
		};
		
		public static final int[] SCENENAMES = {
			R.string.SmallOfficeSubCScene1Name,
			R.string.SmallOfficeSubCScene2Name,
			R.string.SmallOfficeSubCScene3Name,
			R.string.SmallOfficeSubCScene4Name,
			R.string.SmallOfficeSubCScene5Name,
			R.string.SmallOfficeSubCScene6Name,
			R.string.SmallOfficeSubCScene7Name,
		};
		
		/**
		 * Unlike the sibling modes, several scenes here light zones very unevenly, for example
		 * {100,10,10} in scene 2 and {0,100,70} in scene 3.
		 */
		public static final byte[] SCENE1VALUE = {90,90,70};
		public static final byte[] SCENE2VALUE = {100,10,10};
		public static final byte[] SCENE3VALUE = {0,100,70};
		public static final byte[] SCENE4VALUE = {100,100,100};
		public static final byte[] SCENE5VALUE = {70,30,10};
		public static final byte[] SCENE6VALUE = {90,90,0};
		public static final byte[] SCENE7VALUE = {0,20,10};
		
		public static final byte[] MIDDLELEVELS = {0,0,0};
		public static final boolean[] MIDDLELEVELFLAGS = {false,false,false};
		public static final int[] TIMEOUTS = {60,60,60};
		public static final boolean[] MOVEMENTFLAGS = {true,true,true};
		public static final boolean[] PBFLAGS = {false,false,false};
		public static final boolean[] MANUALONAUTOOFFS = {false,false,false};
		public static final boolean[] MANUALOFFAUTOONS = {false,false,false};
		/**
		 * All daylight flags are off in this sub-mode, and both daylight level arrays are all
		 * zero.
		 */
		public static final boolean[] DAYLIGHTFLAGS = {false,false,false};
		public static final byte[] MINDAYLIGHTLEVELS = {0,0,0};
		
		public static final byte[] DAYILGHTOFFSETLEVELS = {0,0,0};
		
		public static final boolean[] GLOBALFLAGS = {true,true,true};
		public static final boolean[] ALLOFFSCENES = {false,false,false,true,false,false,false};
		
		public static void setMode(Configuration conf){
			
			byte[][] sceneValues = {SCENE1VALUE,SCENE2VALUE,SCENE3VALUE,SCENE4VALUE,SCENE5VALUE,SCENE6VALUE,SCENE7VALUE};
			// Index 3 again takes the override rows. Keep it in step with the single true entry in
			// ALLOFFSCENES.
			int[][] times = {TIMEOUTS,TIMEOUTS,TIMEOUTS,{4,4,4},TIMEOUTS,TIMEOUTS,TIMEOUTS};
			boolean[][] flags = {MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,{false,false,false},MIDDLELEVELFLAGS,MIDDLELEVELFLAGS,MIDDLELEVELFLAGS};
			byte[][] levels = {MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS,{0,0,0},MIDDLELEVELS,MIDDLELEVELS,MIDDLELEVELS};
			
			// As in the sibling classes, the ModeC ID travels together with the parent
			// SmallOffice.NAME rather than ModeC.NAME.
			conf.loadConf(ID, SmallOffice.NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS, 
					flags, levels, 
					MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, 
					times, MINDAYLIGHTLEVELS, sceneValues, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);
		}
	}

}
