package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The game's group of actors, such as a menu screen.
 */
public class GGroupEx extends Group {
}
