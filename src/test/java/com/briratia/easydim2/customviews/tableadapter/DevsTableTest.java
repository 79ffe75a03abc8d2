/*
 * Builds the device grid from the counts of a zone scan and checks its cells, their validity and
 * the overflow messages. table loads one record per zone, status 0xFF for a missing one, then asks
 * the Configuration for its DevsTable. Indices step by four, so 5, 9 and 13 hold zone 1's devices,
 * sensors and pushbuttons.
 */
package com.briratia.easydim2.customviews.tableadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The device grid of ResetDevicesActivity and its DETAILS list, from the counts a zone scan reports. */
@RunWith(RobolectricTestRunner.class)
public class DevsTableTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** zones[z] = {devices, sensors, pushbuttons}, or null for a zone without devices. */
    private DevsTable table(int[]... zones) {
        Configuration conf = new Configuration(context);
        for (int z = 0; z < Configuration.NOZONES; z++) {
            int[] c = zones[z];
            if (c == null) conf.loadDevices((byte) z, (byte) 0xFF, (byte) 0, (byte) 0, (byte) 0);
            else conf.loadDevices((byte) z, (byte) 1, (byte) c[0], (byte) c[1], (byte) c[2]);
        }
        return conf.getDevicesTable(context);
    }

    @Test
    public void limitsShrinkWithTheActiveZonesAndEachOverflowIsListed() {
        DevsTable fine = table(new int[]{64, 9, 10}, null, null);
        assertEquals(0, fine.getErrno());
        assertEquals(Collections.emptyList(), fine.getErrnoList());
        assertEquals("BUS 1", fine.getTable()[1].getText());
        // With one zone the device cell shows luminaires: 64 less 9 sensors and 10 pushbuttons
        // gives 45.
        assertEquals("45", fine.getTable()[5].getText());

        DevsTable two = table(new int[]{33, 1, 1}, new int[]{10, 5, 6}, null);
        // Zone 1's 33 devices exceed the two-zone limit of 32, and zone 2 exceeds both 4 sensors
        // and 5 pushbuttons; each overflow is listed once.
        assertEquals(Arrays.asList("Zone 1: device overflow", "Zone 2: sensor overflow", "Zone 2: pushbutton overflow"),
                two.getErrnoList());
        Cell[] cells = two.getTable();
        assertFalse(cells[5].isValid());
        // Sensor and pushbutton cells show count over limit, here the two-zone limits 4 and 5.
        assertEquals("1/4", cells[9].getText());
        assertEquals("1/5", cells[13].getText());
        assertEquals("5/4", cells[10].getText());
        assertFalse(cells[10].isValid());
        assertEquals("6/5", cells[14].getText());
        // Zone 2's 10 devices stay within 32, so only its sensor and pushbutton cells fail.
        assertTrue(cells[6].isValid());

        DevsTable three = table(new int[]{21, 3, 3}, new int[]{21, 3, 3}, new int[]{22, 0, 0});
        // Three zones allow 21 devices each, so only zone 3's 22 overflow.
        assertEquals(Collections.singletonList("Zone 3: device overflow"), three.getErrnoList());
        assertEquals("0/3", three.getTable()[11].getText());
    }

    @Test
    public void noActiveZoneMarksEveryCountInvalid() {
        DevsTable none = table(null, null, null);
        assertEquals(Collections.singletonList("No active zones"), none.getErrnoList());
        // Cells 5–7, 9–11 and 13–15 are the count cells of the three zones.
        for (int i : new int[]{5, 6, 7, 9, 10, 11, 13, 14, 15}) assertFalse(none.getTable()[i].isValid());
    }

    @Test
    public void aRecycledRowShowsTheImageAndTextOfItsNewCell() {
        Cell[] cells = table(new int[]{6, 1, 1}, null, null).getTable();
        TableAdapter adapter = new TableAdapter(context, cells);
        // The same row view is passed back for an image cell and then a text cell, and each must
        // show the view its cell needs even if the previous cell hid it.
        View row = adapter.getView(0, null, null);
        // cell 4 is the devices' image, cell 1 the text "BUS 1"
        assertEquals(View.VISIBLE, adapter.getView(4, row, null).findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, row, null).findViewById(R.id.text).getVisibility());
    }
}
