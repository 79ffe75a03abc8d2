/*
 * Defines the corridor and storage preset loaded with ID 5, in the same form as the other presets:
 * per-zone arrays of three entries, seven scene level arrays, and a setMode that passes all of
 * them to Configuration.loadConf. Every zone has movement, daylight and middle-level flags on,
 * with a middle level of 10 applied to every scene but the fourth. Timeouts are {40, 20, 40}, so
 * zone 2 has the shortest. The fourth scene again takes {4, 4, 4} and is the only entry set in
 * ALLOFFSCENES.
 */
package com.briratia.easydim2.modesconfiguration;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

public class CorridorStorage {
    public static final byte ID = 5;

    public static final int NAME = R.string.CorridorsName;
    public static final int [] ZONENAMES = {R.string.CorridorsZone1Name,
            R.string.CorridorsZone2Name, R.string.CorridorsZone3Name
    };
    public static final int [] SCENENAMES = {R.string.CorridorsScene1Name,
            R.string.CorridorsScene2Name, R.string.CorridorsScene3Name, R.string.CorridorsScene4Name,
            R.string.CorridorsScene5Name, R.string.CorridorsScene6Name, R.string.CorridorsScene7Name
    };

    // different levels for lighting
    public static final byte [] SCENE1VALUE = {90, 90, 90};
    public static final byte [] SCENE2VALUE = {90, 70, 90};
    public static final byte [] SCENE3VALUE = {70, 70, 70};
    public static final byte [] SCENE4VALUE = {100, 100, 100};
    public static final byte [] SCENE5VALUE = {20, 20, 20};
    public static final byte [] SCENE6VALUE = {100, 100, 100};
    public static final byte [] SCENE7VALUE = {90, 0, 90};

    public static final byte [] MIDDLELEVELS = {10, 10, 10};
    public static final boolean [] MIDDLELEVELFLAGS = {true, true, true};
    public static final int [] TIMEOUTS = {40, 20, 40};

    public static final boolean [] MOVEMENTFLAGS = {true, true, true};

    public static final boolean [] PBFLAGS = {false, false, false};
    public static final boolean [] MANUALONAUTOOFFS = {false, false, false};
    public static final boolean [] MANUALOFFAUTOONS = {false, false, false};

    public static final boolean [] DAYLIGHTFLAGS = {true, true, true};
    public static final byte [] MINDAYLIGHTLEVELS = {10, 10, 10};
    public static final boolean [] GLOBALFLAGS = {false, false, false};

    // allOffOnTimeoutFlag
    public static final boolean [] ALLOFFSCENES = {false, false, false, true, false, false, false};
    /**
     * Declared after ALLOFFSCENES, yet field order does not matter here: setMode reads the fields
     * only when called, after static initialisation has finished.
     */
    public static final byte [] DAYILGHTOFFSETLEVELS = {0, 0, 0};

    public static void setMode(Configuration configuration) {
        // Six middle-level rows point at MIDDLELEVELFLAGS and MIDDLELEVELS, giving level 10 in
        // every zone, while the fourth row is a fresh {false, false, false} and {0, 0, 0}.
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
