/*
 * Builds a tree of SingleDictionary objects from property-list XML as a SAX parser reports it.
 * Each key element's text is held in keyName. The next string, integer, true, false or dict
 * element is added under that key to current, the dictionary being filled. Nested dicts push the
 * parent onto dictionaries and pop it when they close.
 */
package com.miromex.tools;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PListHandler extends DefaultHandler 
{
	private StringBuilder builder = null;
	public SingleDictionary<Object> results = null;
	private SingleDictionary<Object> current = null;
	/**
	 * Depth of open dict elements; the outermost dict (depth 0) fills results directly instead of
	 * getting a new child.
	 */
	private int nLevel = 0;
	private Stack<Object> dictionaries = new Stack<Object>();
	private String keyName = null;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException 
	{
		// The parser may deliver an element's text in several chunks; the builder, cleared when
		// each element starts, gathers them all.
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException 
	{
		super.endElement(uri, localName, name);
		
		// Matching uses localName, which a SAX parser may leave empty unless it is
		// namespace-aware; element names not handled below add nothing.
		if (localName.compareToIgnoreCase("key") == 0)
		{
			keyName = builder.toString();
		}
		else if (localName.compareToIgnoreCase("dict") == 0)
		{
			nLevel--;
			
			if (nLevel > 0)
			{
				current = (SingleDictionary<Object>) dictionaries.pop();
			}
		}
		else if (localName.compareToIgnoreCase("string") == 0)
		{
			current.AddObject(keyName, builder.toString());
		}
		else if (localName.compareToIgnoreCase("integer") == 0)
		{
			// Throws NumberFormatException if the collected text is not a plain int, for example
			// when spaces surround the number.
			current.AddObject(keyName, Integer.valueOf(builder.toString()));
		}
		else if (localName.compareToIgnoreCase("false") == 0)
		{
			current.AddObject(keyName, false);
		}
		else if (localName.compareToIgnoreCase("true") == 0)
		{
			current.AddObject(keyName, true);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		builder = new StringBuilder();
		results = new SingleDictionary<Object>();
		current = results;
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		builder.delete(0, builder.length());
		
		if (localName.compareToIgnoreCase("key") == 0)
		{
			// Submitted onto the parent
		}
		else if (localName.compareToIgnoreCase("dict") == 0)
		{
			// For <dict><key>a</key><dict>…, the inner dict is stored in results under "a".
			// results is then pushed and the new dict becomes current until its end tag pops
			// results back.
			if (nLevel != 0)
			{
				SingleDictionary<Object> temp = new SingleDictionary<Object>();
				current.AddObject(keyName, temp);
				dictionaries.push(current);
				current = temp;
			}
			nLevel++;
		}
		else if (localName.compareToIgnoreCase("string") == 0)
		{
			// Submitted onto the parent
		}
		else if (localName.compareToIgnoreCase("integer") == 0)
		{
			// Submitted onto the parent
		}
	}

}
