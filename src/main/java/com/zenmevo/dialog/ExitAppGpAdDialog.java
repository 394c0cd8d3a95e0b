/*
 * Built over MainActivity with the exit layout. onCreate reads the promoted apps from DBHelper
 * once, shows them through GpAppsAdapter and sets up the two buttons. The same list object backs
 * both the adapter and the row click handler, so a tapped row's position picks the app drawn in
 * that row. Yes dismisses the dialog before finishing the activity.
 */
package com.zenmevo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.MainActivity;
import com.zenmevo.gpad.GpAdCreator;
import com.zenmevo.retrofit.db.DBHelper;
import com.zenmevo.retrofit.get_apps.Result;

import java.util.ArrayList;

/**
 * Exit dialog that also lists the stored promoted apps. Tapping an app opens its store page;
 * Yes finishes the activity, No closes the dialog. Not cancelable, like the plain exit dialog.
 */
public class ExitAppGpAdDialog extends Dialog {

    private final MainActivity activity;

    public ExitAppGpAdDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This must come after requestWindowFeature, since features cannot be requested once
        // content is set.
        setContentView(R.layout.lout_exit_gp_ad_dialog);
        // Back and taps outside the dialog do nothing, so only Yes or No can close it.
        setCancelable(false);
        // This is called after setContentView so the window spans the full screen width, while its
        // height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The list is read once, when the dialog is created, so apps stored later appear only in a
        // newly built dialog. With no stored apps the list is empty, and both buttons still work.
        final ArrayList<Result> apps = new DBHelper(activity).getGpAds();
        ListView lvApps = (ListView) findViewById(R.id.lv_gp_apps);
        lvApps.setAdapter(new GpAppsAdapter(activity, apps));
        lvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same apps list that was handed to the adapter.
                GpAdCreator.openStorePage(activity, apps.get(position).getPakage());
            }
        });

        Button btnYes = (Button) findViewById(R.id.btn_exit_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.finish();
            }
        });

        Button btnNo = (Button) findViewById(R.id.btn_exit_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static class GpAppsAdapter extends ArrayAdapter<Result> {
        private final LayoutInflater inflater;

        GpAppsAdapter(Context context, ArrayList<Result> apps) {
            // The resource id is 0 because getView inflates its own row layout and never uses
            // ArrayAdapter's default view creation.
            super(context, 0, apps);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused as it is; a new row is inflated only when convertView is
            // null. parent is passed so the row gets layout params, but attachToRoot is false
            // because the ListView attaches the row itself.
            if (v == null) {
                v = inflater.inflate(R.layout.lout_gp_ad_dialog_row, parent, false);
            }
            Result app = getItem(position);
            TextView tvName = (TextView) v.findViewById(R.id.tv_gp_row_name);
            TextView tvMessage = (TextView) v.findViewById(R.id.tv_gp_row_message);
            // Both text fields are set on every call, so a recycled row never keeps the text of
            // the app it showed before.
            tvName.setText(app.getAppName());
            tvMessage.setText(app.getMessage());
            return v;
        }
    }
}
