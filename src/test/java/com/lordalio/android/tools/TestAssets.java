/*
 * Builds a zip of test assets once, together with an AssetManager over it. It hands that manager
 * out through a ContextWrapper around the Robolectric application, or through an activity's base
 * context. assets() writes three PNG frames in COLOURS order and a WAV file, then adds the zip as
 * an asset path by reflection. Later calls return the same manager.
 */
package com.lordalio.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The tests' own assets, handed to the libraries through a context: frames/wink1.png to
 * wink3.png (red, green, blue, 20 x 10) and sounds/tone.wav.
 */
public final class TestAssets {
	/**
	 * Frame i+1 is filled with COLOURS[i], opaque red, green and blue, which the tests compare
	 * pixel for pixel.
	 */
	public static final int[] COLOURS = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF };
	private static AssetManager assets;

	private TestAssets() {
	}

	/**
	 * synchronized, so concurrent first calls cannot each build a zip; after the first call the
	 * cached manager is returned.
	 */
	public static synchronized AssetManager assets() throws IOException {
		if (assets == null) {
			File zip = File.createTempFile("test-assets", ".zip");
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
				for (int i = 0; i < COLOURS.length; i++) {
					Bitmap frame = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
					frame.eraseColor(COLOURS[i]);
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					frame.compress(Bitmap.CompressFormat.PNG, 100, png);
					// Entry names start with assets/, the folder an asset path looks in, so
					// frames/wink1.png resolves.
					out.putNextEntry(new ZipEntry("assets/frames/wink" + (i + 1) + ".png"));
					out.write(png.toByteArray());
				}
				// a sound is opened as a file descriptor, so it is stored uncompressed
				byte[] wav = new byte[44 + 800];
				System.arraycopy("RIFF".getBytes("US-ASCII"), 0, wav, 0, 4);
				ZipEntry sound = new ZipEntry("assets/sounds/tone.wav");
				CRC32 crc = new CRC32();
				crc.update(wav);
				// A STORED entry must have its size and CRC set before putNextEntry, or
				// ZipOutputStream throws.
				sound.setMethod(ZipEntry.STORED);
				sound.setSize(wav.length);
				sound.setCrc(crc.getValue());
				out.putNextEntry(sound);
				out.write(wav);
			}
			try {
				// The no-argument constructor is reached by reflection, and addAssetPath below
				// likewise, with the zip's path.
				assets = AssetManager.class.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			ReflectionHelpers.callInstanceMethod(assets, "addAssetPath",
					ClassParameter.from(String.class, zip.getPath()));
		}
		return assets;
	}

	/** The application's context, giving out the tests' assets. */
	public static Context context() throws IOException {
		final AssetManager assets = assets();
		// Only getAssets is overridden; everything else comes from the application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	/** An activity whose base context gives out the tests' assets. */
	public static class AssetActivity extends Activity {
		@Override
		public Context getBaseContext() {
			try {
				// Each call returns a new wrapper, all sharing the one AssetManager. An
				// IOException from building the zip becomes unchecked because this override cannot
				// throw it.
				return context();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
