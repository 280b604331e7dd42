// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CCColor3B;

/** A text node: keeps its string; its content size comes from the string length and font size. */
public class Label extends CocosNode {
    private final float fontSize;
    private String string;

    private Label(String string, float fontSize) {
        this.fontSize = fontSize;
        setAnchorPoint(0.5f, 0.5f);
        setString(string);
    }

    public static Label label(String string, String font, float fontSize) {
        // The font is ignored and the size is only estimated from the string length, whereas the
        // engine measures the text as rendered.
        return new Label(string, fontSize);
    }

    /** A left-aligned label. */
    public static Label labelLeft(String string, String font, float fontSize, boolean b) {
        return new Label(string, fontSize);
    }

    public void setString(String string) {
        this.string = string;
        setContentSize(string.length() * fontSize / 2, fontSize);
    }

    public void setColor(CCColor3B color) {
    }
}
