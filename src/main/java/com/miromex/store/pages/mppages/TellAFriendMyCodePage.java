/*
 * An empty class with no members or supertype.
 */
package com.miromex.store.pages.mppages;

public class TellAFriendMyCodePage{
}
