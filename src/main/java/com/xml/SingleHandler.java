package com.xml;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SingleHandler extends DefaultHandler {
	String header;
	StringBuilder story;
	private Activity context;
	private ArrayList<PageItem> stories = new ArrayList<PageItem>(); 
	public ArrayList<PageItem> getItems()
	{
		return stories;
	}

	private int builderLength = 0;

	private ArrayList<Pair<String, ArrayList<Integer>>> parts;
    
    public SingleHandler( Activity c)
    {
    	context = c;
    }
    boolean onStart = true;
	@Override
    public void startDocument() throws SAXException {
    }
    
    @Override
    public void endDocument() throws SAXException {
    }
      
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        story = new StringBuilder();
        header = new String();
        parts = new ArrayList<>();
        if (atts != null && atts.getLength() > 0)
        {
            for (int i = 0; i < atts.getLength(); ++i)
            {
                if (atts.getLocalName(i).equals("header"))
                    header = "" + atts.getValue(i);
            }
        }
    }
    
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        builderLength = 0;
        if (localName.equals("Story"))
        {
            String tmp = "";

            // Rebuild each text chunk, putting a line break back where a control character was
            for (int i = 0; i < parts.size(); ++i)
            {
                String value = parts.get(i).first;
                for (int j = 0; j < parts.get(i).second.size(); ++j)
                {
                    int ins = parts.get(i).second.get(j);

                    value = insert(value, "\n", ins);
                }
                tmp += value;
                builderLength += value.length();

            }
            story.append(tmp);



        	PageItem line = new PageItem(story, builderLength);
        	line.setContentHeader(header);
        	stories.add(line);
        }
    }
    public static String insert(String a, String b, int index)
    {
        String first = a.substring(0, index);
        String second = a.substring(index);
        return first+b+second;

    }
    @Override
    public void characters(char[] ch, int start, int length) {
        String charss = new String();
        ArrayList<Integer> pos = new ArrayList<>();
        for(int i=start; i<start + length; ++i)
        {
            if(Character.isISOControl(ch[i]) && ch[i] != '\u0009') {
                pos.add(i - start);
            }
            else
            {
                charss += ch[i];
            }
        }
        parts.add(new Pair(charss, pos));
    }
}
