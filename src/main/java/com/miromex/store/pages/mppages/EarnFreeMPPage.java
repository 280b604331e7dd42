/*
 * An empty store page type that adds nothing to StorePage.
 */
package com.miromex.store.pages.mppages;

import com.miromex.store.pages.StorePage;

public class EarnFreeMPPage extends StorePage {
}
