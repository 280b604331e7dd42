/*
 * Builds and animates a scrolling layer of decorative sprites whose set of images depends on the
 * current planet. initDecoLayer first calls resetLayer, which sets decoLayer1Scale and frees any
 * earlier sprites. It then picks a planet number and calls addDecorationBatchCount once or twice
 * to place randomly chosen sprites in vertical bands. tick runs every frame and reads the shared
 * decoLayer1Items list. It hides sprites outside the 0–800 window (relative to this layer) and
 * moves sprites that scrolled too far by one wrap period so they come round again.
 */
package com.miromex.gameplay.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Decoration;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCPoint;

public class DecoLayer1 extends Layer {
	/**
	 * Positioning modes compared against Decoration.positionXType in addDecorationBatchCount; a
	 * value matching none of them leaves the sprite at x = 0.
	 */
	public static final int kRandomEdge = 0;
	public static final int kRandom = 1;
	public static final int kEdgeRight = 2;
	public static final int kEdgeLeft = 3;

	/**
	 * Created in initDecoLayer and also kept in decoLayer1Items, but tick never culls it; only the
	 * planet 0 branch makes it visible, and tick hides it once it wraps.
	 */
	public Sprite grass;

	/**
	 * Every sprite this layer creates, so resetLayer can release their textures and tick can cull
	 * and wrap them.
	 */
	Vector<Sprite> decoLayer1Items;
	/**
	 * Set to 0.125 by resetLayer; its inverse (8) multiplies all vertical spacing, so it must be
	 * non-zero before addDecorationBatchCount runs.
	 */
	public float decoLayer1Scale;

	// -----------------------------------------------------------------------------------
	public static DecoLayer1 node(Game g) {
        return new DecoLayer1(g);
    }

	Game game;
	/**
	 * Starts at 0 and offsets every batch upward by one level height per count.
	 */
	public int curLevelCount;

	// -----------------------------------------------------------------------------------
	DecoLayer1(Game g) {
        super();
        curLevelCount = 0;
        // When false, tick hides every item instead of culling.
        drawStuff = true;

        this.game = g;
        this.decoLayer1Items = new Vector<Sprite>(50);
    }

	// -----------------------------------------------------------------------------------
	public void addDecorationBatchCount(float numPerBatch, float heightOfBatch,
                                        float batchBase, Vector<Decoration> decoBatch) {

        // Places numPerBatch sprites evenly up one band of height heightOfBatch, scaled by
        // 1/decoLayer1Scale; batchBase picks which band, so calls with base 0 and 1 stack end to
        // end.
        float _yPos = 0.0f;
        // Example: m_bNormal true, curLevelCount 2, scale 0.125 gives 1536 * 2 = 3072, then 3072 *
        // 8 = 24576 as the starting y.
        int _levelHeight = (GetActivity.m_bNormal ? 1536 : 2304) * curLevelCount;
        float _levelHeightFloat = _levelHeight
                * (1.0f / decoLayer1Scale);

        int _counter = (int) (_levelHeightFloat);

        for (int _loop = 0; _loop < numPerBatch; _loop++) {
            // Picks with repetition, so one frame can appear several times; an empty decoBatch
            // makes Random.nextInt throw.
            int _x = Game.rand.nextInt(decoBatch.size());
            Decoration _deco = decoBatch.get(_x);

            float _xPos = 0.0f;

            Sprite _spr;
            _spr = Sprite.sprite(_deco.frameName);

            // Added hidden at z 500; tick decides visibility on the next frame.
            addChild(_spr, 500);
            decoLayer1Items.add(_spr);
            _spr.setVisible(false);
            _spr.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA,
                    GL10.GL_ONE_MINUS_SRC_ALPHA));

            // Scales the sprite so its texture width spans 320 or 480, the same span used for the
            // right edge below.
            if (_deco.scaleToFill) {
                _spr.setScale((GetActivity.m_bNormal ? 320 : 480)
                        / _spr.getTexture().getWidth());
            }
            if (_deco.positionXType == kRandomEdge) {
                // Coin flip: one side insets by half the scaled width so the sprite touches x = 0,
                // the other touches the right edge; only the right-side placement flips when
                // randomFlipX is set.
                if (!Game.rand.nextBoolean()) {
                    _xPos = _spr.getTexture().getWidth() * _spr.scale()
                            / 2;
                } else {
                    _xPos = (GetActivity.m_bNormal ? 320
                            : 480)
                            - _spr.getTexture().getWidth()
                            * _spr.scale()
                            / 2;
                    if (_deco.randomFlipX) {
                        _spr.setFlipX(true);
                    }
                }
            } else if (_deco.positionXType == kEdgeLeft) {
                // Half-width inset keeps the sprite's left edge at x = 0.
                _xPos = _spr.getTexture().getWidth() * _spr.scale() / 2;
            } else if (_deco.positionXType == kEdgeRight) {
                _xPos = (GetActivity.m_bNormal ? 320 : 480)
                        - _spr.getTexture().getWidth() * _spr.scale() / 2;
            } else if (_deco.positionXType == kRandom) {
                // Unlike kRandomEdge, the flip here is itself random, and x is uniform across the
                // full width, so sprites may overhang either edge.
                if (_deco.randomFlipX) {
                    _spr.setFlipX(Game.rand.nextBoolean());
                }
                _xPos = Game.rand.nextFloat()
                        * (GetActivity.m_bNormal ? 320 : 480);
            }

            // Example with scale 0.125, heightOfBatch 1024, numPerBatch 14, base 0, counter 0:
            // step = 1024 / 14 * 8 ≈ 585.14, so loop 0 sits at 585.14 and loop 13 at 8192; base 1
            // adds 8192, filling 8777–16384.
            _yPos = _counter
                    + (1f
                    * (1.0f / decoLayer1Scale)
                    * heightOfBatch
                    * batchBase
                    + heightOfBatch
                    / numPerBatch
                    * (1f / decoLayer1Scale) + _loop
                    * (heightOfBatch / numPerBatch
                    * (1f / decoLayer1Scale)));

            Log.w("DecoLayer", "This y value is: " + _yPos);

            _spr.setPosition(_xPos, _yPos);
        }
    }

	// -----------------------------------------------------------------------------------
	public void initDecoLayer() {
        // Does nothing while background drawing is off, leaving any earlier sprites in place.
        if (BackgroundLayer.bDrawBackgroundStuff == false) {
            return;
        }

        // Must run first: it frees earlier sprites and sets decoLayer1Scale, which every batch
        // position divides by.
        resetLayer();

        int _planetNumber = 0;
        // A positive playing index wins; otherwise the selected stage is used, shifted down by
        // one.
        if (game.bgLayer.realLevelPlayingIndex() > 0) {
            _planetNumber = game.bgLayer.realLevelPlayingIndex();
        } else {
            _planetNumber = PlayerSettings.sharedInstance().selectedStage - 1;
        }

        // Folds higher numbers into 0–9, e.g. 13 becomes 3.
        if (_planetNumber > 9) {
            _planetNumber = _planetNumber % 10;
        }

        grass = Sprite.sprite("Deco/grass.png");

        addChild(grass);

        decoLayer1Items.add(grass);

        // Centred horizontally at y = 85 and hidden unless the planet 0 branch shows it.
        grass.setPosition(GetActivity.m_bNormal ? 320 / 2 : 480 / 2, 170 / 2);
        grass.setVisible(false);
        // Height of one band before the 1/decoLayer1Scale stretch; the batchBase values below
        // stack bands on top of one another.
        float moonHeight = GetActivity.m_bNormal ? 1024.0f : 1536.0f;
        float standardNumberOfSprites = 14f;
        float smallerNumberOfSprites = 10f;

        Vector<Decoration> decoBatch = new Vector<Decoration>(5);
        if (_planetNumber == 0) {
            decoBatch.add(Decoration.decorationWithFrameName("Deco/vines.png",
                    false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/branch-lower.png", false, kRandomEdge, false, true));
            // The bases shift by half a band (0.5 and 1.5 instead of 0 and 1) whenever the playing
            // index is not 0.
            addDecorationBatchCount(standardNumberOfSprites, moonHeight,
                    game.bgLayer.realLevelPlayingIndex() == 0 ? 0f : 0.5f, decoBatch);
            // Cleared so the next batch draws only from the frames added after this point.
            decoBatch.clear();

            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/branch-blue.png", false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/bridge.png", false, kRandomEdge, false, true));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight,
                    game.bgLayer.realLevelPlayingIndex() == 0 ? 1f : 1.5f, decoBatch);
            grass.setVisible(true);
        } else if (_planetNumber == 1) {
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/branch-upper_flip.png", false, kRandomEdge, false,
                    true));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 0.0f,
                    decoBatch);
            decoBatch.clear();
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/building.png", false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-city.png", true, kRandomEdge, false, true));
            addDecorationBatchCount(smallerNumberOfSprites, moonHeight, 1.0f, decoBatch);

        } else if (_planetNumber == 2) {
            decoBatch.add(Decoration.decorationWithFrameName("Deco/rock1.png",
                    false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/yellow-clouds.png", true, kRandomEdge, false, true));
            addDecorationBatchCount(smallerNumberOfSprites, moonHeight, 0.0f, decoBatch);
            decoBatch.clear();
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/yellow-clouds.png", true, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/lightbeams.png", true, kRandomEdge, false, false));
            addDecorationBatchCount(smallerNumberOfSprites, moonHeight, 1.0f, decoBatch);
        } else if (_planetNumber == 3) {
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/yellow-clouds.png", true, kRandomEdge, true, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/lightbeams.png", true, kRandomEdge, false, false));
            addDecorationBatchCount(smallerNumberOfSprites, moonHeight, 0.0f, decoBatch);

            decoBatch.clear();
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-blue.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/lightbeams.png", true, kRandomEdge, false, false));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 1.5f, decoBatch);

        } else if (_planetNumber == 4) {
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-blue.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-1.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-2.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-3.png", false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/lightbeams.png", true, kRandomEdge, false, false));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 0.0f, decoBatch);
            decoBatch.clear();

            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-1.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-2.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-3.png", false, kRandomEdge, false, true));

            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 1.0f, decoBatch);

        } else if (_planetNumber == 5) {

            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-1.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-2.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-3.png", false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/stars1-add.png", false, kRandom, true, true));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 0.0f, decoBatch);

            decoBatch.clear();

            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-1.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-2.png", false, kRandom, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/cloud-white-3.png", false, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/stars1-add.png", false, kRandom, true, true));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 1.0f, decoBatch);
        } else if (_planetNumber == 6) {

            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/comet-add.png", false, kRandom, true, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/stars1-add.png", false, kRandom, true, true));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 0.0f, decoBatch);

            // decoBatch is not cleared here, so the second batch picks from all four entries, with
            // stars listed twice.
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/galaxy-add.png", false, kRandom, true, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/stars1-add.png", false, kRandom, true, true));
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 1f, decoBatch);
        }
        else if (_planetNumber == 9) {

            // Planet 9 gets a single band, unlike 7 and 8 below, which fill two bands from the
            // same list.
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/meteors.png", true, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/asteroids_deep.png", true, kRandomEdge, false, true));

            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 0.0f, decoBatch);
        }else if (_planetNumber > 6) {

            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/meteors.png", true, kRandomEdge, false, true));
            decoBatch.add(Decoration.decorationWithFrameName(
                    "Deco/asteroids_deep.png", true, kRandomEdge, false, true));

            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 0.0f, decoBatch);
            addDecorationBatchCount(standardNumberOfSprites, moonHeight, 1f, decoBatch);

        }
    }

	// -----------------------------------------------------------------------------------
	public void resetLayer() {

        if (BackgroundLayer.bDrawBackgroundStuff == false) {
            return;
        }
        // Scale is set here, so addDecorationBatchCount depends on this running first.
        decoLayer1Scale = 0.125f;
        for (int i = 0; i < decoLayer1Items.size(); i++) {
            // Removes each texture from the shared TextureManager and detaches it from its sprite
            // before the children are removed.
            TextureManager.sharedTextureManager().removeTexture(
                    decoLayer1Items.get(i).getTexture());
            decoLayer1Items.get(i).setTexture(null);
        }
        removeAllChildren(true);
        // Emptying the list keeps tick from touching sprites that have been released.
        decoLayer1Items.removeAllElements();

        // Cleared so tick's identity check cannot match a removed sprite.
        grass = null;
    }

	// -----------------------------------------------------------------------------------
	public void setGame(Game g) {
        game = g;
    }

	public boolean drawStuff;

	/**
	 * Both visibility and wrapping use the sprite's y plus this layer's y, so scrolling is done by
	 * moving the layer itself.
	 */
	public void tick(float dt) {
        if (BackgroundLayer.bDrawBackgroundStuff == false) {
            return;
        }

        for (int i = 0; i < decoLayer1Items.size(); i++) {
            Sprite _spr = decoLayer1Items.get(i);

            if (drawStuff == false) {
                _spr.setVisible(false);
            } else {
                CCPoint _pos = _spr.position_;
                CCPoint _parentPos = position_;
                // Half the scaled texture height, giving the sprite's top and bottom edges around
                // its centre.
                float spriteHeight = _spr.getTexture().getHeight()
                        * _spr.scale() / 2;
                float sHighestPoint = _pos.y + spriteHeight + _parentPos.y;
                float sLowestPoint = _pos.y - spriteHeight + _parentPos.y;

                if (_spr != grass) {
                    // Shown only if some part lies within 0–800; the grass is skipped so its
                    // visibility is kept as set elsewhere.
                    if (sHighestPoint < 0 || sLowestPoint > 800) {
                        _spr.setVisible(false);
                    } else {
                        _spr.setVisible(true);
                    }
                }
                // wrap sprites that scrolled out of range back into it
                while (_spr.getPositionY() + _parentPos.y < -800) {
                    // Once the grass wraps it stays hidden, since tick never sets it visible
                    // again.
                    if (_spr == grass) {
                        _spr.setVisible(false);
                    }
                    float xPositions = _spr.position_.x;
                    float yPositions = _spr.position_.y;
                    // Wrap period is 147456 + 768 * 8 = 153600 at scale 0.125; the loop repeats
                    // until the sprite is above -800.
                    _spr.setPosition(xPositions, yPositions
                            + (147456f + 768f * (1f / decoLayer1Scale)));
                }
                while (_spr.position_.y + _parentPos.y > 147456f) {
                    float xPositions = _spr.position_.x;
                    float yPositions = _spr.position_.y;
                    // Moves down by the same period, keeping both wrap directions symmetric.
                    _spr.setPosition(xPositions,
                            yPositions - (147456f + 768f * (1f / decoLayer1Scale)));
                }
            }
        }
    }
}
