/*
 * Parses two story XML assets through XmlLoader.parseStory, using an unstarted Activity as the
 * context. It checks the item count, the header attribute, content joined with "\n", and "<Br>"
 * markup kept as text. It also checks that getBuilderLength equals the content length in both
 * cases.
 */
package com.xml;

import static org.junit.Assert.*;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleHandlerTest {
    // A story keeps its line breaks as "\n", its escaped markup and its header attribute
    @Test
    public void parseStory() {
        // The activity is built without setup because only a context is needed.
        Activity a = Robolectric.buildActivity(Activity.class).get();
        ArrayList<PageItem> items = XmlLoader.parseStory("layer1/layer1/story1.xml", a).getItems();
        assertEquals(3, items.size());
        PageItem it = items.get(0);
        assertEquals("The Fall", it.getContentHeader());
        assertEquals("An ant went to the river to drink and was swept away by the current.\n"
                + "A dove in a tree saw it struggling and dropped a leaf into the water beside it.", it.getContent().toString());
        assertEquals(it.getContent().length(), it.getBuilderLength());
        it = XmlLoader.parseStory("layer1/layer2/story1.xml", a).getItems().get(2);
        assertEquals("The Friends", it.getContentHeader());
        // The escaped markup stays as literal text and is not turned into a break.
        assertTrue(it.getContent().toString().contains("friends<Br>and"));
        assertEquals(it.getContent().length(), it.getBuilderLength());
    }
}
