package materialdesign.utility;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Holds a stack of FragmentNested shown one at a time in a container of this fragment's own
 * view. initialize must be called with the container id before the first addFragment.
 */
public class FragmentParent extends Fragment {
    private final ArrayList<FragmentNested> nestedFragments = new ArrayList<FragmentNested>();
    private int containerId;

    public void initialize(int containerId) {
        this.containerId = containerId;
    }

    /**
     * The fragment on top of the stack, or null when the stack is empty.
     */
    protected FragmentNested getTopFragment() {
        if (nestedFragments.isEmpty()) {
            return null;
        }
        return nestedFragments.get(nestedFragments.size() - 1);
    }

    /**
     * The fragment at the bottom of the stack, or null when the stack is empty.
     */
    protected FragmentNested getFirstFragment() {
        if (nestedFragments.isEmpty()) {
            return null;
        }
        return nestedFragments.get(0);
    }

    protected int getNestedCount() {
        return nestedFragments.size();
    }

    /**
     * Hides the current top (calling its hide()) and shows f above it.
     */
    public void addFragment(FragmentNested f) {
        f.setParent(this);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        FragmentNested top = getTopFragment();
        if (top != null) {
            top.hide();
            ft.hide(top);
        }
        ft.add(containerId, f);
        ft.show(f);
        ft.commit();
        nestedFragments.add(f);
    }

    /**
     * Removes the top and shows the one below it, calling its awake(). Does nothing when fewer
     * than two fragments are stacked, so the bottom fragment always stays.
     */
    public void goBack() {
        if (nestedFragments.size() < 2) {
            return;
        }
        FragmentNested top = nestedFragments.remove(nestedFragments.size() - 1);
        FragmentNested below = getTopFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.remove(top);
        ft.show(below);
        ft.commit();
        below.awake();
    }

    /**
     * Goes back until the top is of class c. Does nothing when no stacked fragment is of that
     * class.
     */
    public void backTo(Class c) {
        int target = -1;
        for (int i = nestedFragments.size() - 1; i >= 0; i--) {
            if (c.isInstance(nestedFragments.get(i))) {
                target = i;
                break;
            }
        }
        if (target < 0 || target == nestedFragments.size() - 1) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        while (nestedFragments.size() - 1 > target) {
            ft.remove(nestedFragments.remove(nestedFragments.size() - 1));
        }
        FragmentNested top = getTopFragment();
        ft.show(top);
        ft.commit();
        top.awake();
    }

    /**
     * Removes the top and puts to in its place.
     */
    public void replace(FragmentNested to) {
        to.setParent(this);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!nestedFragments.isEmpty()) {
            ft.remove(nestedFragments.remove(nestedFragments.size() - 1));
        }
        ft.add(containerId, to);
        ft.show(to);
        ft.commit();
        nestedFragments.add(to);
    }

    public void replace(Class backTo, FragmentNested to) {
        backTo(backTo);
        addFragment(to);
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Returns false when the back was consumed by going back one nested fragment; true when only
     * one (or no) nested fragment is stacked, so the activity handles the back itself.
     */
    public boolean onBackEvent() {
        if (nestedFragments.size() > 1) {
            getTopFragment().onBackPressed();
            goBack();
            return false;
        }
        return true;
    }
}
