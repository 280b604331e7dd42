// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

/** A text node drawn from a character map: each character is itemWidth x itemHeight. */
public class LabelAtlas extends CocosNode {
    private final int itemWidth, itemHeight;
    private String string;

    private LabelAtlas(String string, String charMapFile, int itemWidth, int itemHeight) {
        TextureManager.sharedTextureManager().addImage(charMapFile);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        setString(string);
    }

    public static LabelAtlas label(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
        // startChar is ignored here, whereas the engine uses it to find each character's cell in
        // the map.
        return new LabelAtlas(string, charMapFile, itemWidth, itemHeight);
    }

    public void setString(String string) {
        this.string = string;
        setContentSize(string.length() * itemWidth, itemHeight);
    }

    public int stringLength() {
        return string.length();
    }
}
