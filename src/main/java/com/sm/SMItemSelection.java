/*
 * A drawer entry whose page hosts a Layer1Fragment listing the given Layer1Obj items, with the
 * entry's title as the header. onCreateView builds that child fragment and adds it into the
 * fa_parent container. onResume and fire then refresh the child's header and list from the same
 * subObjs, so both need onCreateView to have created groupItems first.
 */
package com.sm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.banglaappspoint.rotisokti.R;
import com.base.utility.Print;
import com.ui.Layer1Fragment;
import com.xml.Layer1Obj;

import java.util.ArrayList;

import materialdesign.model.Divider;
import materialdesign.model.NavDrawerItem;

public class SMItemSelection extends NavDrawerItem {
	Layer1Fragment groupItems;
	ArrayList<Layer1Obj> subObjs;

	public SMItemSelection() {
	}

	@SuppressLint("ValidFragment")
	public SMItemSelection(AppCompatActivity context, boolean invisible, String title,
			int imageId, int textSize, int textColor,
			ArrayList<Layer1Obj> _subObjs, Divider... dividers) {
		super(context, invisible, title, imageId, textSize, textColor, dividers);
		this.subObjs = _subObjs;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout provides the fa_parent container that initialize and addFragment
		// below place the child fragment into.
		View m_view = inflater.inflate(R.layout.lout_frag_parent_nested_frags, null);
		groupItems = new Layer1Fragment();
		groupItems.initHeaderMessage(new StringBuilder(getTitle()));
		// initList only copies the items, which is safe here because the child's list view does
		// not exist until its own onCreateView runs.
		groupItems.initList(subObjs);
		Print.e(this, "onCreateView");
		initialize(R.id.fa_parent);
		addFragment(groupItems);
		return m_view;
	}

	@Override
	public void onDestroy() {
		Print.e(this, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onResume() {
		Print.e(this, "onResume");
		// Re-applies title and items on every resume, so a changed title or list shows again after
		// returning to this page.
		groupItems.initHeaderMessage(new StringBuilder(getTitle()));
		groupItems.initList(subObjs);
		super.onResume();
	}

	@Override
	public void onPause() {
		Print.e(this, "onPause");
		super.onPause();
	}

	@Override
	public void fire() {
		action();
	}

	private void action() {
		// The parent fire runs first, and then reloadList swaps in a fresh adapter. Unlike
		// initList, this needs the child's list view to exist already.
		super.fire();
		groupItems.reloadList(subObjs);
		groupItems.initHeaderMessage(new StringBuilder(getTitle()));
	}
}
