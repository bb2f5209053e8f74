/*
 * Picks one UI scale factor from the screen size, then builds an AssetManager that loads a single
 * texture atlas for the game's content. The constructor sets the scale before calling create(),
 * because loadTexture(), assignTask() and unLoad() all use the manager that create() builds. The
 * caller must finish loading before assignTask() reads the atlas out of the manager. scaleActor()
 * then applies the stored scale to actors' sizes.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class CaroTexture extends GameManagerTexture{

	public TextureAtlas.AtlasRegion progress;
	public Skin skin;
	public TextureAtlas.AtlasRegion back;
	public TextureAtlas.AtlasRegion title;
	public TextureAtlas.AtlasRegion lines;
	public TextureAtlas.AtlasRegion iconLines;
	public TextureAtlas.AtlasRegion iconHand;
	public TextureAtlas.AtlasRegion iconEgg;
	
	public TextureAtlas.AtlasRegion titleSelect;
	public TextureAtlas.AtlasRegion help;
	public List<TextureAtlas.AtlasRegion> icon;
	public TextureAtlas.AtlasRegion bgButton;
	public TextureAtlas.AtlasRegion bgNumber;
	public TextureAtlas.AtlasRegion btnHelp;
	public TextureAtlas.AtlasRegion btnLock;
	public TextureAtlas.AtlasRegion btnDownload;
	public TextureAtlas.AtlasRegion btnOk;
	public TextureAtlas.AtlasRegion btnCancel;
	public TextureAtlas.AtlasRegion btnNext;
	public TextureAtlas.AtlasRegion btnGame;
	public TextureAtlas.AtlasRegion circle;
	public TextureAtlas.AtlasRegion iconBrick;
	public TextureAtlas.AtlasRegion btnPlay;
	public TextureAtlas.AtlasRegion btnPause;
	public TextureAtlas.AtlasRegion btnClassic;
	public TextureAtlas.AtlasRegion btnRefesh;
	public TextureAtlas.AtlasRegion btnExtend;
	public TextureAtlas.AtlasRegion btnSound;
	public TextureAtlas.AtlasRegion bgDialog;
	public TextureAtlas.AtlasRegion tryAgain;
	public TextureAtlas.AtlasRegion btnSoundOn;
	public TextureAtlas.AtlasRegion btnSoundOff;
	public TextureAtlas.AtlasRegion layerDark;
	public TextureAtlas.AtlasRegion btnPlayBig;
	public TextureAtlas.AtlasRegion bgDark;
	public TextureAtlas.AtlasRegion green;
	public TextureAtlas.AtlasRegion iconBattle;
	public TextureAtlas.AtlasRegion btnBack;
	public TextureAtlas.AtlasRegion next;
	public TextureAtlas.AtlasRegion bgWhite;
	public TextureAtlas.AtlasRegion btnReady;
	public TextureAtlas.AtlasRegion btnShare;
	public TextureAtlas.AtlasRegion gameover;
	public TextureAtlas.AtlasRegion complete;
	
	/**
	 * The two ifs sort the screen size so that width is the longer side and height the shorter,
	 * whatever the orientation, so 480x800 and 800x480 fall into the same branch.
	 */
	public CaroTexture(){
		float width;
        float height;
        if(MyCaro.game.width > MyCaro.game.height){
            width = MyCaro.game.width;
        }else{
            width = MyCaro.game.height;
        }
        if(MyCaro.game.width > MyCaro.game.height){
            height = MyCaro.game.height;
        }else{
            height = MyCaro.game.width;
        }
        // The exact float comparisons only match those precise sizes; any other size falls through
        // to the ratio branches.
        if (width == 320 && height == 240) {
            setScale(0.42f);
        } else if (width == 800 && height == 480) {
            // 800x480 is the reference size; scale stays as is
        } else if (width == 480 && height == 320) {
            setScale(0.59f);
        } else if (width >= 1000) {
            float xScale = width / 800;
            float yScale = height / 480;
            setScale((xScale + yScale) / 2.2f);
        } else if (800 > width + height) {
            float xScale = width / 320;
            float yScale = height / 240;
            setScale((xScale + yScale) / 2.3f);
        } else {
            float xScale = width / 800;
            float yScale = height / 480;
            setScale((xScale + yScale) / 2.1f);
        }
    
		create();
	}
	
	@Override
	public void assignTask() {
		// manager.get only succeeds once the atlas queued in loadTexture() has finished loading.
		TextureAtlas atlas = manager.get("caro/content/content.atlas", TextureAtlas.class);
		autoAssignAtlas(atlas);
	}

	@Override
	public void loadTexture() {
		manager.load("caro/content/content.atlas",	TextureAtlas.class);
	}
	
	/**
	 * There is a single 480x800 resolution entry with suffix "480800", so the resolver chooses
	 * that variant for every path it resolves.
	 */
	public void create() {
		ResolutionFileResolver.Resolution[] resolutions = {new ResolutionFileResolver.Resolution(480, 800, "480800")};
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),resolutions);
		manager = new AssetManager(resolver);
	}
	
	@Override
	public void unLoad() {
		// The atlas is unloaded only when the assigned flag is set; otherwise nothing is released.
		if(assigned){
			manager.unload("caro/content/content.atlas");
			
		}
	}
	@Override
	public void reloadTexture() {
		
	}
	public float getScale() {
		return scale;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	/**
	 * Each call multiplies the actor's current size, so calling it twice on one actor applies the
	 * scale twice.
	 */
	public void scaleActor(Actor actor){
		actor.setWidth(actor.getWidth()*scale);
		actor.setHeight(actor.getHeight()*scale);
	}
}
