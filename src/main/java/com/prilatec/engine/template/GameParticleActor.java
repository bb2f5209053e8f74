/*
 * Wraps a libGDX ParticleEffect as a scene2d actor. The constructor copies a template effect so
 * each actor runs its own emitters. act advances the effect every frame and, once it completes,
 * either restarts it when forever is set or removes the actor from its parent. setPosition also
 * rescales the first emitter by the shared texture scale.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.game.MyCaro;

public class GameParticleActor  extends Actor{
	private static final String tag = "GsnParticleActor";
	ParticleEffect effect;
	public boolean forever=false;
	public static ParticleEffect loadParticleEffect(ResolutionFileResolver resolver, String name)
	{
		ParticleEffect effect = new ParticleEffect();
		// Images are loaded from the effect file's own folder, so they must sit next to it.
		FileHandle file = resolver.resolve(name);
		FileHandle folder = file.parent();
		effect.load(file, folder);
		return effect;
	}
	
	public GameParticleActor(ParticleEffect mEffect)
	{
		// Copies the template so that changes here never touch the shared original.
		effect= new ParticleEffect(mEffect);
	}
	
	public void allowCompletion()
	{
		effect.allowCompletion();
	}
	
	/**
	 * Each call multiplies the current high ranges, so repeated calls compound: with texture scale
	 * 1 and scale 1 the factor is 1.3, and a second call gives 1.69.
	 */
	public void setPosition(float x, float y,float scale)
	{
		effect.setPosition(x, y);
		setX(x);
	    setY(y);
	    ParticleEmitter emitter=effect.getEmitters().first();
	    
	    
	    emitter.getVelocity().setHigh(emitter.getVelocity().getHighMin()*MyCaro.game.chessTexture.getScale()*1.3f*scale, emitter.getVelocity().getHighMax()*MyCaro.game.chessTexture.getScale()*1.3f*scale);

	    emitter.getScale().setHigh(emitter.getScale().getHighMin()*MyCaro.game.chessTexture.getScale()*1.3f*scale, emitter.getScale().getHighMax()*MyCaro.game.chessTexture.getScale()*1.3f*scale);
	    // Gravity is scaled by the texture scale only, not by the scale argument.
	    emitter.getGravity().setHigh(emitter.getGravity().getHighMin()*MyCaro.game.chessTexture.getScale()*1.3f, emitter.getGravity().getHighMax()*MyCaro.game.chessTexture.getScale()*1.3f);

	    // This overwrites the tint, so setColor must come after setPosition to take effect.
	    emitter.getTint().setColors(new float[]{1f,0.8f,0.7f,1f});
	}
	
	@Override
	public void setColor(Color c) {
		// Only the first emitter is tinted.
		ParticleEmitter emitter=effect.getEmitters().first();
		emitter.getTint().setColors(new float[]{c.r,c.g,c.b,c.a});
	}
	
	public boolean isCompleted()
	{
		return effect.isComplete();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Draws at the effect's own position and ignores parentAlpha and any actor transform.
		effect.draw(batch);
	}
	public void setDuration(int dur){
		effect.setDuration(dur);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
		// When it completes, the effect either restarts or the actor removes itself.
		if (effect.isComplete())
			if (forever) effect.start();
			else this.remove();
	}
	/**
	 * Advances the effect outside act; calling both in one frame advances it twice.
	 */
	public void update(float delta)
	{
		effect.update(delta);
	}
	
	public void start()
	{
		effect.start();
	}
	public ParticleEffect getEffect() {
		return effect;
	}
	
}
