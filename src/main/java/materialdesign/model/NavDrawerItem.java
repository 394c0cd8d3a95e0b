package materialdesign.model;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import materialdesign.utility.FragmentNested;
import materialdesign.utility.FragmentParent;

/**
 * One entry of the navigation drawer. It is also the fragment shown in the content area when the
 * entry is chosen.
 */
public class NavDrawerItem extends FragmentParent {
    /** The drawer item whose fragment is shown now. */
    public static Fragment parentFragment;

    protected AppCompatActivity context;
    private boolean invisible;
    private String title;
    private int imageId;
    private int textSize;
    private int textColor;
    private Divider[] dividers;

    public NavDrawerItem() {
    }

    @SuppressLint("ValidFragment")
    public NavDrawerItem(AppCompatActivity context, boolean invisible, String title,
            int imageId, int textSize, int textColor, Divider... dividers) {
        this.context = context;
        this.invisible = invisible;
        this.title = title;
        this.imageId = imageId;
        this.textSize = textSize;
        this.textColor = textColor;
        this.dividers = dividers;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    /** Text size of the drawer row, in sp. */
    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void awake() {
        FragmentNested top = getTopFragment();
        if (top != null) {
            top.awake();
        }
    }

    public void hide() {
        FragmentNested top = getTopFragment();
        if (top != null) {
            top.hide();
        }
    }

    public void reload() {
        FragmentNested top = getTopFragment();
        if (top != null) {
            top.reload();
        }
    }

    /**
     * Called when the drawer chooses this item: returns to the first nested fragment.
     */
    public void fire() {
        if (getNestedCount() > 1) {
            backTo(getFirstFragment().getClass());
        }
    }
}
