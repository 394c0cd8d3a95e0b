/*
 * A SAX handler that builds one Layer2Obj for each Page element, holding its name and two flags.
 * getLayer2Objs returns the collected list in document order, and other elements add nothing.
 */
package com.xml;

import android.app.Activity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads layerI/layerJ/root.xml:
 * &lt;Pages&gt;&lt;Page name="..." voice="false" html="false"/&gt;...&lt;/Pages&gt;.
 */
public class Layer2Handler extends DefaultHandler {
    private Activity context;
    private ArrayList<Layer2Obj> layer2Objs = new ArrayList<Layer2Obj>();

    public Layer2Handler(Activity c) {
        context = c;
    }

    public ArrayList<Layer2Obj> getLayer2Objs() {
        return layer2Objs;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        if (!"Page".equals(localName)) {
            return;
        }
        String name = "";
        // Both flags stay false when their attribute is absent.
        boolean voice = false;
        boolean html = false;
        if (atts != null) {
            for (int i = 0; i < atts.getLength(); ++i) {
                String attName = atts.getLocalName(i);
                String value = atts.getValue(i);
                if ("name".equals(attName)) {
                    // An attribute repeated on one Page keeps its last value.
                    name = "" + value;
                } else if ("voice".equals(attName)) {
                    // parseBoolean returns true only for "true" in any letter case. Values such as
                    // "yes", "1" or an empty string give false, and null gives false instead of
                    // throwing.
                    voice = Boolean.parseBoolean(value);
                } else if ("html".equals(attName)) {
                    html = Boolean.parseBoolean(value);
                }
            }
        }
        layer2Objs.add(new Layer2Obj(new StringBuilder(name), voice, html));
    }
}
