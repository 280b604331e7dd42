// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.cocos2d.opengl.Texture2D;

/**
 * Textures by file name. A texture is only the image's pixel size, read from the app's assets;
 * a missing asset is logged and gets a small default size.
 */
public class TextureManager {
    private static final int DEFAULT_SIZE = 32;
    private static final TextureManager instance = new TextureManager();
    private final HashMap<String, Texture2D> textures = new HashMap<>();

    public static TextureManager sharedTextureManager() {
        return instance;
    }

    public Texture2D addImage(String path) {
        Texture2D t = textures.get(path);
        if (t == null) {
            t = load(path);
            textures.put(path, t);
        }
        return t;
    }

    private static Texture2D load(String path) {
        Context context = Director.sharedDirector().context();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the bounds are decoded, whereas the engine's cache loads the pixels and uploads
        // them as a GL texture.
        o.inJustDecodeBounds = true;
        if (context != null) {
            try (InputStream in = context.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, o);
            } catch (IOException e) {
                o.outWidth = 0;
            }
        }
        if (o.outWidth > 0 && o.outHeight > 0) return new Texture2D(o.outWidth, o.outHeight);
        Log.e("cocos2d", "image asset missing or unreadable: " + path);
        return new Texture2D(DEFAULT_SIZE, DEFAULT_SIZE);
    }

    public void removeTexture(String key) {
        textures.remove(key);
    }

    public void removeTexture(Texture2D texture) {
        textures.values().remove(texture);
    }

    public void removeAllTextures() {
        textures.clear();
    }
}
