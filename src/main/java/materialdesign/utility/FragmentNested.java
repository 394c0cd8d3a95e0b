/*
 * Base class for fragments that move between screens through a shared FragmentParent. Each
 * navigation method first hides the soft keyboard and then hands the request to the parent.
 * setParent must be called before any of these methods, because they all dereference parent.
 * Subclasses supply the awake, hide, reload and back-press hooks.
 */
package materialdesign.utility;

import android.support.v4.app.Fragment;

public abstract class FragmentNested extends Fragment{
    private FragmentParent parent;

    public FragmentParent getParent() {
        return parent;
    }

    public void setParent(FragmentParent parent) {
        this.parent = parent;
    }



    /**
     * Hiding the keyboard before the transaction stops it staying open over the incoming fragment.
     */
    public void gotoFragment(FragmentNested to)
    {

        SoftKeyboard.HideSoftKeyboard(parent.getActivity());
        parent.addFragment(to);
    }
    /**
     * to is a fragment class that the parent navigates back to.
     */
    public void backtoFragment(Class to)
    {
        SoftKeyboard.HideSoftKeyboard(parent.getActivity());
        parent.backTo(to);
    }

    public void goBack()
    {
        SoftKeyboard.HideSoftKeyboard(parent.getActivity());
        parent.goBack();
    }
    public void replace(FragmentNested to)
    {
        SoftKeyboard.HideSoftKeyboard(parent.getActivity());
        parent.replace(to);
    }
    public void replace(Class backTo, FragmentNested to)
    {
        SoftKeyboard.HideSoftKeyboard(parent.getActivity());
        parent.replace(backTo, to);
    }
    /**
     * Unlike the navigation methods, this leaves the keyboard as it is.
     */
    public void setTitle(String title)
    {
        parent.setTitle(title);
    }
    public abstract void awake();
    public abstract void hide();
    public abstract void reload();

    public abstract void onBackPressed();

}
