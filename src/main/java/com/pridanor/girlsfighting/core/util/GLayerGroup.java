package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group that holds one GLayer's actors on the stage.
 */
public class GLayerGroup extends Group {
}
