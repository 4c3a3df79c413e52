/*
 * Checks the Graphics helpers on real pixels under Robolectric's native graphics mode. It covers
 * scaling bitmaps, drawables and points, masking and replacing colours, the three flood fills,
 * flipping, and loading image assets. Small helpers build solid or framed bitmaps and count the
 * pixels of one colour, so each check can be an exact pixel count.
 */
package com.lordalio.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.zalriria.android.fun4kids.abcphonicslite.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	private static Bitmap filled(int width, int height, int colour) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	/** A white 7 x 7 bitmap with a black frame one pixel in from the edge. */
	private static Bitmap framed() {
		Bitmap bitmap = filled(7, 7, Color.WHITE);
		// The 5 by 5 frame splits the 49 pixels into 9 white inside, 16 black and 24 white
		// outside, the counts the flood fill checks use.
		for (int i = 1; i < 6; i++) {
			bitmap.setPixel(i, 1, Color.BLACK);
			bitmap.setPixel(i, 5, Color.BLACK);
			bitmap.setPixel(1, i, Color.BLACK);
			bitmap.setPixel(5, i, Color.BLACK);
		}
		return bitmap;
	}

	private static int count(Bitmap bitmap, int colour) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				count += bitmap.getPixel(x, y) == colour ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void scalesByAFactorAndToASize() {
		Bitmap source = filled(200, 100, Color.RED);
		Bitmap half = Graphics.makeSmallPicture(source, 0.5f, 0.5f);
		assertEquals(100, half.getWidth());
		assertEquals(50, half.getHeight());
		// Separate x and y factors: half the width and a quarter of the height of d_a come out 120
		// by 60.
		Bitmap tile = Graphics.makeSmallPicture(RuntimeEnvironment.getApplication(), R.drawable.d_a, 0.5f, 0.25f);
		assertEquals(120, tile.getWidth());
		assertEquals(60, tile.getHeight());

		// Halves are rounded rather than truncated: a width of 101 at half gives 51, and the point
		// (101, 10) becomes (51, 5).
		assertEquals(51, Graphics.scalePicture(filled(101, 3, Color.RED), 0.5f).getWidth());
		assertEquals(120, Graphics.scalePicture(RuntimeEnvironment.getApplication(), R.drawable.d_a, 0.5f).getWidth());
		Point point = Graphics.scalePoint(new Point(101, 10), 0.5f);
		assertEquals(51, point.x);
		assertEquals(5, point.y);
	}

	@Test
	public void masksAndReplacesColours() {
		Bitmap input = filled(4, 4, Color.RED);
		Bitmap mask = filled(4, 4, Color.BLACK);
		mask.setPixel(1, 2, Color.GREEN);
		// Wherever the mask differs from the given colour, its pixel replaces the input's. Here
		// the single green mask pixel leaves 15 of the 16 pixels red.
		Graphics.getMaskMap(input, mask, Color.BLACK);
		assertEquals(Color.GREEN, input.getPixel(1, 2));
		assertEquals(15, count(input, Color.RED));
		// A 6 by 5 mask over the 4 by 4 input is accepted, and its green at (2, 1) lands inside
		// the input, leaving 14 red.
		Bitmap larger = filled(6, 5, Color.BLACK);
		larger.setPixel(2, 1, Color.GREEN);
		Graphics.getMaskMap(input, larger, Color.BLACK);
		assertEquals(Color.GREEN, input.getPixel(2, 1));
		assertEquals(14, count(input, Color.RED));

		// Only the red pixels turn blue; the green ones are kept.
		Graphics.replaceColorInBitmap(input, Color.RED, Color.BLUE);
		assertEquals(14, count(input, Color.BLUE));
		assertEquals(Color.GREEN, input.getPixel(1, 2));
	}

	@Test
	public void theFloodFillsFillTheWholeRegionAndNoMore() {
		Bitmap open = filled(10, 6, Color.WHITE);
		// With no border, the fill started in the middle reaches all 60 pixels of the 10 by 6
		// bitmap.
		Graphics.FloodFill(open, new Point(5, 3), Color.WHITE, Color.RED);
		assertEquals(60, count(open, Color.RED));

		Bitmap inside = framed();
		Graphics.FloodFill(inside, new Point(3, 3), Color.WHITE, Color.RED);
		assertEquals(9, count(inside, Color.RED));
		Bitmap outside = framed();
		// Started from a corner, the fill covers the 24 outside pixels and does not cross the
		// black frame.
		Graphics.FloodFill(outside, new Point(0, 0), Color.WHITE, Color.RED);
		assertEquals(24, count(outside, Color.RED));

		Bitmap recursive = framed();
		Graphics.floodFillRecursive(recursive, 3, 3, Color.WHITE, Color.RED);
		assertEquals(9, count(recursive, Color.RED));

		// 5 x 4 pixels: a wall of 1s down column 2 parts the 0s
		int[] pixels = { 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0 };
		// Index 6 is row 1, column 1 at width 5, left of the wall, so only the left-hand 0s become
		// 7 and the right-hand ones stay 0.
		Graphics.FloodFillWithStack(6, pixels, 5, 0, 7);
		assertEquals(Arrays.toString(new int[] { 7, 7, 1, 0, 0, 7, 7, 1, 0, 0, 7, 7, 1, 0, 0, 7, 7, 1, 0, 0 }),
				Arrays.toString(pixels));
	}

	@Test
	public void flipsAndLoadsImageAssets() throws Exception {
		Bitmap source = filled(3, 1, Color.RED);
		source.setPixel(0, 0, Color.BLUE);
		// The flip is horizontal: the blue pixel at x 0 ends at x 2.
		Bitmap flipped = Graphics.flipBitmap(source);
		assertEquals(Color.BLUE, flipped.getPixel(2, 0));
		assertEquals(Color.RED, flipped.getPixel(0, 0));

		// These helpers read through the given context's assets, so TestAssets supplies the 20 by
		// 10 green frame. Scaling by 2 gives 40, and a missing name gives null.
		Bitmap frame = Graphics.getImageAssetAsBitmap(TestAssets.context(), "frames/wink2.png");
		assertEquals(20, frame.getWidth());
		assertEquals(TestAssets.COLOURS[1], frame.getPixel(5, 5));
		Drawable scaled = Graphics.scaleDrawable(TestAssets.context(), "frames/wink1.png", 2f);
		assertEquals(40, scaled.getIntrinsicWidth());
		assertNull(Graphics.getImageAsset(TestAssets.context(), "frames/none.png"));
	}
}
