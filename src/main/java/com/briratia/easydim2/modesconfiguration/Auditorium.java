/*
 * Defines the Auditorium preset: fixed settings for three zones and lighting levels for seven
 * scenes, all held in public static arrays. setMode hands them in one call to
 * Configuration.loadConf with ID 2. Per-scene settings are built as seven-row arrays in which six
 * rows reuse the shared zone arrays and row 3, the fourth scene, gets its own values. ALLOFFSCENES
 * marks only that scene. Names are R.string resource ids, three for zones and seven for scenes,
 * matching the array lengths.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class Auditorium {
    public static final byte ID = 2;

    public static final int NAME = R.string.AuditoriumName;
    public static final int [] ZONENAMES = {R.string.AuditoriumZone1Name,
            R.string.AuditoriumZone2Name, R.string.AuditoriumZone3Name
    };
    public static final int [] SCENENAMES = {R.string.AuditoriumScene1Name,
            R.string.AuditoriumScene2Name, R.string.AuditoriumScene3Name, R.string.AuditoriumScene4Name,
            R.string.AuditoriumScene5Name, R.string.AuditoriumScene6Name, R.string.AuditoriumScene7Name
    };

    // different levels for lighting
    public static final byte [] SCENE1VALUE = {100, 100, 100};
    /**
     * Each scene array holds one level per zone, index 0 to 2; every level shown lies between 0
     * and 100, within a byte's maximum of 127.
     */
    public static final byte [] SCENE2VALUE = {20, 20, 0};
    public static final byte [] SCENE3VALUE = {20, 20, 20};
    public static final byte [] SCENE4VALUE = {100, 100, 100};
    public static final byte [] SCENE5VALUE = {0, 0, 100};
    public static final byte [] SCENE6VALUE = {20, 20, 100};
    public static final byte [] SCENE7VALUE = {100, 0, 0};

    public static final byte [] MIDDLELEVELS = {0, 0, 0};
    public static final boolean [] MIDDLELEVELFLAGS = {false, false, false};
    public static final int [] TIMEOUTS = {40, 40, 40};

    public static final boolean [] MOVEMENTFLAGS = {true, true, true};

    public static final boolean [] PBFLAGS = {false, false, false};
    public static final boolean [] MANUALONAUTOOFFS = {false, false, true};
    public static final boolean [] MANUALOFFAUTOONS = {false, false, false};

    public static final boolean [] DAYLIGHTFLAGS = {true, true, false};
    public static final byte [] MINDAYLIGHTLEVELS = {3, 3, 3};
    public static final byte [] DAYILGHTOFFSETLEVELS = {0, 0, 0};

    public static final boolean [] GLOBALFLAGS = {true, true, true};

    // allOffOnTimeoutFlag
    public static final boolean [] ALLOFFSCENES = {false, false, false, true, false, false, false};

    public static void setMode(Configuration configuration) {
        // loadConf matches arguments by position, and many share the type boolean[] or byte[], so
        // a swap still compiles. Rows share one array object: TIMEOUTS fills six timeout rows,
        // giving {40, 40, 40} for each scene but the fourth, which gets {4, 4, 4}. Because arrays
        // are mutable, writing into one shared row changes all six rows and the constant.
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
