/*
 * Checks CaroTexture.getScale for five screen sizes, each set on a fresh PortalGame before the
 * texture is made: both orientations of 800x480, a 16:9 screen, a smaller screen and a wider one.
 */
package com.prilatec.game.assets;

import static org.junit.Assert.assertEquals;

import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGame;

import org.junit.Test;

public class CaroTextureTest {

	private float scaleAt(int width, int height) {
		MyCaro.game = new PortalGame();
		MyCaro.game.width = width;
		MyCaro.game.height = height;
		return new CaroTexture().getScale();
	}

	@Test
	public void theScaleFollowsTheScreenSize() {
		assertEquals(1f, scaleAt(800, 480), 0.001f);
		assertEquals(1f, scaleAt(480, 800), 0.001f);
		assertEquals((1.6f + 1.5f) / 2.2f, scaleAt(1280, 720), 0.001f);
		assertEquals(0.59f, scaleAt(480, 320), 0.001f);
		assertEquals((854f / 800 + 1f) / 2.1f, scaleAt(854, 480), 0.001f);
	}
}
