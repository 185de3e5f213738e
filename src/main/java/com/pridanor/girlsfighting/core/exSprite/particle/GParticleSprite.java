/*
 * Lets the stage drive a pooled particle effect. act moves the effect to the actor and advances
 * it, draw renders it, and free hands it back.
 */
package com.pridanor.girlsfighting.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that plays a particle effect taken from a ParticleEffectPool at the actor's position.
 */
public class GParticleSprite extends Actor {

	private PooledEffect effect;

	public GParticleSprite(PooledEffect effect) {
		this.effect = effect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Setting the position before the update lets particles emitted this frame start where the
		// actor now is.
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Only the effect is drawn; the actor's colour and parentAlpha don't touch it.
		effect.draw(batch);
	}

	/**
	 * Gives the effect back to its pool and takes the actor off the stage.
	 */
	public void free() {
		effect.free();
		remove();
	}
}
