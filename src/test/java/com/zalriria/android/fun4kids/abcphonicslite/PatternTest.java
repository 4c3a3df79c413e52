/*
 * Checks Pattern's bitmap cache: the first getImage or getTransparentImage call scales the
 * drawable to the given block size, later calls return that same bitmap whatever size they ask
 * for, and recycleImages recycles both so the next call builds the bitmap anew.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {

	@Test
	public void tileImagesAreScaledToTheBlockAndKeptUntilRecycled() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Pattern tile = new Pattern(0, R.drawable.d_a, R.drawable.t_a, R.raw.a);
		Bitmap image = tile.getImage(res, 60);
		assertEquals(60, image.getWidth());
		assertEquals(60, image.getHeight());
		// Asking for 90 still returns the cached 60-pixel bitmap.
		assertSame(image, tile.getImage(res, 90));
		Bitmap transparent = tile.getTransparentImage(res, 30);
		assertEquals(30, transparent.getWidth());
		assertNotSame(image, transparent);
		assertSame(transparent, tile.getTransparentImage(res, 90));

		tile.recycleImages();
		assertTrue(image.isRecycled() && transparent.isRecycled());
		// After recycling, a new bitmap is built at the newly asked size.
		assertEquals(90, tile.getImage(res, 90).getWidth());
	}
}
