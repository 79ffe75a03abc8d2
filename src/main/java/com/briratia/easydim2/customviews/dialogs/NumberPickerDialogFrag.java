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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Percentage picker. Picker positions are percentage / increment, and OK reports the selected
 * position, not the percentage.
 */
public class NumberPickerDialogFrag extends DialogFragment {

    //Types of picker that can appear
    public static final int TYPE_PERCENTAGES = 0;
    /**
     * Adds a "0 %" entry one position below the first percentage.
     */
    public static final int TYPE_PERCENTAGESPLUS0 = 1;

    private int type = TYPE_PERCENTAGES;
    private int min = 0;

    private static Context mContext;

    NumberPicker numberPicker;
    private NumberPicker.OnValueChangeListener valueChangeListener;

    /**
     * Initialisation of object
     * @param currentValue with whom value to start
     * @param minimumValue what is the minimum value
     * @param maximumValue what is the maximum value
     * @param increment by what step does the picker count
     * @param type which type
     * @param context to get strings from
     * @return the object
     */
    public static NumberPickerDialogFrag newInstance(int currentValue, int minimumValue, int
            maximumValue, int increment, int type, Context context) {
        NumberPickerDialogFrag frag = new NumberPickerDialogFrag();
        Bundle args = new Bundle();
        args.putInt("currentvalue", currentValue);
        args.putInt("minimumvalue", minimumValue);
        args.putInt("maximumvalue", maximumValue);
        args.putInt("increment", increment);
        args.putInt("type", type);
        frag.setArguments(args);
        mContext = context;
        return frag;
    }


    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.EasyDim_WaitDialog);
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogs_numberpicker, null);

        String[] displayedValues;
        numberPicker = view.findViewById(R.id.np);

        TextView title = view.findViewById(R.id.title);
        title.setText(getActivity().getString(R.string.ChooseaValue));

        int increment = getArguments().getInt("increment");
        type = getArguments().getInt("type");
        min = getArguments().getInt("minimumvalue");
        int max = getArguments().getInt("maximumvalue");
        int currentvalue =getArguments().getInt("currentvalue");

        switch (type) {
            case TYPE_PERCENTAGES:
                // Example: min 10, max 100, increment 10 gives ten labels "10 %".."100 %" on
                // positions 1..10.
                displayedValues = initPercentageArray(min, max, increment);
                numberPicker.setMinValue(min / increment);
                break;
            case TYPE_PERCENTAGESPLUS0:
                // Prepend a "0 %" entry before the percentage range
                String[] positiveValues = initPercentageArray(min, max, increment);

                List<String> valuesList= new ArrayList<>();
                valuesList.add("0 %");
                valuesList.addAll(Arrays.asList(positiveValues));
                displayedValues = new String[valuesList.size()];
                displayedValues= valuesList.toArray(displayedValues);
                // With min 10 and increment 10, (10 - 1) / 10 = 0 by integer division, so
                // positions 0..10 carry the eleven labels, with "0 %" at 0. The counts only match
                // when min is a multiple of increment.
                numberPicker.setMinValue((min-1) / increment);
                break;
            default:
                // Any other type shows the raw position numbers, starting from the picker's
                // default minimum of 0.
                displayedValues = null;
        }

        // NumberPicker rejects a displayed-values array shorter than max - min + 1, so the range
        // is set before the labels.
        numberPicker.setMaxValue(max / increment);
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setWrapSelectorWheel(true);
        // currentvalue is a percentage turned into a position, e.g. 50 with increment 10 selects
        // position 5.
        numberPicker.setValue(currentvalue / increment);

        builder.setPositiveButton((getActivity().getString(R.string.OK)), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A dialog rebuilt by the system has no listener, and OK only closes it.
                if (valueChangeListener == null) {
                    return;
                }
                if (type == TYPE_PERCENTAGES) {
                    // Old and new value are both the selected position.
                    valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(),
                            numberPicker.getValue());
                } else {
                    // The "0 %" entry is the picker's first position.
                    if (numberPicker.getValue() == numberPicker.getMinValue()) {
                        valueChangeListener.onValueChange(numberPicker, 0, 0);
                    } else {
                        valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(),
                                numberPicker.getValue());
                    }
                }
            }
        });
        builder.setNegativeButton((getActivity().getString(R.string.CANCEL)), null);

        builder.setView(view);
        return builder.create();
    }

    /**
     * Where the change is communicated
     * @return the listener
     */
    public NumberPicker.OnValueChangeListener getValueChangeListener() {
        return valueChangeListener;
    }

    /**
     * Where the listener is registered
     * @param valueChangeListener the listener
     */
    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }


    /**
     * build percentage values
     * @param min minimum value
     * @param max maximum value
     * @param increment increment for loop
     * @return built array
     */
    private String[] initPercentageArray(int min, int max, int increment) {
        String[] sValues;
        // Example: min 10, max 100, increment 10 gives 90 / 10 + 1 = 10 entries. An increment of 0
        // throws ArithmeticException.
        int iArraySize = (max - min) / increment + 1;
        sValues = new String[iArraySize];
        for (int i = 0; i < sValues.length; i++) {
            int iFinalValue = i * increment + min;
            sValues[i] = Integer.toString(iFinalValue) + " %";
        }
        return sValues;
    }

}
