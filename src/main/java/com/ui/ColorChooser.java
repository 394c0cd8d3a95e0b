/*
 * A dialog showing a grid of fixed hex colors for picking a text color. ColorPickerAdapter saves
 * the tapped color in CommonSettings and then calls the DialogResponce set here. That callback
 * reads the color back, paints ivSelector with it, notifies MainActivity and closes the dialog. A
 * type of 1 targets the body text color and any other value targets the header text color, so this
 * class and the adapter must get the same type.
 */
package com.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.MainActivity;
import com.base.common.CommonSettings;

public class ColorChooser extends Dialog {

    /**
     * Each entry must be a string Color.parseColor accepts, and the grid shows one button per
     * entry, twelve here.
     */
    String[] colors = {"#7FFF00", "#FF0000", "#0cc4ac", "#008000",
            "#000000", "#4169E1", "#800000", "#9400D3", "#556B2F", "#FFFFE0",
            "#00FFFF", "#0000FF"};
   ColorPickerAdapter adapter;
    GridView mGridView;

    MainActivity context;

    ImageView ivSelector;

    int type;

    public ColorChooser(MainActivity context, ImageView ivSelector, int type) {
        super(context);
        this.context = context;
        this.ivSelector = ivSelector;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview);
        setTitle("Select a color");

        mGridView = (GridView) findViewById(R.id.gridView);

        adapter = new ColorPickerAdapter(context, colors, type);
        mGridView.setAdapter(adapter);

        // performe click event on each item
        adapter.setResponce(new DialogResponce() {

            @Override
            public void onClick() {
                // The color is read back from CommonSettings rather than passed in, which relies
                // on the adapter having saved it just before calling onClick.
                if (type == 1) {
                    ivSelector.setBackgroundColor(CommonSettings.getInstance()
                            .getTextColor());
                    context.onChangeTextColor();
                } else {
                    ivSelector.setBackgroundColor(CommonSettings.getInstance().getHeaderTextColor());
                    context.onChangeTextHeaderColor();
                }
                dismiss();
            }
        });


    }

    /**
     * A callback with no arguments, fired after the adapter has already stored the chosen color.
     */
    public interface DialogResponce {
        public void onClick();
    }

}
