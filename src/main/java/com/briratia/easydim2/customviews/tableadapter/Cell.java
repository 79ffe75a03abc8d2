/*
 * An immutable value for one table cell: its text, image resource id, image URL and validity flag.
 * TableAdapter reads these to choose visibility, the image to draw and the text colour.
 */
package com.briratia.easydim2.customviews.tableadapter;

public class Cell {

    private final String text;
    private final String imageUrl;
    private final int imageResource;
    /**
     * In TableAdapter, true gives blue text and false gives red text.
     */
    private final boolean isValid;
    public Cell(String text, int imageResource, String imageUrl,boolean isValid)
    {
        this.text = text;
        this.imageResource=imageResource;
        this.imageUrl = imageUrl;
        this.isValid=isValid;
    }

    public String getText() {
        return text;
    }


    public boolean isValid()
    {
        return this.isValid;
    }

    public int getImageResource()
    {
        return imageResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
