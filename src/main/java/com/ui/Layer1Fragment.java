/*
 * A nested fragment that shows a header and a list of Layer1Obj names on rotating rounded
 * backgrounds. Tapping a row hands that item's Layer2Obj list to a PageFragment and navigates to
 * it. The owner supplies data through initList or reloadList and through initHeaderMessage; the
 * header text survives recreation through the saved instance state. Resume and awake show a banner
 * ad when a network is present. Static flags shared with MainActivity and PageFragment record
 * which screen is active.
 */
package com.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.google.view.ViewSettings;

import com.banglaappspoint.rotisokti.R;
import com.base.activity.MainActivity;
import com.base.utility.ConnectionDetector;
import com.base.utility.Print;
import com.base.utility.ViewInstantiate;
import com.zenmevo.gpad.GpAdCreator;
import com.zenmevo.retrofit.db.DBHelper;
import com.xml.Layer1Obj;
import com.xml.Layer2Obj;

import java.util.ArrayList;

import materialdesign.utility.FragmentNested;

public class Layer1Fragment extends FragmentNested {
	/**
	 * rearrangeLayerObjects replaces this list with a new one instead of clearing it, so an
	 * adapter keeps the list it was built with until reloadList installs a new adapter.
	 */
	private ArrayList<Layer1Obj> layer1Objs = new ArrayList<Layer1Obj>();
	public ArrayList<Layer2Obj> layer2Objs;
	private ListView lvItems;
	private StringBuilder headerMessage = new StringBuilder("");
	TextView tvHeader;
	DBHelper dbHelper;
	LinearLayout llGpAdView;
	/**
	 * Static, so the value is shared by every instance; it is set to true each time this fragment
	 * builds its view.
	 */
	public static boolean is_select_an_activity_screen = false;
	PageFragment pageFragment;
	/**
	 * Five backgrounds that list rows cycle through by position.
	 */
	int drawRes[] = { R.drawable.round_shape_1, R.drawable.round_shape_2,
			R.drawable.round_shape_3, R.drawable.round_shape_4,
			R.drawable.round_shape_5 };

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the header text under "header_message" so onCreate can rebuild it after the
		// fragment is recreated.
		outState.putString("header_message", headerMessage.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// When the key is absent, the default "" leaves an empty header.
			headerMessage = new StringBuilder(savedInstanceState.getString("header_message", ""));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dbHelper = new DBHelper(getActivity());
		// One PageFragment is created per view creation and reused for every row tap on this
		// screen.
		pageFragment = new PageFragment();
		is_select_an_activity_screen = true;
		PageFragment.storyView = false;
		View mainView = inflater
				.inflate(R.layout.lout_selected_layer, null);
		MainActivity.fixBackgroundRepeat(mainView);

		tvHeader = (TextView) mainView.findViewById(R.id.tv_header);
		tvHeader.setText(headerMessage.toString());

		// The ad is shown only when no forward transition is flagged; a row tap sets that flag.
		// The host must implement IAdView and be a MainActivity, or these casts fail.
		if (!MainActivity.forwardTransction) {
			((IAdView) getActivity()).show();
		}
		lvItems = (ListView) mainView.findViewById(R.id.lv_groups);

		// The adapter is built over whatever initList stored before this view was created.
		lvItems.setAdapter(new AdapterLayer1Items(getActivity(), 0, layer1Objs));
		((MainActivity) getActivity()).setBannerVisibility(View.VISIBLE);
		llGpAdView = (LinearLayout) mainView.findViewById(R.id.gpAdd);
		return mainView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Print.e(this, "onResume");
		ViewInstantiate.Instantiate(getActivity());
		// The banner ad is requested only when ConnectionDetector reports a network.
		if (ConnectionDetector.isNetworkPresent(getActivity())) {
			ViewSettings.setBannerAd(getActivity());
		}
		
		// When the flag is off, the ad container is hidden so it takes no space.
		if (GpAdCreator.SHOW_GOOGLE_PLAY_APPS_AD) {
			GpAdCreator gpAdCreator = new GpAdCreator(((MainActivity)getActivity()), llGpAdView, dbHelper);			
			gpAdCreator.createRandom();
		} else {
			llGpAdView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Print.e(this, "onPause");
	}
	
	@Override
	public void onDestroy() {
		Print.e(this, "onDestroy");
		super.onDestroy();
	}

	/**
	 * Needs lvItems, so it only works after onCreateView; initList is the variant for before that.
	 */
	public void reloadList(ArrayList<Layer1Obj> _subGroups) {
		rearrangeLayerObjects(_subGroups);
		lvItems.setAdapter(new AdapterLayer1Items(getActivity(), 0, layer1Objs));
	}

	public void initList(ArrayList<Layer1Obj> _subGroups) {
		rearrangeLayerObjects(_subGroups);
	}
	
	/**
	 * Copies item by item, keeping order and duplicates, so later changes to the caller's list do
	 * not reach this fragment. A null argument throws on size().
	 */
	private void rearrangeLayerObjects(ArrayList<Layer1Obj> _subGroups) {
		layer1Objs = new ArrayList<Layer1Obj>();
		for (int i = 0; i < _subGroups.size(); i++) {
			layer1Objs.add(_subGroups.get(i));
		}
	}
	
	/**
	 * Stores the builder for onCreateView and onSaveInstanceState, and updates the visible header
	 * at once only if the view already exists.
	 */
	public void initHeaderMessage(StringBuilder _headerMessage) {
		headerMessage = _headerMessage;
		if (tvHeader != null) {
			tvHeader.setText(_headerMessage.toString());
		}
	}

	// list item feed
	class AdapterLayer1Items extends ArrayAdapter<Layer1Obj> {
		ArrayList<Layer1Obj> items;
		Context ctx;

		public AdapterLayer1Items(Context context, int textViewResourceId,
				ArrayList<Layer1Obj> objects) {
			super(context, textViewResourceId, objects);
			items = objects;
			ctx = context;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.lout_list_view_single_text_view_item_row, null);
			}

			final Layer1Obj layer1Obj = items.get(position);

			// A null item skips rebinding, so a recycled row keeps its previous text and
			// background.
			if (layer1Obj != null) {
				TextView tvItem = (TextView) v.findViewById(R.id.tv_item);
				tvItem.setText(layer1Obj.getName().toString());				
				// The position wraps over the five backgrounds; for example, position 7 gives 7 %
				// 5 = 2, which selects round_shape_3.
				int sel = position % drawRes.length;
				tvItem.setBackgroundResource(drawRes[sel]);
				MainActivity.fixBackgroundRepeat(tvItem);
			}

			// The listener is set again on each bind, so a recycled row opens the item at its
			// current position.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// layer2Objs is given to pageFragment before reloadNewItem(0) and setStoryName.
					// The flags are set before gotoFragment.
					layer2Objs = layer1Objs.get(position).getLayer2Objs();
					pageFragment.layer2Objs = layer2Objs;
					pageFragment.reloadNewItem(0);
					pageFragment.setStoryName(layer1Objs.get(position).getName());
					MainActivity.forwardTransction = true;
					PageFragment.storyView = true;
					gotoFragment(pageFragment);
				}
			});
			return v;
		}
	}

	@Override
	public void awake() {
		Print.e(this, "awake");
		if (ConnectionDetector.isNetworkPresent(getActivity())) {
			ViewSettings.setBannerAd(getActivity());
		}
		((IAdView) getActivity()).show();
	}

	@Override
	public void hide() {
		Print.e(this, "hide");
	}

	@Override
	public void reload() {
	}

	@Override
	public void onBackPressed() {
	}
}
