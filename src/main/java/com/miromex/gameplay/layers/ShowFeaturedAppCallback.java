package com.miromex.gameplay.layers;

import org.cocos2d.nodes.Sprite;

/**
 * Callbacks for the featured app popup: assets ready, download failed, popup closed, or download
 * tapped.
 */
public interface ShowFeaturedAppCallback {
	/**
     * Callback that gets fired when the featured app assets are ready for
     * display.
     */
    public void FeaturedAppReady(Sprite sprite);

    /**
     * Callback that gets fired when the featured app assets fail to be
     * downloaded.
     */
    public void FeaturedAppFailed();
    
    /**
     * Callback that gets fired when the featured app popup is dismissed
     */
    public void FeaturedAppClose();

    /**
     * Callback that gets fired when the download button of the featured app popup is clicked
     */
    public void FeaturedAppDownload();
}
