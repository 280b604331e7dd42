/*
 * A subtype of MegaPointsPage that adds no members or overrides.
 */
package com.miromex.store.pages.mppages;

public class MegaPointsPage2 extends MegaPointsPage {
	

}
