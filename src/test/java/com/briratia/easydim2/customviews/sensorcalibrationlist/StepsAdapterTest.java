/*
 * Checks the rows of the calibration steps adapter. rows renders each item as one line, prefixed
 * "* " when its type is TYPE_PROCESSING, so a whole list state compares as one string. setStep
 * changes what the existing items say and which are marked, and getView must apply that to a
 * recycled row.
 */
package com.briratia.easydim2.customviews.sensorcalibrationlist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;
import com.briratia.easydim2.configuration.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three rows of SensorCalibrationActivity: done steps marked, the current one highlighted, the level last. */
@RunWith(RobolectricTestRunner.class)
public class StepsAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String rows(StepsAdapter adapter) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ListViewItem item = (ListViewItem) adapter.getItem(i);
            rows.append(item.getType() == StepsAdapter.TYPE_PROCESSING ? "* " : "  ").append(item.getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void eachStageMarksTheStepsDoneAndShowsTheMeasuredLevelAtTheEnd() {
        // The adapter reads the global configuration, so it is replaced before the adapter is
        // built; its sensor level 420 appears in the last row.
        GeneralDefinitions.conf = new Configuration(context);
        GeneralDefinitions.conf.setSensorMaxLevel(420);
        StepsAdapter adapter = new StepsAdapter(context);
        // Before any step, no row is marked and none carries a suffix.
        assertEquals("  Step 1: lights off\n  Step 2: lights full\n  Step 3: daylight\n", rows(adapter));
        adapter.setStep(StepsAdapter.STEP2);
        // At STEP2 the done step gains [COMPLETED], and the current step is marked without a
        // suffix.
        assertEquals("* Step 1: lights off [COMPLETED]\n* Step 2: lights full\n  Step 3: daylight\n", rows(adapter));
        adapter.setStep(StepsAdapter.COMPLETED);
        assertEquals("* Step 1: lights off [COMPLETED]\n* Step 2: lights full [COMPLETED]\n"
                + "* Step 3: daylight [COMPLETED Level = 420]\n", rows(adapter));
    }

    @Test
    public void aReusedRowTakesTheColourAndTextOfItsStage() {
        GeneralDefinitions.conf = new Configuration(context);
        StepsAdapter adapter = new StepsAdapter(context);
        adapter.setStep(StepsAdapter.STEP1);
        View row = adapter.getView(0, null, new FrameLayout(context));
        // At STEP1 the first row takes the completed background colour.
        assertEquals(context.getColor(R.color.configwizardcalibratecompletedbackground), ((ColorDrawable) row.getBackground()).getColor());
        adapter.setStep(StepsAdapter.IDLE);
        // Passing the old row back as convertView checks that its colour and text are reset to the
        // idle ones rather than kept from STEP1.
        row = adapter.getView(0, row, new FrameLayout(context));
        assertEquals(context.getColor(R.color.configwizard_backgroud), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals("Step 1: lights off", ((TextView) row.findViewById(R.id.text)).getText().toString());
    }
}
