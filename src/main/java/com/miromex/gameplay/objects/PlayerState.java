/*
 * Lists the player states, from none and idle through moving, dying and walking.
 */
package com.miromex.gameplay.objects;

public enum PlayerState {
	kPlayerStateNone,
	kPlayerStateIdle,
	kPlayerStateStopped,
	kPlayerStateMovingUp,
	kPlayerStateMovingUpFast,
	kPlayerStateMovingDown,
	kPlayerStateFallingToDeath,
	kPlayerStateDead,
	kPlayerStateWalkingLeft,
	kPlayerStateWalkingRight
}
