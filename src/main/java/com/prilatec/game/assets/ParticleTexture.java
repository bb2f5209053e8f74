/*
 * Loads two particle effects, ball1 and fire, through its own AssetManager and exposes them as
 * public fields. The constructor builds the manager, loadTexture() queues both files, and after
 * loading finishes assignTask() reads them out and sets the assigned flag.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.prilatec.engine.assets.GameManagerTexture;

public class ParticleTexture extends GameManagerTexture{

	public static final String tag = "Particle Texture";
	
	public ParticleEffect ball1;
	public ParticleEffect fire;
	
	public ParticleTexture(){
		create();
	}
	@Override
	public void assignTask() {
		// Both effects must have finished loading, or manager.get fails.
		ball1 = manager.get("particle/ball1.p", ParticleEffect.class);
		fire = manager.get("particle/fire.p", ParticleEffect.class);
		assigned = true;
		Gdx.app.log(tag, "DA FINISH ");
	}

	@Override
	public void unLoad() {
		
	}

	@Override
	public void reloadTexture() {
		
	}

	@Override
	public void loadTexture() {
		manager.load("particle/ball1.p",	ParticleEffect.class);
		manager.load("particle/fire.p",	ParticleEffect.class);
	}
	public void create(){
		ResolutionFileResolver.Resolution[] resolutions = {new ResolutionFileResolver.Resolution(480, 800, "480800")};
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),resolutions);
		manager = new AssetManager(resolver);
	}

}
