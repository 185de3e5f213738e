/*
 * Declaration order is the drawing order: each layer group's z-index equals its ordinal. Only
 * sprite has a comparator.
 */
package com.pridanor.girlsfighting.core.util;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * The game's layers, back to front. Each holds the group GStage made for it and, where its actors
 * are drawn in an order of their own, the comparator GStage.sort uses.
 */
public enum GLayer {
	/**
	 * Null until GStage hands the layer its group through init.
	 */
	bottom(null), map(null), sprite(new Comparator<Actor>() {

		// The camera is y-down, so an actor lower on the screen has a larger y and is drawn later.
		@Override
		public int compare(Actor a, Actor b) {
			// Example: actors at y 10, 150 and 300 sort into that order, so the one at 300 is
			// drawn last, in front.
			return Float.compare(a.getY(), b.getY());
		}
	}), ui(null), top(null);

	private GLayerGroup group;
	private Comparator<Actor> comparator;

	private GLayer(Comparator<Actor> comparator) {
		this.comparator = comparator;
	}

	public Comparator<Actor> getComparator() {
		return comparator;
	}

	public GLayerGroup getGroup() {
		return group;
	}

	public void init(GLayerGroup group) {
		this.group = group;
	}
}
