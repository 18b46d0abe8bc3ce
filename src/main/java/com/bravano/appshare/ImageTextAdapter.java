/*
 * Grid adapter that pairs a label array with a drawable-id array by position, inflating
 * grid_single cells and filling each cell's text and image whenever the grid asks for it.
 */
package com.bravano.appshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextAdapter extends BaseAdapter  {
    private Context context;
    private final int[] imageIds;
    private final String[] labels;

    public ImageTextAdapter(Context context, String[] labels, int[] imageIds) {
       this.context=context;
       this.imageIds=imageIds;
       this. labels = labels;
    }
    @Override
    public int getCount() {
        // The item count comes from labels alone, so imageIds must hold at least as many entries
        // or getView throws at the missing index.
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(view==null){
            // A new cell is inflated only when no recycled view is offered, and with a null root
            // it is not attached here; the grid attaches the returned view.
            view=inflater.inflate(R.layout.grid_single,null);
        }

        // recycled views are filled again for the current position
        TextView labelText= (TextView) view.findViewById(R.id.grid_text);
        ImageView imageview= (ImageView) view.findViewById(R.id.grid_image);
        labelText.setText(labels[i]);
        imageview.setImageResource(imageIds[i]);

        return view;
    }
}
