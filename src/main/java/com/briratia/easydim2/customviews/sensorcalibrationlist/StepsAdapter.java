/*
 * Builds the three-row list of sensor-calibration steps for a ListView, and rebuilds those rows
 * whenever setStep is called with one of the stage constants. The constructor starts the list at
 * IDLE. Later stages mark rows as TYPE_PROCESSING and append the completed label to finished
 * steps. getView then paints TYPE_PROCESSING rows with a different background. The adapter owns
 * the item list, replaces all of it on each setStep, and calls notifyDataSetChanged so the
 * attached view redraws.
 */
package com.briratia.easydim2.customviews.sensorcalibrationlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briratia.easydim2.GeneralDefinitions;
import com.briratia.easydim2.R;

import java.util.ArrayList;

public class StepsAdapter extends BaseAdapter {


    /**
     * Stage values accepted by setStep. Any other value still clears the rows, because the switch
     * has no default case, so the list becomes empty.
     */
    public static final int IDLE = 0;
    public static final int STEP1 = 1;
    public static final int STEP2 = 2;
    public static final int STEP3 = 3;
    public static final int COMPLETED = 4; 
    /**
     * Row types stored in each ListViewItem. getView only tests for TYPE_PROCESSING, so any other
     * type gets the default background.
     */
    public static final int TYPE_IDLE = 0;
    public static final int TYPE_PROCESSING = 1;
    private Context context;
    /**
     * Replaced by setStep on every call; each listed stage fills exactly three rows.
     */
    private ArrayList<ListViewItem> items; 
    private LayoutInflater mInflator;
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it says which row is shown, not which step text it
        // holds.
        return position;
    }
    public StepsAdapter(Context context)
    {
        this.context=context;
        mInflator=LayoutInflater.from(context);
        items = new ArrayList<ListViewItem>();
        // Filling the rows here means getCount is already 3 before the adapter is attached to a
        // list.
        setStep(IDLE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ListViewItem item = items.get(position);
        int type=items.get(position).getType();
        // A new row view is inflated only when there is none to recycle. Its TextView is cached in
        // a ViewHolder tag, so recycled views skip findViewById.
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.sensorcalibration_step, null);
            TextView textView = convertView.findViewById(R.id.text);
            holder = new ViewHolder(textView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set in both branches because a recycled view may still carry the
        // previous row's colour.
        if (type == TYPE_PROCESSING) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.configwizardcalibratecompletedbackground));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.configwizard_backgroud));
        }
        holder.getText().setText(item.getText());

        return convertView;
    }
    public void setStep(int step) {
        // Rows are rebuilt from scratch rather than edited, so rows from the previous stage never
        // leak into the new one.
        if (!items.isEmpty()) {
            items.clear();
        }
        switch (step) {
            case IDLE:
                items.add(new ListViewItem(context.getString(R.string.step1calibrate), TYPE_IDLE));
                items.add(new ListViewItem(context.getString(R.string.step2calibrate), TYPE_IDLE));
                items.add(new ListViewItem(context.getString(R.string.step3calibrate), TYPE_IDLE));
                break;
            case STEP1:
                items.add(new ListViewItem(context.getString(R.string.step1calibrate), TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step2calibrate), TYPE_IDLE));
                items.add(new ListViewItem(context.getString(R.string.step3calibrate), TYPE_IDLE));
                break;
            case STEP2:
                items.add(new ListViewItem(context.getString(R.string.step1calibrate)+" ["+context.getString(R.string.COMPLETED)+"]", TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step2calibrate), TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step3calibrate), TYPE_IDLE));
                break;
            case STEP3:
                items.add(new ListViewItem(context.getString(R.string.step1calibrate)+" ["+context.getString(R.string.COMPLETED)+"]", TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step2calibrate)+" ["+context.getString(R.string.COMPLETED)+"]", TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step3calibrate), TYPE_PROCESSING));
                break;

            // Differs from STEP3 only in the third row, which gains the completed label and the
            // sensor maximum level. That level is read from GeneralDefinitions.conf at call time;
            // with a level of 80 the row reads "<step3 text> [<completed text> <Level text> =
            // 80]".
            case COMPLETED:

                items.add(new ListViewItem(context.getString(R.string.step1calibrate)+ " ["+context.getString(R.string.COMPLETED)+"]",TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step2calibrate)+" ["+context.getString(R.string.COMPLETED)+"]",TYPE_PROCESSING));
                items.add(new ListViewItem(context.getString(R.string.step3calibrate)+" [" + context.getString(R.string.COMPLETED)+" "
                        +context.getString(R.string.Level)+" = "+GeneralDefinitions.conf.getSensorMaxLevel()+"]",TYPE_PROCESSING));
                break;

        }
        // Without this call the ListView keeps drawing the rows it cached before the rebuild.
        notifyDataSetChanged();
    }
}
