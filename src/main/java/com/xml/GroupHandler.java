/*
 * A SAX handler that turns each Group element into a GroupObj and adds it to the list that
 * getGroups returns, in document order. Every other element, including the root, adds nothing.
 */
package com.xml;

import android.app.Activity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads group.xml: &lt;Groups&gt;&lt;Group name="..."/&gt;...&lt;/Groups&gt;.
 */
public class GroupHandler extends DefaultHandler {
    private Activity context;
    private ArrayList<GroupObj> groups = new ArrayList<GroupObj>();

    public GroupHandler(Activity c) {
        context = c;
    }

    public ArrayList<GroupObj> getGroups() {
        return groups;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // This compares localName, which a SAX parser fills when it is namespace-aware.
        if (!"Group".equals(localName)) {
            return;
        }
        // A Group with no name attribute is still added, with an empty name. If name appears
        // twice, the last value wins.
        String name = "";
        if (atts != null) {
            for (int i = 0; i < atts.getLength(); ++i) {
                if ("name".equals(atts.getLocalName(i))) {
                    name = "" + atts.getValue(i);
                }
            }
        }
        groups.add(new GroupObj(new StringBuilder(name)));
    }
}
