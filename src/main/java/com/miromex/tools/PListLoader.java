/*
 * Parses a property-list XML document from a stream or a file into a SingleDictionary. It uses a
 * namespace-aware SAX parser with external entities and DTD loading turned off. The parser and
 * handler are static and created on first use, so all calls share them. A parse that throws prints
 * its stack trace and the call returns null.
 */
package com.miromex.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class PListLoader 
{
	static SAXParser parser = null;
	static PListHandler handler = null;
	
	// Turns off a parser feature, ignoring parsers that don't know it
	private static void disableFeature(SAXParserFactory fact, String feature)
	{
		try
		{
			fact.setFeature(feature, false);
		}
		catch (Exception e)
		{
			// Feature not supported by this parser
		}
	}
	
	// Keeps the parser from loading external entities and DTDs
	private static void disableExternalEntities(SAXParserFactory fact)
	{
		disableFeature(fact, "http://xml.org/sax/features/external-general-entities");
		disableFeature(fact, "http://xml.org/sax/features/external-parameter-entities");
		disableFeature(fact, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
	}
	
	public static SingleDictionary<Object> ReadPList(InputStream is)
	{
		SingleDictionary<Object> dict = null;
		
		if (parser == null)
		{
			try
			{
				SAXParserFactory fact = SAXParserFactory.newInstance();
				// PListHandler matches on localName, which needs a namespace-aware parser.
				fact.setNamespaceAware(true);
				disableExternalEntities(fact);
				parser = fact.newSAXParser();
			}
			catch (ParserConfigurationException e) 
			{
				e.printStackTrace();
			} 
			catch (SAXException e) 
			{
				e.printStackTrace();
			} 
			catch (FactoryConfigurationError e) 
			{
				e.printStackTrace();
			}
		}
		
		if (handler == null)
			handler = new PListHandler();
		
		try 
		{
			parser.parse(is, handler);
			dict = handler.results;
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		// Cleared so the next call creates a fresh handler. The file overload does not clear it
		// and reuses the same handler, whose startDocument starts a new results dictionary on
		// every parse.
		handler = null;
		return dict;
	}

	public static SingleDictionary<Object> ReadPList(String fileName)
	{
		SingleDictionary<Object> dict = null;
		
		if (parser == null)
		{
			try
			{
				SAXParserFactory fact = SAXParserFactory.newInstance();
				fact.setNamespaceAware(true);
				disableExternalEntities(fact);
				parser = fact.newSAXParser();
			}
			catch (ParserConfigurationException e) 
			{
				e.printStackTrace();
			} 
			catch (SAXException e) 
			{
				e.printStackTrace();
			} 
			catch (FactoryConfigurationError e) 
			{
				e.printStackTrace();
			}
		}
		else
			parser.reset();
		
		if (handler == null)
			handler = new PListHandler();
		
		try 
		{
			// The name is resolved by java.io.File, so a relative name is taken against the
			// working directory.
			parser.parse(new File(fileName), handler);
			dict = handler.results;
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		// Null when parsing threw; otherwise the handler's root dictionary.
		return dict;
	}

}
