/*
 * Opens the firmware upgrade screen with FWUPGRADETYPE 2 and checks, through its data binding, the
 * header and buttons it shows. It also checks that setter changes reach the views only once the
 * main looper runs, and that the left button finishes the screen.
 */
package com.briratia.easydim2.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briratia.easydim2.DeviceUpgradeActivity;
import com.briratia.easydim2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceupgradeBindingTest {

    @Test
    public void settersReachTheIncludedViewsWhenTheMainLooperRuns() {
        Intent recovery = new Intent(RuntimeEnvironment.getApplication(), DeviceUpgradeActivity.class)
                .putExtra("FWUPGRADETYPE", (short) 2);
        DeviceUpgradeActivity activity = Robolectric.buildActivity(DeviceUpgradeActivity.class, recovery).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The data binding library keeps a layout's binding in its root view's tag under
        // R.id.dataBinding.
        DeviceupgradeBinding binding = (DeviceupgradeBinding) content.getChildAt(0).getTag(R.id.dataBinding);
        // The subtitle is the second child of the included header.
        TextView subtitle = (TextView) ((ViewGroup) binding.configpage4header.getRoot()).getChildAt(1);

        assertEquals("Detected faulty version", subtitle.getText().toString());
        assertEquals("CONTINUE", binding.buttons.rightbutton.getText().toString());
        assertEquals(View.VISIBLE, binding.buttons.rightbutton.getVisibility());
        assertEquals(View.INVISIBLE, binding.buttons.middlebutton.getVisibility());

        binding.setHeaderSubtitle("Searching");
        binding.setRightBtnVisibility(false);
        // Setters only schedule a rebind, so until the looper runs the subtitle keeps its old
        // text.
        assertEquals("Detected faulty version", subtitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Searching", subtitle.getText().toString());
        assertEquals(View.INVISIBLE, binding.buttons.rightbutton.getVisibility());

        binding.buttons.leftbutton.performClick();
        assertTrue(activity.isFinishing());
    }
}
