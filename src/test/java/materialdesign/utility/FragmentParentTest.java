/*
 * Checks FragmentParent.onBackEvent at one and at two nested levels. CatalogueTest helpers open a
 * story and read the current screen, and ShadowLog shows the order of the lifecycle log lines.
 */
package materialdesign.utility;

import static org.junit.Assert.*;

import com.base.activity.CatalogueTest;
import com.base.activity.Host;
import com.base.activity.MainActivity;
import com.ui.Layer1Fragment;
import com.ui.PageFragment;

import java.util.List;

import materialdesign.model.NavDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FragmentParentTest {
    // onBackEvent: one nested fragment gives true; two run the top's onBackPressed, go back waking the one below, and give false.
    @Test
    public void backRules() {
        MainActivity a = Host.startMain();
        FragmentParent p = (FragmentParent) NavDrawerItem.parentFragment;
        assertTrue(p.onBackEvent());
        assertEquals(CatalogueTest.FABLES, CatalogueTest.screen(a));
        CatalogueTest.openStory(a, 0);
        // The logs are cleared so that only lines from the next back event are compared.
        ShadowLog.clear();
        assertFalse(p.onBackEvent());
        assertEquals(CatalogueTest.FABLES, CatalogueTest.screen(a));
        // The filter keeps only the "awake" and "on back pressed" messages, tagged with their
        // class names. The list order proves the page's handler ran before the layer below woke.
        assertEquals(List.of(PageFragment.class.getName() + " on back pressed", Layer1Fragment.class.getName() + " awake"),
                ShadowLog.getLogs().stream().filter(l -> l.msg.equals("awake") || l.msg.equals("on back pressed"))
                        .map(l -> l.tag + " " + l.msg).toList());
        // Back at one nested level, the event gives true again.
        assertTrue(p.onBackEvent());
    }
}
