/*
 * A SAX handler that adds one Layer1Obj for each SubGroup element to the list that getLayer1Objs
 * returns, in document order. Every other element, including the root, is skipped.
 */
package com.xml;

import android.app.Activity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads layerI/sub_group.xml: &lt;SubGroups&gt;&lt;SubGroup name="..."/&gt;...&lt;/SubGroups&gt;.
 */
public class Layer1Handler extends DefaultHandler {
    private Activity context;
    private ArrayList<Layer1Obj> layer1Objs = new ArrayList<Layer1Obj>();

    public Layer1Handler(Activity c) {
        context = c;
    }

    public ArrayList<Layer1Obj> getLayer1Objs() {
        return layer1Objs;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // This compares localName, which a SAX parser fills when it is namespace-aware.
        if (!"SubGroup".equals(localName)) {
            return;
        }
        // A SubGroup with no name attribute still becomes a subgroup with an empty name. A
        // repeated name attribute keeps its last value.
        String name = "";
        if (atts != null) {
            for (int i = 0; i < atts.getLength(); ++i) {
                if ("name".equals(atts.getLocalName(i))) {
                    name = "" + atts.getValue(i);
                }
            }
        }
        layer1Objs.add(new Layer1Obj(new StringBuilder(name)));
    }
}
