/*
 * Loads each preset into a new Configuration through its static setMode method. The result is
 * compared with the preset's own public static arrays, which are read by reflection under fixed
 * field names. One test checks that the dialog name lists follow the presets' order, and that a
 * configuration given only the mode id reads back the same mode and scene names. The other test
 * checks each scene and zone against the rules for all-off scenes, zones at level 0 and the
 * daylight gate on zone 1.
 */
package com.briratia.easydim2.modesconfiguration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.briratia.easydim2.configuration.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Array;

/** The presets the wizard and the settings' mode list load, as they land in the configuration. */
@RunWith(RobolectricTestRunner.class)
public class PresetsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both tests loop over this array, so a preset missing from it is never checked.
     */
    private static final Class<?>[] PRESETS = {Classroom.class, Auditorium.class, CorridorStorage.class,
            CantinaCoffee.class, Washroom.class, SmallOffice.ModeA.class, SmallOffice.ModeB.class,
            SmallOffice.ModeC.class, LargeOffice.ModeA.class, LargeOffice.ModeB.class};

    private static Object field(Class<?> preset, String name) throws Exception {
        // getField finds only public fields, and get(null) reads a static one; a missing field
        // throws and fails the test.
        return preset.getField(name).get(null);
    }

    private static boolean flag(Class<?> preset, String name, int zone) throws Exception {
        return Array.getBoolean(field(preset, name), zone);
    }

    private static int number(Class<?> preset, String name, int zone) throws Exception {
        // Array.get boxes the element, so byte, short and int arrays all read through Number.
        return ((Number) Array.get(field(preset, name), zone)).intValue();
    }

    private Configuration load(Class<?> preset) throws Exception {
        Configuration conf = new Configuration(context);
        // setMode is called statically on the preset class with the configuration to fill.
        preset.getMethod("setMode", Configuration.class).invoke(null, conf);
        return conf;
    }

    private String[] names(int... ids) {
        return ResourceHandler.getStrings(context, ids);
    }

    @Test
    public void theListsNameWhatTheirPositionsLoadAndTheModeReadsBackUnderTheSameNames() throws Exception {
        // ConfigWizardActivity: top item k loads case k+1; sub item k of small office / open plan loads mode 16+k / 19+k
        assertArrayEquals(names(Classroom.NAME, Auditorium.NAME, SmallOffice.NAME, LargeOffice.NAME,
                CorridorStorage.NAME, CantinaCoffee.NAME, Washroom.NAME), names(ModesConfiguration.MODESNAMESFORDIALOG));
        assertArrayEquals(names(SmallOffice.ModeA.NAME, SmallOffice.ModeB.NAME, SmallOffice.ModeC.NAME), names(SmallOffice.SMALLOFFICESUB));
        assertArrayEquals(names(LargeOffice.ModeA.NAME, LargeOffice.ModeB.NAME), names(LargeOffice.LARGEOFFICESUB));
        for (Class<?> preset : PRESETS) {
            Configuration sent = load(preset);
            Configuration readBack = new Configuration(context);
            // The read-back configuration gets only the mode id, so its names must come from the
            // id alone.
            readBack.setMode(sent.getMode());
            assertEquals(preset.getName(), sent.getModeName(), readBack.getModeName());
            for (byte s = 0; s < 7; s++) assertEquals(sent.getSceneName(s), readBack.getSceneName(s));
        }
    }

    @Test
    public void offScenesAndUnlitZonesDropDaylightAndMiddleLevelAndZoneOneGatesDaylight() throws Exception {
        for (Class<?> preset : PRESETS) {
            Configuration conf = load(preset);
            for (byte s = 0; s < 7; s++) {
                // ALLOFFSCENES is indexed by scene here, not by zone.
                boolean off = flag(preset, "ALLOFFSCENES", s);
                assertEquals(off, conf.isAllOffScene(s));
                for (byte z = 0; z < 3; z++) {
                    String at = preset.getSimpleName() + " scene " + (s + 1) + " zone " + (z + 1);
                    // The field name is built from the scene number, SCENE1VALUE to SCENE7VALUE,
                    // each indexed by zone.
                    int level = number(preset, "SCENE" + (s + 1) + "VALUE", z);
                    boolean lit = level != 0 && !off;
                    assertEquals(at, level, conf.getPrimaryLevel(s, z));
                    // Timeouts are stored in steps of 15; an off scene always gets 4, that is 60,
                    // whatever TIMEOUTS holds.
                    assertEquals(at, (off ? 4 : number(preset, "TIMEOUTS", z)) * 15, conf.getTimeout(s, z));
                    assertEquals(at, lit && flag(preset, "MIDDLELEVELFLAGS", z), conf.getMiddleLevelFlag(s, z));
                    // An unlit zone keeps no middle level: it reads 0, not the preset's value.
                    assertEquals(at, lit ? number(preset, "MIDDLELEVELS", z) : 0, conf.getMiddleLevel(s, z));
                    // Zones 2 and 3 get daylight only if zone 1 has it in the same scene; zone 1
                    // needs only its own flag and light.
                    assertEquals(at, lit && flag(preset, "DAYLIGHTFLAGS", z) && (z == 0 || conf.getDayLightFlag(s, (byte) 0)),
                            conf.getDayLightFlag(s, z));
                    // These flags come through unchanged, even in off scenes and unlit zones.
                    assertEquals(at, flag(preset, "MANUALONAUTOOFFS", z), conf.getManualONautoOFF(s, z));
                    assertEquals(at, flag(preset, "MANUALOFFAUTOONS", z), conf.getManualOFFautoON(s, z));
                    assertEquals(at, flag(preset, "GLOBALFLAGS", z), conf.getGlobalMovementDetection(s, z));
                    assertEquals(at, number(preset, "MINDAYLIGHTLEVELS", z), conf.getMinDaylightLevel(s, z));
                    assertEquals(at, number(preset, "DAYILGHTOFFSETLEVELS", z), conf.getDaylightOffsetLevel(s, z));
                }
            }
        }
    }
}
