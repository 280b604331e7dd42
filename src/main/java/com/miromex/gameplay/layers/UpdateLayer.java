/*
 * Empty cocos2d layer that adds nothing to Layer.
 */
package com.miromex.gameplay.layers;

import org.cocos2d.layers.Layer;

public class UpdateLayer extends Layer
{
}
