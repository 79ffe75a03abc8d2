package com.briratia.easydim2.customviews.sensorcalibrationlist;

/**
 * One row of the StepsAdapter list: its text and its row type (StepsAdapter.TYPE_IDLE or
 * TYPE_PROCESSING).
 */
public class ListViewItem {
    private String text;
    private int type;

    public ListViewItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
