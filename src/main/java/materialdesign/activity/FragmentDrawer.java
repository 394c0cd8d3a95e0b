/*
 * Drives a navigation drawer whose rows are NavDrawerItem fragments. onCreateView finds the header
 * and list views, initAdapter supplies the rows and an optional row background, and setUp ties the
 * drawer to the toolbar. initAdapter needs onCreateView to have run first, and openDrawer needs
 * setUp, because they use the views those methods store. A row click hides the fragment held in
 * the shared static NavDrawerItem.parentFragment, shows the chosen one, stores it there, fires it
 * and closes the drawer.
 */
package materialdesign.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.banglaappspoint.rotisokti.R;

import java.util.ArrayList;

import materialdesign.model.NavDrawerItem;

/**
 * The navigation drawer: a header image above the list of drawer items. Choosing a row shows
 * that item's fragment in place of the one shown now.
 */
public class FragmentDrawer extends Fragment {
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private ListView lvDrawer;
    private ImageView ivHeader;
    private ArrayList<NavDrawerItem> items = new ArrayList<NavDrawerItem>();
    /**
     * This background resource is applied to every row. 0 means none is set, so rows keep the
     * layout's own background.
     */
    private int rowSelector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ivHeader = (ImageView) layout.findViewById(R.id.iv_drawer_header);
        lvDrawer = (ListView) layout.findViewById(R.id.lv_drawer);
        lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes items directly. This works because initAdapter gives
                // the adapter the same list.
                selectItem(position);
            }
        });
        return layout;
    }

    public void initAdapter(ArrayList<NavDrawerItem> items, int rowSelector) {
        this.items = items;
        this.rowSelector = rowSelector;
        lvDrawer.setAdapter(new DrawerAdapter(getActivity(), items));
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // openDrawer and closeDrawer slide this view, so it must be the drawer panel inside
        // drawerLayout.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted, not called at once, so the toolbar icon is synced only after work
        // already queued on the layout has run.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * When show is false the header is GONE, so the list takes its space and image is ignored.
     */
    public void profilerImage(boolean show, int image) {
        if (show) {
            ivHeader.setImageResource(image);
            ivHeader.setVisibility(View.VISIBLE);
        } else {
            ivHeader.setVisibility(View.GONE);
        }
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(containerView);
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(containerView);
    }

    /**
     * Hides the item shown now, shows the chosen one, makes it the current item and fires it.
     */
    private void selectItem(int position) {
        NavDrawerItem chosen = items.get(position);
        Fragment current = NavDrawerItem.parentFragment;
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Choosing the item already shown skips the hide. The transaction then only re-shows it,
        // and fire still runs and resets its nested stack.
        if (current != null && current != chosen) {
            ft.hide(current);
            if (current instanceof NavDrawerItem) {
                ((NavDrawerItem) current).hide();
            }
        }
        ft.show(chosen);
        ft.commit();
        // The static is updated at once rather than when the commit runs, so the next click
        // compares against this item.
        NavDrawerItem.parentFragment = chosen;
        chosen.fire();
        closeDrawer();
    }

    private class DrawerAdapter extends ArrayAdapter<NavDrawerItem> {
        private final ArrayList<NavDrawerItem> rows;
        private final LayoutInflater inflater;

        DrawerAdapter(Context context, ArrayList<NavDrawerItem> rows) {
            super(context, 0, rows);
            this.rows = rows;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Rows are recycled, so a view is inflated only when none is passed in. Every field is
            // then rebound below, so no old title, icon or colour remains.
            if (v == null) {
                v = inflater.inflate(R.layout.nav_drawer_row, parent, false);
            }
            NavDrawerItem item = rows.get(position);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_drawer_title);
            tvTitle.setText(item.getTitle());
            // The icon goes on the left. The zeros leave the top, right and bottom without
            // drawables.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.getImageId(), 0, 0, 0);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            tvTitle.setTextColor(item.getTextColor());
            if (rowSelector != 0) {
                v.setBackgroundResource(rowSelector);
            }
            return v;
        }
    }
}
