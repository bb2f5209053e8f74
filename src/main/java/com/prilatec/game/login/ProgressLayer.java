package com.prilatec.game.login;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

/**
 * The loading screen. It uses only the loading atlas, since nothing else is loaded yet.
 */
public class ProgressLayer extends BaseLayer {

	private GameImage loading, bar;
	private float widthBar;

	public ProgressLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		loading = addImage(MyCaro.game.loadingTexture.loading, 1f);
		loading.setPosition(getWidth() * 0.5f - loading.getWidth() * 0.5f, getHeight() * 0.5f);

		bar = addImage(MyCaro.game.loadingTexture.bar, 1f);
		widthBar = bar.getWidth();
		bar.setPosition(getWidth() * 0.5f - widthBar * 0.5f, loading.getY() - bar.getHeight() * 2f);
		setPercent(0);
	}

	/**
	 * Fills the bar to percent, from 0 to 1.
	 */
	public void setPercent(float percent) {
		bar.setWidth(widthBar * percent);
	}
}
