package com.prilatec.game;

/**
 * The one running game. Main and MainActivity set it before the backend starts it, and every
 * layer reads it.
 */
public class MyCaro {
	public static PortalGame game;
}
