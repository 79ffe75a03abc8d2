package com.briratia.easydim2.customviews.sensorcalibrationlist;

import android.widget.TextView;

/**
 * Kept as a StepsAdapter row's tag, so the row's TextView is looked up only once.
 */
public class ViewHolder {
    private TextView text;

    public ViewHolder(TextView text) {
        this.text = text;
    }

    public TextView getText() {
        return text;
    }
}
