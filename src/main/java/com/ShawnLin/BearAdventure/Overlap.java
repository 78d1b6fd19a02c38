/*
 * Axis-aligned tests on libGDX Rectangles, with x and y as the lower-left corner, used both for
 * collisions and for hit tests on buttons.
 */
package com.ShawnLin.BearAdventure;

import com.badlogic.gdx.math.Rectangle;

public class Overlap {

	/**
	 * Edges that only touch do not overlap, so a rectangle set to (0, 0, 0, 0) meets nothing that
	 * does not reach across the origin.
	 */
	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		// Strict comparisons on all four sides: (0, 0, 1, 1) and (1, 0, 1, 1) share an edge, and
		// the result is false.
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	/**
	 * A point on an edge counts as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
