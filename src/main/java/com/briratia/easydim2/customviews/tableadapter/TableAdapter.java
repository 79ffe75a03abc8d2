/*
 * Shows a fixed Cell array as rows, inflating one configwizard_devstable row per cell. Each row
 * shows or hides its image and text per cell and colours the text by the cell's validity. Every
 * row reports itself disabled, so rows are display only. getItem returns null and getItemId
 * returns 0, so row data reaches the view only through getView.
 */
package com.briratia.easydim2.customviews.tableadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratia.easydim2.R;

public class TableAdapter extends BaseAdapter  {

    private final Context mContext;
    private final Cell[] cells;

    public TableAdapter(Context context , Cell [] cells)
    {
        this.mContext=context;
        this.cells=cells;
    }
    /**
     * Returning false for every position, together with areAllItemsEnabled, keeps rows from being
     * clicked or highlighted.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Cell cell=cells[position];
        // The row view is inflated only when there is none to recycle. Views are looked up again
        // on each call, because no holder is cached.
        if(convertView==null) {
            final LayoutInflater layoutInflater=LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.configwizard_devstable,null);
        }
        final ImageView image= convertView.findViewById(R.id.image);
        final TextView text= convertView.findViewById(R.id.text);
        // Only the presence of imageUrl is checked. What is drawn is imageResource; the URL itself
        // is never loaded.
        // Visibility is set both ways, since a recycled row may have hidden the view for its
        // earlier cell.
        if (cell.getImageUrl()!=null) {
            image.setImageResource(cell.getImageResource());
            image.setVisibility(View.VISIBLE);
        } else
        {
            image.setVisibility(View.GONE);
        }
        // As with the image, both the visibility and the colour are set on every call, so a
        // recycled row cannot keep the previous cell's state.
        if (cell.getText()!=null) {
            text.setText(cell.getText());
            text.setVisibility(View.VISIBLE);
            if (cell.isValid()) {
                text.setTextColor(Color.parseColor("#003399"));
            } else
            {
                text.setTextColor(Color.parseColor("#e64c3c"));
            }
        } else
        {
            text.setVisibility(View.GONE);
        }
        return convertView;
    }

}
