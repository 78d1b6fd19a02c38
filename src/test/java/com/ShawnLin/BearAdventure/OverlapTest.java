/*
 * Pins the edge rules of Overlap with hand-picked numbers: two rectangles that only touch don't
 * overlap, while a point on an edge counts as inside.
 */
package com.ShawnLin.BearAdventure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;

public class OverlapTest {

	@Test
	public void rectanglesOverlapOnlyAcrossTheirEdges() {
		// Spans x from 11.2 to 12.8 and y from 5 to 10.
		Rectangle player = new Rectangle(11.2f, 5, 1.6f, 5);
		// (9.5, 4.7, 5, 1) reaches up to y 5.7, crossing the player's bottom edge at 5; both
		// argument orders give true.
		assertTrue(Overlap.overlapRectangles(player, new Rectangle(9.5f, 4.7f, 5, 1)));
		assertTrue(Overlap.overlapRectangles(new Rectangle(9.5f, 4.7f, 5, 1), player));
		// touching edges: on either side, above and below
		assertFalse(Overlap.overlapRectangles(player, new Rectangle(12.8f, 5, 1, 1)));
		assertFalse(Overlap.overlapRectangles(player, new Rectangle(10.2f, 5, 1, 1)));
		assertFalse(Overlap.overlapRectangles(player, new Rectangle(11, 10, 5, 1)));
		assertFalse(Overlap.overlapRectangles(player, new Rectangle(11, 4, 5, 1)));
		// a rectangle taken out of play meets nothing in play, whichever side it is on
		Rectangle out = new Rectangle(0, 0, 0, 0);
		assertFalse(Overlap.overlapRectangles(player, out));
		// Starts at x 1, so the zero-width box at 0 never passes its left edge.
		assertFalse(Overlap.overlapRectangles(out, new Rectangle(1, -5, 1.6f, 5)));
		// Starts exactly at the origin, and 0 + 0 > 0 fails even though the box covers that point.
		assertFalse(Overlap.overlapRectangles(out, new Rectangle(0, 0, 24, 2.5f)));
	}

	@Test
	public void pointOnAnEdgeIsInside() {
		// Spans x from 152 to 329 and y from 130 to 194.
		Rectangle button = new Rectangle(152, 130, 177, 64);
		assertTrue(Overlap.pointInRectangle(button, 240, 162));
		// The lower-left and upper-right corners both count as inside.
		assertTrue(Overlap.pointInRectangle(button, 152, 130));
		assertTrue(Overlap.pointInRectangle(button, 329, 194));
		// A tenth of a unit past either edge is outside.
		assertFalse(Overlap.pointInRectangle(button, 151.9f, 162));
		assertFalse(Overlap.pointInRectangle(button, 240, 194.1f));
	}
}
