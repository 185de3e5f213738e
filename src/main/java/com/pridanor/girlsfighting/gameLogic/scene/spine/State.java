/*
 * Each constant name must exactly match a Spine animation name to be playable.
 */
package com.pridanor.girlsfighting.gameLogic.scene.spine;

public enum State {
	walk, jump, QMPWS1, QMPWS2, animation1, animation2, animation
}
