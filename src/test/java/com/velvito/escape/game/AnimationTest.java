/*
 * Robolectric tests of Animation on a 480 by 800 screen, driving advanceFrame by hand and reading
 * the public src and dst rectangles after each draw to check which cell the sprite is in.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
	private Animation animation;
	/**
	 * The strip is 260 px wide, which gives four 65 px source frames, as the frame 2 rectangle
	 * below confirms.
	 */
	private final Bitmap strip = Bitmap.createBitmap(260, 72, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		Screen.setSize(480, 800);
		// three cells of 160 px, sprite offset (160 - 65) / 2 = 47
		animation = new Animation(3);
	}

	private void advance(int times) {
		for (int i = 0; i < times; i++)
			animation.advanceFrame();
	}

	private int drawnX() {
		animation.draw(canvas, strip, 0);
		return animation.dst.left;
	}

	@Test
	public void stepsThroughCellsAndWraps() {
		// Before reset, 30 advances leave the state at 0; after reset, 11 advances give 1 and the
		// 12th gives 2.
		advance(30);
		assertEquals(0, animation.getState());
		animation.reset();
		advance(11);
		assertEquals(1, animation.getState());
		advance(1);
		assertEquals(2, animation.getState());
		// The expected x values move one 160 px cell at a time, 47 + 160 = 207 and 207 + 160 =
		// 367, then wrap back to 47 after the third cell.
		assertEquals(47, drawnX());
		advance(12);
		assertEquals(1, animation.getState());
		assertEquals(207, drawnX());
		advance(24);
		assertEquals(367, drawnX());
		advance(24);
		assertEquals(47, drawnX());
	}

	@Test
	public void stopHoldsTheFrame() {
		animation.reset();
		advance(12);
		// After stop, 60 more advances must change neither the state nor the drawn x.
		animation.stop();
		advance(60);
		assertEquals(2, animation.getState());
		assertEquals(47, drawnX());
	}

	@Test
	public void drawTakesTheFramesCell() {
		animation.reset();
		animation.draw(canvas, strip, 2);
		// Frame 2 starts at 2 * 65 = 130 in the strip; the target box is 65 by 72 px and ends at y
		// 750, which is 50 px above the 800 px screen bottom.
		assertEquals(new Rect(130, 0, 195, 72), animation.src);
		assertEquals(new Rect(47, 678, 112, 750), animation.dst);
	}
}
