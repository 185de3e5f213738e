package com.pridanor.girlsfighting.gameLogic;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The game's plain actor. With no image it draws nothing, but still takes touches within its bounds.
 */
public class MyActor extends Actor {
}
