/*
 * Checks how SettingsVarManager keeps an editable copy of the configuration apart from the stored
 * one in GeneralDefinitions.conf. Before each test, a fresh stored configuration is set to the
 * Classroom preset, and init builds the working copy from it. The tests edit the copy and check
 * three things: the pending tasks and the changed flag follow whether any value still differs from
 * the stored one, init throws the edits away, and commitTasks writes the mode, levels and zone
 * names back. They also check the rules that link one flag to another.
 */
package com.briratia.easydim2.layoutkeepers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.configuration.Configuration;
import com.briratia.easydim2.modesconfiguration.Classroom;
import com.briratia.easydim2.modesconfiguration.CorridorStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The working copy of the settings: what counts as changed, what is sent, committed and dropped. */
@RunWith(RobolectricTestRunner.class)
public class SettingsVarManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SettingsVarManager svm = SettingsVarManager.getInstance();

    @Before
    public void classroomReadFromTheController() {
        // The stored configuration is replaced and set to Classroom before init runs, so every
        // test starts from the Classroom values whatever an earlier test left.
        GeneralDefinitions.conf = new Configuration(app);
        Classroom.setMode(GeneralDefinitions.conf);
        svm.init(app);
    }

    @Test
    public void zoneEditsStayPendingUntilEveryZoneIsBackAndInitDropsThem() {
        svm.updateTimeout((short) 0, 120, app);
        svm.updateTimeout((short) 1, 900, app);
        // Zone 0 is back at its stored 600, but zone 1 still holds 900, so the configuration task
        // stays pending.
        svm.updateTimeout((short) 0, 600, app);
        assertTrue(svm.isConfTaskPending() && svm.areValuesChanged());
        // With both zones back at 600, nothing counts as changed, so no task of any kind is
        // pending.
        svm.updateTimeout((short) 1, 600, app);
        assertFalse(svm.isTasksPending() || svm.areValuesChanged());

        // Only zone 2 gets a new value, 4 above its own; zones 1 and 0 are set to what they
        // already hold, and one differing zone is enough to keep the task pending.
        svm.updateDaylightOffsetLevel((byte) 2, (short) (svm.getDaylightOffsetLevel((byte) 2) + 4));
        svm.updateDaylightOffsetLevel((byte) 1, svm.getDaylightOffsetLevel((byte) 1));
        svm.updateDaylightOffsetLevel((byte) 0, svm.getDaylightOffsetLevel((byte) 0));
        assertTrue(svm.isConfTaskPending() && svm.areValuesChanged());

        svm.updatePrimaryLevel((byte) 0, (short) 40, app);
        // init drops the edit to 40, so zone 0 reads Classroom's stored 100 again.
        svm.init(app);
        assertEquals(100, svm.getPrimaryLevel((byte) 0));
        assertFalse(svm.areValuesChanged());
    }

    @Test
    public void aNewModeIsSentWithItsZoneNamesAndCommittedUnderTheEditsMadeAfterIt() {
        CorridorStorage.setMode(svm.getConf());
        svm.updateMode();
        assertTrue(svm.isConfTaskPending() && svm.isZoneNamesTaskPending());
        // Going back to the stored mode clears both the configuration task and the zone-names
        // task.
        Classroom.setMode(svm.getConf());
        svm.updateMode();
        assertFalse(svm.isTasksPending() || svm.areValuesChanged());

        CorridorStorage.setMode(svm.getConf());
        svm.updateMode();
        svm.updatePrimaryLevel((byte) 1, (short) 40, app);
        // The level edit comes after the mode change; the commit must keep it, so scene 0, zone 1
        // holds 40 and not the preset's level.
        svm.commitTasks();
        assertEquals(CorridorStorage.ID, GeneralDefinitions.conf.getMode());
        assertEquals(40, GeneralDefinitions.conf.getPrimaryLevel((byte) 0, (byte) 1));
        assertEquals(svm.getConf().getZoneName((byte) 0), GeneralDefinitions.conf.getZoneName((byte) 0));
    }

    @Test
    public void dimmingAndAutoLoginBoxesCountAsChangedWithNoStoredChoice() {
        // With no stored choice, the dimmer box starts on and auto login starts off.
        assertTrue(svm.getDimmer() && !svm.getLogin());
        svm.updateDimmer(false);
        svm.updateLoginAuto(true);
        assertTrue(svm.isDimmerTaskPending() && svm.isLoginTaskPending() && svm.areValuesChanged());
        svm.updateDimmer(true);
        svm.updateLoginAuto(false);
        assertFalse(svm.areValuesChanged());
    }

    @Test
    public void manualOnAutoOffAndManualOffAutoOnExcludeEachOtherInEveryScene() {
        svm.updateMiddleLevelFlag(0, true, app);
        svm.updateManualOnAutoOff(0, true, app);
        // The last of the two exclusive flags wins in all seven scenes; after these calls the
        // middle-level flag also reads false and the timeout stays at 60.
        svm.updateManualOffAutoOn(0, true, app);
        Configuration work = svm.getConf();
        for (byte scene = 0; scene < 7; scene++) {
            assertTrue(work.getManualOFFautoON(scene, (byte) 0) && !work.getManualONautoOFF(scene, (byte) 0));
            assertFalse(work.getMiddleLevelFlag(scene, (byte) 0));
            assertEquals(60, work.getTimeout(scene, (byte) 0));
        }
        // Setting the other flag again takes every scene back the other way.
        svm.updateManualOnAutoOff(0, true, app);
        for (byte scene = 0; scene < 7; scene++) {
            assertTrue(work.getManualONautoOFF(scene, (byte) 0) && !work.getManualOFFautoON(scene, (byte) 0));
        }
        assertTrue(svm.isConfTaskPending());
    }

    @Test
    public void primaryLevelZeroSwitchesOffMiddleLevelAndDaylightOfTheZones() {
        svm.updateMiddleLevelFlag(0, true, app);
        svm.updateTimeout((short) 0, 900, app);
        // A primary level of 0 also clears the middle-level flag and resets the 900 timeout to 60.
        svm.updatePrimaryLevel((byte) 0, (short) 0, app);
        assertFalse(svm.getMiddleLevelFlag((byte) 0));
        // zone 1's daylight is the master switch of zones 2 and 3
        assertFalse(svm.getDaylightFlag((byte) 0) || svm.getDaylightFlag((byte) 1));
        assertEquals(60, svm.getTimeout((byte) 0));
    }
}
