/*
 * Thin wrapper over MathUtils for integer ranges.
 */
package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.math.MathUtils;

public class GTools {

	/**
	 * Both ends are included: getRandom(0, 2) gives 0, 1 or 2.
	 */
	public static int getRandom(int min, int max) {
		return MathUtils.random(min, max);
	}
}
