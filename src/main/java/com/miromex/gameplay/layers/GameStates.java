/*
 * Lists the four states a game moves through, from playing to game over.
 */
package com.miromex.gameplay.layers;

public enum GameStates {
    kGameStatePlaying, //  = 0
    kGameStateFalling,
    kGameStateFallOffScreen,
    kGameStateGameOver;
}
