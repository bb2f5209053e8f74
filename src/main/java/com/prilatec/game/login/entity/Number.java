package com.prilatec.game.login.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.logic.Constant;
import com.prilatec.game.logic.Point;

/**
 * One ball of the board: its cell's image with the icon of its kind over it, WIDTH_BALL x
 * HEIGH_BALL in size.
 */
public class Number {

	public GameImage ball;
	public GameImage image;
	public int id;
	public float x, y;

	/**
	 * The cell that this sliding copy reveals when it arrives.
	 */
	public Point target;

	public Number() {
		ball = new GameImage(MyCaro.game.chessTexture.bgNumber);
		ball.setSize(Constant.WIDTH_BALL, Constant.HEIGH_BALL);
		image = new GameImage(MyCaro.game.chessTexture.icon.get(0));
		image.setSize(Constant.WIDTH_BALL, Constant.HEIGH_BALL);
	}

	public void setNumber(int id) {
		this.id = id;
		image.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.icon.get(id)));
	}

	/**
	 * A selected ball is tinted orange.
	 */
	public void setSelect(boolean select) {
		if (select)
			ball.setColor(1f, 0.6f, 0.1f, 1f);
		else
			ball.setColor(Color.WHITE);
	}

	public void setVisible(boolean visible) {
		ball.setVisible(visible);
		image.setVisible(visible);
	}

	public boolean isVisible() {
		return ball.isVisible();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		ball.setPosition(x, y);
		image.setPosition(x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void addToParent(BaseLayer layer) {
		layer.addActor(ball);
		layer.addActor(image);
	}

	/**
	 * Slides the ball by dx, dy within the 100 ms that MainLayer waits before it shows the cell.
	 */
	public void runAction(float dx, float dy) {
		ball.addAction(Actions.moveBy(dx, dy, 0.08f));
		image.addAction(Actions.moveBy(dx, dy, 0.08f));
	}
}
