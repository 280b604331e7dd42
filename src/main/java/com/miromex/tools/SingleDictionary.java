/*
 * Stores string keys and their values in two parallel vectors, so the key at position i pairs with
 * the value at position i and every lookup is a linear scan over the keys. AddObject ignores a
 * null key or value, appends a new key, and replaces the value of a key already present, so keys
 * stay unique.
 */
package com.miromex.tools;

import java.util.Vector;

public class SingleDictionary<Type>
{
	private Vector<String> m_KeyArray;
	private Vector<Type> m_ValueArray;
	
	public SingleDictionary()
	{
		m_KeyArray = new Vector<String>();
		m_ValueArray = new Vector<Type>();
	}
	
	public void AddObject(String Key,Type ObjectValue)
	{
		if(Key == null || ObjectValue == null)
			return;
		
		int nIndex = idOfObjectInDictionary(Key);
		
		if(nIndex == -1)
		{
			m_KeyArray.add(Key);
			m_ValueArray.add(ObjectValue);
		} else {
			m_ValueArray.setElementAt(ObjectValue,nIndex);
		}
	}
	
	public int idOfObjectInDictionary(String Key)
	{
		int nIndex = -1;
		
		int nItter = 0;
		// The loop has no early exit; since keys are unique the last match is the only one, and a
		// missing or null Key leaves -1.
		for(String string : m_KeyArray)
		{
			if(string.equals(Key))
				nIndex = nItter;
			
			nItter++;
		}
		
		return nIndex;
	}
	
	public String KeyWithID(int nID)
	{
		return m_KeyArray.elementAt(nID);
	}
	
	public boolean ObjectInDictionary(String Key)
	{		
		return idOfObjectInDictionary(Key) != -1;
	}
	
	public Type ObjectWithID(int nID)
	{
		return m_ValueArray.elementAt(nID);
	}
	
	public Type ObjectWithKey(String Key)
	{
		Type returnObject = null;
		
		int nIndex = idOfObjectInDictionary(Key);
		
		if(nIndex != -1)
			returnObject = m_ValueArray.elementAt(nIndex);
		
		return returnObject;
	}
	
	public int Size()
	{
		return m_ValueArray.size();
	}
}
