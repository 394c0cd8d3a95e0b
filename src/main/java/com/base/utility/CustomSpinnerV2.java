package com.base.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A text view that acts as a page picker. A tap opens a dialog listing the items given to
 * addItem; choosing a row closes the dialog and reports the row's position to the listener set
 * with setOnItemClickListener. The shown text is set by the caller with setText.
 */
public class CustomSpinnerV2 extends TextView {

    private static final int COLOR_NORMAL = 0xFF1E88E5;
    private static final int COLOR_PRESSED = 0xFF0D47A1;

    private final ArrayList<String> items = new ArrayList<String>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public CustomSpinnerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A default look only when the layout gave none: a pressed/normal pair of blues with
        // white text, so the view reads as a button.
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(COLOR_PRESSED));
            background.addState(new int[]{}, new ColorDrawable(COLOR_NORMAL));
            setBackgroundDrawable(background);
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showItemsDialog();
            }
        });
    }

    /**
     * Replaces the items with the given list. Each call passes the whole list.
     */
    public void addItem(ArrayList<String> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void showItemsDialog() {
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<String>(items)));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(listView);
        final AlertDialog shown = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shown.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        shown.show();
    }
}
