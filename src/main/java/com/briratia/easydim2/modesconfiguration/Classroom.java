/*
 * Defines the classroom preset loaded with ID 1: three zones, seven scenes and per-zone behaviour,
 * which setMode hands to Configuration.loadConf. Its per-scene arrays have seven rows, six of
 * which reuse MIDDLELEVELFLAGS, MIDDLELEVELS and TIMEOUTS. The fourth scene, the only one flagged
 * in ALLOFFSCENES, gets false flags, level 0 and timeout 4 instead. Middle levels are off in every
 * zone, and all three zones have GLOBALFLAGS set.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class Classroom {
    public static final byte ID = 1;

    public static final int NAME = R.string.ClassroomName;
    public static final int [] ZONENAMES = {R.string.ClassroomZone1Name,
            R.string.ClassroomZone2Name, R.string.ClassroomZone3Name
    };
    public static final int [] SCENENAMES = {R.string.ClassroomScene1Name,
            R.string.ClassroomScene2Name, R.string.ClassroomScene3Name, R.string.ClassroomScene4Name,
            R.string.ClassroomScene5Name, R.string.ClassroomScene6Name, R.string.ClassroomScene7Name
    };

    // different levels for lighting
    public static final byte [] SCENE1VALUE = {100, 100, 0};
    /**
     * Scene arrays list levels by zone index: scene 1 above gives zones 1 and 2 a level of 100 and
     * zone 3 a level of 0, and scene 6 below lights zone 2 alone.
     */
    public static final byte [] SCENE2VALUE = {100, 100, 100};
    public static final byte [] SCENE3VALUE = {20, 20, 0};
    public static final byte [] SCENE4VALUE = {100, 100, 100};
    public static final byte [] SCENE5VALUE = {0, 0, 100};
    public static final byte [] SCENE6VALUE = {0, 100, 0};
    public static final byte [] SCENE7VALUE = {0, 100, 100};

    public static final byte [] MIDDLELEVELS = {0, 0, 0};
    public static final boolean [] MIDDLELEVELFLAGS = {false, false, false};
    public static final int [] TIMEOUTS = {40, 40, 40};

    public static final boolean [] MOVEMENTFLAGS = {true, true, true};

    public static final boolean [] PBFLAGS = {false, false, false};
    public static final boolean [] MANUALONAUTOOFFS = {false, false, true};
    public static final boolean [] MANUALOFFAUTOONS = {false, false, false};

    public static final boolean [] DAYLIGHTFLAGS = {true, true, false};
    /**
     * Daylight flags are set for zones 1 and 2 only. Zone 1 pairs a minimum of 0 with no offset,
     * and zone 2 pairs a minimum of 3 with an offset of 30, the only non-zero offset among these
     * presets.
     */
    public static final byte [] MINDAYLIGHTLEVELS = {0, 3, 3};
    public static final byte [] DAYILGHTOFFSETLEVELS = {0, 30, 0};

    public static final boolean [] GLOBALFLAGS = {true, true, true};

    // allOffOnTimeoutFlag
    public static final boolean [] ALLOFFSCENES = {false, false, false, true, false, false, false};

    public static void setMode(Configuration configuration) {
        // Arguments must follow loadConf's parameter order exactly; MANUALONAUTOOFFS,
        // MANUALOFFAUTOONS, PBFLAGS and GLOBALFLAGS are all boolean[], so swapping two of them
        // compiles and silently changes behaviour.
        configuration.loadConf(ID, NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS,
                new boolean [][] { MIDDLELEVELFLAGS, MIDDLELEVELFLAGS, MIDDLELEVELFLAGS, {false, false, false},
                        MIDDLELEVELFLAGS, MIDDLELEVELFLAGS, MIDDLELEVELFLAGS}, new byte [][] { MIDDLELEVELS,MIDDLELEVELS, MIDDLELEVELS, {0, 0, 0},
                        MIDDLELEVELS, MIDDLELEVELS, MIDDLELEVELS},
                MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, new int[][] {
                        TIMEOUTS, TIMEOUTS, TIMEOUTS, {4, 4, 4}, TIMEOUTS, TIMEOUTS, TIMEOUTS
                }, MINDAYLIGHTLEVELS, new byte[][] {
                        SCENE1VALUE, SCENE2VALUE, SCENE3VALUE, SCENE4VALUE,
                        SCENE5VALUE, SCENE6VALUE, SCENE7VALUE
                }, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);
    }
}
