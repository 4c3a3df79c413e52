/*
 * Static bitmap helpers that share no state. They scale pictures with a Matrix or with
 * createScaledBitmap, load drawables and bitmaps from the app's assets, replace or mask pixels in
 * place, flood fill regions, and mirror a bitmap horizontally. scaleDrawable chains the pieces
 * together: getImageAssetAsBitmap decodes an asset, scalePicture resizes it, and the result is
 * wrapped as a BitmapDrawable. The pixel-editing methods write back into the given Bitmap, so it
 * must be mutable.
 */
package com.lordalio.android.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;

public class Graphics {

    /**
     * The factors multiply each side: scales of 0.5 and 0.5 turn a 200x100 bitmap into 100x50. The
     * last argument true smooths the result with filtering.
     */
    public static Bitmap makeSmallPicture(Bitmap sourcePic, float scaleWidth, float scaleHeight) {

        int width = sourcePic.getWidth();
        int height = sourcePic.getHeight();
        Bitmap resizedBitmap;

        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap

        resizedBitmap = Bitmap.createBitmap(sourcePic, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;
    }

    /**
     * Decodes the resource at full size first, then applies the same matrix scaling as the
     * overload above.
     */
    public static Bitmap makeSmallPicture(Context con, int source, float scaleWidth, float scaleHeight) {

        Bitmap OriginalPicture = BitmapFactory.decodeResource(con.getResources(), source);
        Bitmap resizedBitmap;

        int width = OriginalPicture.getWidth();
        int height = OriginalPicture.getHeight();

        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap

        resizedBitmap = Bitmap.createBitmap(OriginalPicture, 0, 0, width, height,
                matrix, true);
        return resizedBitmap;

    }

    /**
     * Copies every mask pixel that is not blackColor onto input in place. The mask is read over
     * input's area from its top left corner, so it must be at least as large as input.
     */
    public static Bitmap getMaskMap(Bitmap input, Bitmap masked, int blackColor) {
        int width = input.getWidth();
        int height = input.getHeight();
        int widthMask = masked.getWidth();
        int heightMask = masked.getHeight();
        int[] pixels = new int[width * height];
        int[] pixels2 = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        // The mask is read with input's width as the row stride, so both arrays use the same pixel
        // indexing.
        masked.getPixels(pixels2, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels2[i] != blackColor) {
                pixels[i] = pixels2[i];
            }
        }
        // setPixels throws IllegalStateException when input is immutable.
        input.setPixels(pixels, 0, width, 0, 0, width, height);
        return input;
    }

    /**
     * Only exact ARGB matches of whiteColor are replaced. The bitmap is changed in place and also
     * returned.
     */
    public static Bitmap replaceColorInBitmap(Bitmap input, int whiteColor, int blackColor) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == whiteColor) {
                pixels[i] = blackColor;
            }
        }
        input.setPixels(pixels, 0, width, 0, 0, width, height);
        pixels = null;
        System.gc();
        return input;
    }

    public static Bitmap scalePicture(Context context, int source, float scaleValue) {
        Resources r = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills in outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(r, source, options);
        int OriginalPicW = options.outWidth;
        int OriginalPicH = options.outHeight;
        Bitmap OriginalPicture = BitmapFactory.decodeResource(r, source);
        Bitmap pictureTemp;
        // Sizes are rounded up: a 101-pixel side at 0.5 gives 50.5, which becomes 51. Filtering is
        // off, so no smoothing is applied.
        pictureTemp = Bitmap.createScaledBitmap(OriginalPicture, (int) Math.ceil((float) OriginalPicW * scaleValue), (int) Math.ceil((float) OriginalPicH * scaleValue), false);

        return pictureTemp;
    }

    public static Bitmap scalePicture(Bitmap picture, float scaleValue) {
        int OriginalPicW = picture.getWidth();
        int OriginalPicH = picture.getHeight();

        Bitmap pictureTemp;
        pictureTemp = Bitmap.createScaledBitmap(picture, (int) Math.ceil((float) OriginalPicW * scaleValue), (int) Math.ceil((float) OriginalPicH * scaleValue), false);

        return pictureTemp;
    }

    public static Drawable scaleDrawable(Context con, String path, float scaleValue) {
        return new BitmapDrawable(scalePicture(getImageAssetAsBitmap(con, path), scaleValue));
    }

    /**
     * Uses the same rounding up: (3, 5) scaled by 1.5 becomes (4.5, 7.5), then (5, 8).
     */
    public static Point scalePoint(Point point, float scaleValue) {

        Point newSize = new Point((int) Math.ceil((float) point.x * scaleValue), (int) Math.ceil((float) point.y * scaleValue));

        return newSize;
    }

    /**
     * This is a scanline fill. For each queued point that still has targetColor, it paints west
     * and then east along the row, and queues every matching pixel directly above or below. The
     * start point must lie inside the bitmap, and the two colours must differ, or painted pixels
     * would keep matching and be queued again.
     */
    public static Bitmap FloodFill(Bitmap bmp, Point pt, int targetColor, int replacementColor) {
        Queue<Point> q = new LinkedList<Point>();
        q.add(pt);
        while (q.size() > 0)
        {
            Point n = q.poll();
            // A point can be queued more than once, so any point already painted since it was
            // queued is skipped.
            if (bmp.getPixel(n.x, n.y) != targetColor)
                continue;

            // w is the same object as n and is moved in place. e starts one pixel to the right so
            // the start pixel is not painted twice.
            Point w = n, e = new Point(n.x + 1, n.y);
            // w.x >= 0 is checked first, so getPixel never receives x = -1.
            while ((w.x >= 0) && (bmp.getPixel(w.x, w.y) == targetColor))
            {
                bmp.setPixel(w.x, w.y, replacementColor);
                if ((w.y > 0) && (bmp.getPixel(w.x, w.y - 1) == targetColor))
                    q.add(new Point(w.x, w.y - 1));
                if ((w.y < bmp.getHeight() - 1) && (bmp.getPixel(w.x, w.y + 1) == targetColor))
                    q.add(new Point(w.x, w.y + 1));
                w.x--;
            }
            while ((e.x < bmp.getWidth()) && (bmp.getPixel(e.x, e.y) == targetColor))
            {
                bmp.setPixel(e.x, e.y, replacementColor);

                if ((e.y > 0) && (bmp.getPixel(e.x, e.y - 1) == targetColor))
                    q.add(new Point(e.x, e.y - 1));
                if ((e.y < bmp.getHeight() - 1) && (bmp.getPixel(e.x, e.y + 1) == targetColor))
                    q.add(new Point(e.x, e.y + 1));
                e.x++;
            }
        }
        return bmp;
    }

    /**
     * Paints the 4-connected targetColor region that contains (x, y). Each painted pixel adds a
     * call for every neighbour, so stack depth grows with the size of the region.
     */
    public static void floodFillRecursive(Bitmap bmp, int x, int y, int targetColor, int replacementColor) {
        if (bmp.getPixel(x, y) == targetColor) {
            bmp.setPixel(x, y, replacementColor);
            floodFillRecursive(bmp, x - 1, y, targetColor, replacementColor);
            floodFillRecursive(bmp, x + 1, y, targetColor, replacementColor);
            floodFillRecursive(bmp, x, y - 1, targetColor, replacementColor);
            floodFillRecursive(bmp, x, y + 1, targetColor, replacementColor);
        }
    }

    /**
     * Works on a flat row-major array, where index = y * width + x. Pixels equal to
     * replacementColor are repainted with targetColor, and indices still to visit are pushed on
     * stack.
     */
    public static int[] FloodFillWithStack(int startNode, int[] pixels, int width, int replacementColor, int targetColor) {
        int n, w, e;
        Stack stack = new Stack(pixels.length);

        stack.push(startNode);
        pixels[startNode] = targetColor;

        while (stack.hasQueue()) {
            w = e = startNode;

            // w % width == 0 marks the row start. For example, with width 10 and node 23 the row
            // spans indices 20 to 29, so w stops at 20 at the latest and e stops at 29.
            while (w % width != 0 && isInColorRange(pixels[w - 1], replacementColor)) {
                pixels[--w] = targetColor;
            }
            while (e % width != (width - 1) && isInColorRange(pixels[e + 1], replacementColor)) {
                pixels[++e] = targetColor;
            }

            // This is the index above the leftmost painted pixel, which is the smallest index
            // scanned in the row above.
            n = w - width;
            if (n >= 0) {
                for (int i = n; i <= e - width; i++) {
                    if (isInColorRange(pixels[i], replacementColor)) {
                        pixels[i] = targetColor;
                        stack.push(i);
                    }
                }
            }

            // e + width is the largest index scanned in the row below, so this check keeps the
            // whole scan in bounds.
            n = e + width;
            if (n < pixels.length) {
                for (int i = w + width; i <= e + width; i++) {
                    if (isInColorRange(pixels[i], replacementColor)) {
                        pixels[i] = targetColor;
                        stack.push(i);
                    }
                }
            }
            startNode = stack.pop();
        }

        return pixels;
    }

    /**
     * Only an exact colour match counts.
     */
    private static boolean isInColorRange(int want, int color) {
        return want == color ? true : false;
    }

    /**
     * On IOException the stack trace is printed and null is returned. Drawable.createFromStream
     * can also return null when the data cannot be decoded.
     */
    public static Drawable getImageAsset(Context con, String path) {
        Drawable drawIt = null;
        try {
            AssetManager am = con.getAssets();
            InputStream ims = am.open(path);
            drawIt = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return drawIt;
    }

    public static Bitmap getImageAssetAsBitmap(Context con, String path) {
        // The cast requires the asset to decode to a BitmapDrawable, and a null result from
        // getImageAsset causes a NullPointerException here.
        return ((BitmapDrawable) getImageAsset(con, path)).getBitmap();
    }

    /**
     * A scale of -1 maps x to -x, and translating by the width brings the image back into range.
     * For example, with width 100 the pixel at x = 10 moves to -10 and then to 90.
     */
    public static Bitmap flipBitmap(Bitmap source) {
        Matrix m = new Matrix();
        m.setScale(-1, 1);
        m.postTranslate(source.getWidth(), 0);
        Bitmap flipedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        return flipedBitmap;
    }
}
