/*
 * Maps string keys to values through two parallel vectors that always grow together, so an index
 * from getObjectID points at both the key and its value for getKeyWithID and getObjectWithID.
 * addObject skips a null key or value and overwrites the value of an existing key, which keeps
 * keys unique.
 */
package com.miromex.tools;

import java.util.Vector;

/**
 * Utility class used to return a dictionary of a specific Type
 *
 * @param <Type>
 */
public class SpecialDictionary<Type> {
    private Vector<String> m_KeyArray;
    private Vector<Type> m_ValueArray;

    public SpecialDictionary() {
        m_KeyArray = new Vector<String>();
        m_ValueArray = new Vector<Type>();
    }

    public int getObjectID(String key) {
        int nIndex = -1;

        int nIter = 0;
        // Full linear scan with no early exit; because keys are unique the last match is the only
        // one, and a missing or null key gives -1.
        for (String obj : m_KeyArray) {
            if (obj.equals(key))
                nIndex = nIter;
            nIter++;
        }
        return nIndex;
    }

    public void addObject(String Key, Type ObjectValue) {
        if (Key == null || ObjectValue == null)
            return;
        int nIndex = getObjectID(Key);
        if (nIndex == -1) {
            m_KeyArray.add(Key);
            m_ValueArray.add(ObjectValue);
        } else { // If object exists, just overwrite it
            m_ValueArray.setElementAt(ObjectValue, nIndex);
        }
    }

    public boolean objectExists(String Key) {
        return getObjectID(Key) != -1;
    }

    public Type getObjectWithKey(String Key) {
        Type returnObject = null;
        int nIndex = getObjectID(Key);
        if (nIndex != -1)
            returnObject = m_ValueArray.elementAt(nIndex);
        return returnObject;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when nID is negative or not below getSize().
     */
    public Type getObjectWithID(int nID) {
        return m_ValueArray.elementAt(nID);
    }

    public String getKeyWithID(int nID) {
        return m_KeyArray.elementAt(nID);
    }

    public int getSize() {
        return m_ValueArray.size();
    }
}
