/*
 * Loads an XML asset and parses it with SAX into one of four handler types, all by the same steps.
 * Each method opens the asset through the application context's asset manager, builds a
 * namespace-aware parser and sets a new handler as the content handler before parsing. Every
 * exception is logged at debug level and swallowed. The result is null if opening the asset or
 * creating the parser failed; if parsing fails partway, the handler is still returned holding
 * whatever it collected up to that point.
 */
package com.xml;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XmlLoader {

    public static GroupHandler parseGroup(String assetFileName, Activity context)
    {
        GroupHandler groupHandler = null;
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream in_s = context.getApplicationContext().getAssets().open(assetFileName)) {

            /* get a SAX parser */

            SAXParserFactory spf = SAXParserFactory.newInstance();
            // SingleHandler.endElement matches on localName, which SAX only fills in when
            // namespace processing is on.
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();

            /* get the XMLReader of the SAXParser we created */
            XMLReader xr = sp.getXMLReader();

            // The handler is created only after the parser exists, so a parser-setup failure
            // leaves the return value null.
            groupHandler = new GroupHandler(context);
            xr.setContentHandler(groupHandler);


            xr.parse(new InputSource(in_s));
        }
        catch(Exception e){
            // All four methods log the same tag and message, so the log does not show which asset
            // or method failed.
            Log.d("XML","StudyParser: parse() failed");
        }

        // Callers must check for null and cannot tell a fully parsed handler from a partially
        // filled one.
        return groupHandler;
    }
    public static Layer1Handler parseLayer1(String assetFileName, Activity context)
    {
        Layer1Handler layer1Handler = null;
        try (InputStream in_s = context.getApplicationContext().getAssets().open(assetFileName)) {

            /* get a SAX parser */

            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();

            /* get the XMLReader of the SAXParser we created */
            XMLReader xr = sp.getXMLReader();

            layer1Handler = new Layer1Handler(context);
            xr.setContentHandler(layer1Handler);


            xr.parse(new InputSource(in_s));
        }
        catch(Exception e){
            Log.d("XML","StudyParser: parse() failed");
        }

        return layer1Handler;
    }

    public static Layer2Handler parseLayer2(String assetFileName, Activity context)
    {
        Layer2Handler layer2Handler = null;
        try (InputStream in_s = context.getApplicationContext().getAssets().open(assetFileName)) {

            /* get a SAX parser */

            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();

            /* get the XMLReader of the SAXParser we created */
            XMLReader xr = sp.getXMLReader();

            layer2Handler = new Layer2Handler(context);
            xr.setContentHandler(layer2Handler);


                xr.parse(new InputSource(in_s));
        }
        catch(Exception e){
            Log.d("XML","StudyParser: parse() failed");
        }

        return layer2Handler;
    }
    public static SingleHandler parseStory(String assetFileName, Activity context)
    {
        SingleHandler storyHandler = null;
        try (InputStream in_s = context.getApplicationContext().getAssets().open(assetFileName)) {

            /* get a SAX parser */

            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();

            /* get the XMLReader of the SAXParser we created */
            XMLReader xr = sp.getXMLReader();

            storyHandler = new SingleHandler(context);
            xr.setContentHandler(storyHandler);
            // parse runs synchronously, so the handler holds the finished PageItem list when this
            // returns.
            xr.parse(new InputSource(in_s));
        }
        catch(Exception e){
            Log.d("XML","StudyParser: parse() failed");
        }

        return storyHandler;
    }
}
