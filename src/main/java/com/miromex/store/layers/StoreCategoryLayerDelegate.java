/*
 * Purchase-outcome callbacks; StoreCategoryLayer implements both with empty bodies.
 */
package com.miromex.store.layers;

public interface StoreCategoryLayerDelegate {
    void completePurchase();
    void failedPurchase();
}
