/*
 * Defines the cantina preset loaded with ID 6: three zones and seven scenes, which setMode passes
 * to Configuration.loadConf in the same argument order as the other presets. Every zone has
 * MIDDLELEVELFLAGS true with a level of 10, used for six scenes; the fourth scene's row is
 * replaced by false flags and level 0. Timeouts differ per zone, and only zone 1 has
 * MANUALONAUTOOFFS and DAYLIGHTFLAGS set.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class CantinaCoffee {
    public static final byte ID = 6;

    public static final int NAME = R.string.CantinaName;
    public static final int [] ZONENAMES = {R.string.CantinaZone1Name,
            R.string.CantinaZone2Name, R.string.CantinaZone3Name
    };
    public static final int [] SCENENAMES = {R.string.CantinaScene1Name,
            R.string.CantinaScene2Name, R.string.CantinaScene3Name, R.string.CantinaScene4Name,
            R.string.CantinaScene5Name, R.string.CantinaScene6Name, R.string.CantinaScene7Name
    };

    // different levels for lighting
    public static final byte [] SCENE1VALUE = {90, 90, 90};
    public static final byte [] SCENE2VALUE = {90, 0, 0};
    public static final byte [] SCENE3VALUE = {0, 0, 90};
    public static final byte [] SCENE4VALUE = {100, 100, 100};
    public static final byte [] SCENE5VALUE = {100, 100, 100};
    public static final byte [] SCENE6VALUE = {30, 30, 30};
    public static final byte [] SCENE7VALUE = {10, 30, 10};

    public static final byte [] MIDDLELEVELS = {10, 10, 10};
    public static final boolean [] MIDDLELEVELFLAGS = {true, true, true};
    /**
     * One entry per zone; in setMode the fourth scene's row uses {4, 4, 4} instead, so zone 1 gets
     * 80 in scene 1 but 4 in scene 4.
     */
    public static final int [] TIMEOUTS = {80, 20, 20};

    public static final boolean [] MOVEMENTFLAGS = {true, true, true};

    public static final boolean [] PBFLAGS = {false, false, false};
    public static final boolean [] MANUALONAUTOOFFS = {true, false, false};
    public static final boolean [] MANUALOFFAUTOONS = {false, false, false};

    public static final boolean [] DAYLIGHTFLAGS = {true, false, false};
    public static final byte [] MINDAYLIGHTLEVELS = {10, 10, 10};
    public static final byte [] DAYILGHTOFFSETLEVELS = {0, 0, 0};

    /**
     * All false here, while the Auditorium and Classroom presets set all three to true.
     */
    public static final boolean [] GLOBALFLAGS = {false, false, false};

    // allOffOnTimeoutFlag
    public static final boolean [] ALLOFFSCENES = {false, false, false, true, false, false, false};

    public static void setMode(Configuration configuration) {
        // Rows 0-2 and 4-6 of the two-dimensional arrays are the same array objects, so changing
        // one element of MIDDLELEVELS changes the middle level of six scenes at once.
        configuration.loadConf(ID, NAME, MOVEMENTFLAGS, DAYLIGHTFLAGS,
                new boolean [][] { MIDDLELEVELFLAGS, MIDDLELEVELFLAGS, MIDDLELEVELFLAGS, {false, false, false},
                        MIDDLELEVELFLAGS, MIDDLELEVELFLAGS, MIDDLELEVELFLAGS}, new byte [][] { MIDDLELEVELS,MIDDLELEVELS, MIDDLELEVELS, {0, 0, 0},
                        MIDDLELEVELS, MIDDLELEVELS, MIDDLELEVELS },
                MANUALONAUTOOFFS, MANUALOFFAUTOONS, PBFLAGS, GLOBALFLAGS, new int[][] {
                        TIMEOUTS, TIMEOUTS, TIMEOUTS, {4, 4, 4}, TIMEOUTS, TIMEOUTS, TIMEOUTS
                }, MINDAYLIGHTLEVELS, new byte[][] {
                        SCENE1VALUE, SCENE2VALUE, SCENE3VALUE, SCENE4VALUE,
                        SCENE5VALUE, SCENE6VALUE, SCENE7VALUE
                }, SCENENAMES, ZONENAMES, ALLOFFSCENES, DAYILGHTOFFSETLEVELS);
    }

}
