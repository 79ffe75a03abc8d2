package com.briratia.easydim2.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briratia.easydim2.R;

/**
 * A GUI Fragment appearing as dialog
 */
public class TimePickerDialogFrag extends DialogFragment {

    /**
     * Static, so every newInstance call replaces it for all instances. The title and button labels
     * come from the fragment's own activity, which a dialog rebuilt by the system without
     * newInstance also has.
     */
    private static Context mContext;

    NumberPicker npHours;
    NumberPicker npMinutes;
    NumberPicker npSeconds;

    private NumberPicker.OnValueChangeListener valueChangeListener;

    /**
     * Creation of the fragment
     * @param hours What hours
     * @param minutes What minutes
     * @param seconds What seconds
     * @param context context to get strings from
     * @return The fragment
     */
    public static TimePickerDialogFrag newInstance(int hours, int minutes, int seconds, Context context) {
        TimePickerDialogFrag frag = new TimePickerDialogFrag();
        Bundle args = new Bundle();
        args.putInt("hours", hours);
        args.putInt("minutes", minutes);
        args.putInt("seconds", seconds);
        frag.setArguments(args);
        mContext = context;
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.EasyDim_WaitDialog);
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogs_timepicker, null);

        // initialize numberpickers
        npHours = view.findViewById(R.id.npHours);
        npMinutes = view.findViewById(R.id.npMinutes);
        npSeconds = view.findViewById(R.id.npSeconds);

        TextView title = view.findViewById(R.id.title);
        title.setText(getActivity().getString(R.string.ChooseaValue));

        int hours = getArguments().getInt("hours");
        int minutes = getArguments().getInt("minutes");
        int seconds = getArguments().getInt("seconds");


        // Hours 0..16 in steps of 1 give 17 entries "00".."16", so each position equals the hour.
        initNumberPicker(npHours, 0,16,hours,1);
        initNumberPicker(npMinutes, 0,59,minutes,1);
        // Seconds in steps of 15 give (59 - 0) / 15 + 1 = 4 entries: "00", "15", "30", "45".
        initNumberPicker(npSeconds, 0,59,seconds,15);

        builder.setPositiveButton((getActivity().getString(R.string.OK)), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the hours position is passed, as both old and new value. Minutes and
                // seconds are read through getMinutes and getSeconds. A dialog rebuilt by the
                // system has no listener, and OK only closes it.
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChange(npHours, npHours.getValue(), npHours.getValue());
                }
            }
        });
        builder.setNegativeButton((getActivity().getString(R.string.CANCEL)), null);

        builder.setView(view);
        return builder.create();
    }


    /**
     * Proxy to get the changed value
     * @return the callback
     */
    public NumberPicker.OnValueChangeListener getValueChangeListener() {
        return valueChangeListener;
    }

    /**
     * registration for the callback
     * @param valueChangeListener the created listener
     */
    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /***
     * return minutes
     * @return minutes
     */
    public int getMinutes(){
        // Step 1 from 0, so the position equals the minute.
        return npMinutes.getValue();
    }

    /**
     * return seconds
     * @return seconds
     */
    public int getSeconds(){
        // Returns the position 0..3, not seconds. Multiply by 15 to get 0, 15, 30 or 45.
        return npSeconds.getValue();
    }

    /**
     * initialise the values
     * @param nP  NumberPicker
     * @param min Start Value
     * @param max End Value
     * @param initialValue Where to start
     * @param interval with what interval to count
     */
    private void initNumberPicker(NumberPicker nP, int min, int max, int initialValue, int interval) {
        String[] sValues;
        sValues = generateNumberArray(min, max, interval);
        // The labels are set while the range is still the default 0..0, then the range grows to
        // match their length, which keeps NumberPicker's length check satisfied.
        nP.setDisplayedValues(sValues);

        nP.setMinValue(0);
        nP.setMaxValue(sValues.length-1);
        nP.setWrapSelectorWheel(true);
        // Integer division picks the entry at or below the value, e.g. 40 seconds / 15 = 2 shows
        // "30".
        nP.setValue(initialValue/interval);


    }

    /**
     * Generate the number array
     * @param min Start Value
     * @param max End Value
     * @param interval with what interval to count
     * @return The array
     */
    private String[] generateNumberArray(int min, int max, int interval) {

        String[] sValues;
        int iArraySize = (max - min) / interval + 1;
        sValues = new String[iArraySize];
        for (int i = 0; i < sValues.length; i++) {
            int iFinalValue = i * interval + min;
            // Pads single digits to two characters, e.g. 5 becomes "05".
            if (iFinalValue < 10) {
                sValues[i] = "0" + Integer.toString(iFinalValue);
            } else {
                sValues[i] = Integer.toString(iFinalValue);
            }
        }
        return sValues;
    }

}
