/*
 * Supplies the chooser grid with one button per color string, each painted with its parsed color.
 * A click saves that color in the shared CommonSettings, as the text color when type is 1 and the
 * header text color otherwise. It then invokes the callback set through setResponce, so
 * setResponce must be called before any button can be clicked.
 */
package com.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.banglaappspoint.rotisokti.R;
import com.base.common.CommonSettings;

public class ColorPickerAdapter extends BaseAdapter {
    private Context context;
    String[] colors;
    ColorChooser.DialogResponce responce;

    int type;

    /**
     * Keeps the colors array reference given by the caller, and getCount reports its length.
     */
    public ColorPickerAdapter(Context _context, final String[] _colors, int _type) {
        this.context = _context;
        this.colors = _colors;
        this.type = _type;
    }

    public void setResponce(ColorChooser.DialogResponce responce) {
        this.responce = responce;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    /**
     * Returns null for every position, and getItemId returns 0 for every position; only getCount
     * and getView drive the grid.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when no recycled view is offered, and otherwise reuses the old view and
        // rebinds it below.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.color_picker_item, null);
        } else {
            itemView = convertView;
        }

        // bind color and click for this position, also on recycled views
        Button fab = (Button) itemView
                .findViewById(R.id.fab);

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot read.
        fab.setBackgroundColor(Color.parseColor(colors[position]));
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is captured as final, so the click parses the same colors entry the
                // button was painted with.
                if (type == 1) {
                    CommonSettings.getInstance().setTextColor(Color.parseColor(colors[position]));
                } else {
                    CommonSettings.getInstance().setHeaderTextColor(Color.parseColor(colors[position]));
                }

                responce.onClick();
            }
        });

        return itemView;
    }

}
