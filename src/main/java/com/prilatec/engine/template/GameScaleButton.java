/*
 * Shows a button whose single Image child takes its drawable from an ImageButtonStyle, picked
 * again before every draw from the disabled, pressed, checked and hover states. Every constructor
 * ends in the style constructor, which adds the image, sizes the button to its preferred size and
 * centres the image origin. setScale changes the button's width and height instead of the actor
 * scale, records the size before scaling in rootWidth and rootHeight, and enlarges the image only
 * when scale is above 1. setPosition shifts the position by an offset built from rootWidth,
 * rootHeight and the image scale, and getRealX and getRealY subtract that same offset.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.esotericsoftware.tablelayout.Cell;

public class GameScaleButton extends Button
{
	private static final String tag = "GsnImageButton";

	/**
	 * Typed copy of the current style, set only through setStyle, so updateImage can read the
	 * image fields without a cast.
	 */
	private ImageButtonStyle style;
	public final Image image = new Image();

	public GameScaleButton(Skin skin)
	{
		// Looks up the ImageButtonStyle registered in the skin under the name "default".
		this(skin.get(ImageButtonStyle.class));
	}

	public GameScaleButton(Skin skin, String styleName)
	{
		this(skin.get(styleName, ImageButtonStyle.class));
	}

	public GameScaleButton(Drawable imageUp)
	{
		// The button backgrounds (up, down, checked) are left null; only the image drawables are
		// set.
		this(new ImageButtonStyle(null, null, null, imageUp, null, null));
	}

	public GameScaleButton(Drawable imageUp, Drawable imageDown)
	{
		this(new ImageButtonStyle(null, null, null, imageUp, imageDown, null));
	}

	public GameScaleButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked)
	{
		this(new ImageButtonStyle(null, null, null, imageUp, imageDown, imageChecked));
	}

	public GameScaleButton(TextureRegion region)
	{
		this(new TextureRegionDrawable(region));
	}

	public GameScaleButton(TextureRegion regionUp, TextureRegion regionDown)
	{
		this(new TextureRegionDrawable(regionUp), new TextureRegionDrawable(regionDown));
	}

	public GameScaleButton(TextureRegion regionUp, TextureRegion regionDown, TextureRegion regionChecked)
	{
		this(new TextureRegionDrawable(regionUp), new TextureRegionDrawable(regionDown), new TextureRegionDrawable(
				regionChecked));
	}

	public GameScaleButton(ImageButtonStyle style)
	{
		super(style);
		// Scaling.fit keeps the drawable's aspect ratio while fitting it inside its cell.
		image.setScaling(Scaling.fit);
		add(image);
		// Applied again here because the image now exists, so updateImage can set the first
		// drawable.
		setStyle(style);
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		// The origin is the centre of the button, so image scaling grows around the middle instead
		// of the lower-left corner.
		image.setOriginX(getWidth() / 2);
		image.setOriginY(getHeight() / 2);
	}

	@Override
	public void setStyle(ButtonStyle style)
	{
		// A null style also fails this check and throws.
		if (!(style instanceof ImageButtonStyle))
			throw new IllegalArgumentException("style must be an ImageButtonStyle.");
		super.setStyle(style);
		this.style = (ImageButtonStyle) style;
		// The image is still null when setStyle runs from super(style), because field initializers
		// run after the superclass constructor.
		if (image != null)
			updateImage();
	}

	/**
	 * Returns the image button's style.
	 */
	@Override
	public ImageButtonStyle getStyle()
	{
		return style;
	}

	public void updateImage()
	{
		// Priority is disabled, pressed, checked (checkedOver while hovered), over, then up, and
		// each step applies only if its drawable is non-null. If imageCheckedOver is null, a
		// checked and hovered button shows imageChecked; if every drawable is null, the image
		// keeps its old one.
		boolean isPressed = isPressed();
		if (isDisabled() && style.imageDisabled != null)
			image.setDrawable(style.imageDisabled);
		else if (isPressed && style.imageDown != null)
			image.setDrawable(style.imageDown);
		else if (isChecked() && style.imageChecked != null)
			image.setDrawable((style.imageCheckedOver != null && isOver()) ? style.imageCheckedOver : style.imageChecked);
		else if (isOver() && style.imageOver != null)
			image.setDrawable(style.imageOver);
		else if (style.imageUp != null)
			image.setDrawable(style.imageUp);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Refreshing on each frame lets state changes show without any listener.
		updateImage();
		super.draw(batch, parentAlpha);
	}

	/**
	 * Returns the button's image.
	 */
	public Image getImage()
	{
		return image;
	}

	/**
	 * Returns the cell for the button's image.
	 */
	public Cell getImageCell()
	{
		return getCell(image);
	}

	/**
	 * The style for an image button, see {@link GameScaleButton}.
	 * 
	 */
	static public class ImageButtonStyle extends ButtonStyle
	{
		/** Optional. */
		public Drawable imageUp, imageDown, imageOver, imageChecked, imageCheckedOver, imageDisabled;

		public ImageButtonStyle()
		{
		}

		public ImageButtonStyle(Drawable up, Drawable down, Drawable checked, Drawable imageUp, Drawable imageDown,
				Drawable imageChecked)
		{
			// imageOver, imageCheckedOver and imageDisabled stay null with this constructor.
			super(up, down, checked);
			this.imageUp = imageUp;
			this.imageDown = imageDown;
			this.imageChecked = imageChecked;
		}

		public ImageButtonStyle(ButtonStyle style)
		{
			// Copies only the background drawables; all image fields stay null.
			super(style);
		}

		public ImageButtonStyle(ImageButtonStyle style)
		{
			super(style);
			this.imageUp = style.imageUp;
			this.imageDown = style.imageDown;
			this.imageOver = style.imageOver;
			this.imageChecked = style.imageChecked;
			this.imageCheckedOver = style.imageCheckedOver;
			this.imageDisabled = style.imageDisabled;
		}
	}

	@Override
	public void setScale(float scale)
	{
		// Scaling multiplies the current size, so calls compound: setScale(2) on a 50x50 button
		// gives 100x100 with rootWidth 50, and a second setScale(2) gives 200x200 with rootWidth
		// 100. For a scale of 1 or less the image's own scale is left unchanged.
		rootScale = scale;
		rootWidth = getWidth();
		rootHeight = getHeight();
		setWidth(getWidth() * scale);
		setHeight(getHeight() * scale);
		image.setOriginX(getWidth() / 2);
		image.setOriginY(getHeight() / 2);
		if (scale > 1)
			image.setScale(scale);
	}

	/**
	 * rootWidth and rootHeight are 0 until setScale runs, so the position offsets are 0 before
	 * that.
	 */
	public float rootScale = 1;
	public float rootWidth;
	public float rootHeight;

	@Override
	public void setScaleX(float scaleX)
	{
		// Resizes the width only; the actor scale is never changed, and repeated calls compound.
		setWidth(getWidth() * scaleX);
	}

	@Override
	public void setScaleY(float scaleY)
	{
		setHeight(getHeight() * scaleY);
	}

	public void setRealX(float x)
	{
		// The offset is rootWidth*(s-1)^2/2, where s is the image's X scale: with rootWidth 50 and
		// s 2 it is 25, so setRealX(100) gives x 125. When s is 1 the offset is 0.
		setX(x + rootWidth * (image.getScaleX() - 1) / 2 * (image.getScaleX() - 1));
	}

	public void setRealY(float y)
	{
		// The vertical offset is also computed from the image's X scale.
		setY(y + rootHeight * (image.getScaleX() - 1) / 2 * (image.getScaleX() - 1));
	}

	public float getRealX()
	{
		return getX() - rootWidth * (image.getScaleX() - 1) / 2 * (image.getScaleX() - 1);
	}

	public float getRealY()
	{
		return getY() - rootHeight * (image.getScaleX() - 1) / 2 * (image.getScaleX() - 1);
	}

	@Override
	public void setPosition(float x, float y)
	{
		// Positions go through the offsets, so getX can differ from the value passed in, while
		// getRealX returns it.
		setRealX(x);
		setRealY(y);
	}
}
