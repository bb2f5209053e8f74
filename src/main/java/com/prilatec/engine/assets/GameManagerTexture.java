package com.prilatec.engine.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a group of assets through its own AssetManager. Subclasses queue them in loadTexture and
 * fetch them in assignTask once the manager is done.
 */
public abstract class GameManagerTexture {

	public AssetManager manager;
	public ResolutionFileResolver resolver;
	public float scale = 1;
	public boolean assigned = false;

	public abstract void assignTask();

	public abstract void loadTexture();

	public abstract void unLoad();

	public abstract void reloadTexture();

	/**
	 * Fills each public AtlasRegion field with the region of the same name, and each List field
	 * with the indexed regions of that name.
	 */
	public void autoAssignAtlas(TextureAtlas atlas) {
		try {
			for (Field field : getClass().getFields()) {
				if (field.getType() == AtlasRegion.class) {
					field.set(this, atlas.findRegion(field.getName()));
				} else if (field.getType() == List.class) {
					List<AtlasRegion> regions = new ArrayList<AtlasRegion>();
					for (AtlasRegion region : atlas.findRegions(field.getName()))
						regions.add(region);
					field.set(this, regions);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		assigned = true;
	}
}
