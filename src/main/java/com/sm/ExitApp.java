/*
 * A navigation drawer entry that has no page of its own. When fired, it asks in a dialog whether
 * to leave, and the positive button finishes the host activity. The dialog's title, message and
 * button labels all come from string resources. The awake, hide and reload callbacks only log
 * after running the parent versions.
 */
package com.sm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.banglaappspoint.rotisokti.R;
import com.base.utility.Print;

import materialdesign.model.Divider;
import materialdesign.model.NavDrawerItem;

public class ExitApp extends NavDrawerItem {

	public ExitApp() {
	}

	public void awake() {
		super.awake();
		Print.e(this, "awake");
	}

	public void hide() {
		super.hide();
		Print.e(this, "hide");
	}

	public void reload() {
		super.reload();
		Print.e(this, "reload");
	}

	/**
	 * Passes every display setting and the dividers straight to NavDrawerItem, so this entry looks
	 * like any other drawer row.
	 */
	@SuppressLint("ValidFragment")
	public ExitApp(ActionBarActivity context, boolean invisible, String title,
			int imageId, int textSize, int textColor, Divider... dividers) {
		super(context, invisible, title, imageId, textSize, textColor, dividers);
		
	}

	View m_view;

	/**
	 * Returning null means selecting this entry shows no content view, and all its behaviour
	 * happens in fire.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void fire() {
		Print.e(this, "fired");
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(getString(R.string.tv_exit_title));
		alertDialogBuilder.setMessage(getString(R.string. tv_exit_app_message))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.tv_exit_app_yes),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Finishes the activity that hosts this fragment, which leaves that screen.
					getActivity().finish();
				}
			  })
			.setNegativeButton(getString(R.string.tv_exit_app_no),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
