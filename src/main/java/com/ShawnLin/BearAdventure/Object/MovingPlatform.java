/*
 * Holds a single public float, dist, that callers read and write directly.
 */
package com.ShawnLin.BearAdventure.Object;

public class MovingPlatform {
	public float dist;
}
