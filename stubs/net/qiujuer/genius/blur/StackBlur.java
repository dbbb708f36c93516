// Stand-in for Genius Blur (not served): net.qiujuer.genius.blur.StackBlur, in Java instead of native code.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class StackBlur {
    /** The bitmap blurred with the radius (three box-blur passes each way); into the same bitmap if it may be reused. */
    public static Bitmap blurNatively(Bitmap original, int radius, boolean canReuseInBitmap) {
        if (radius < 1) return original;
        Bitmap bitmap = canReuseInBitmap && original.isMutable() ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rowsBlurred = new int[w * h];
        // Three box-blur passes each way only approximate the library's native stack blur, whose
        // weights fall off toward the radius, so the result differs slightly.
        for (int pass = 0; pass < 3; pass++) {
            box(pixels, rowsBlurred, w, h, radius, true);
            box(rowsBlurred, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void box(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long alpha = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal)];
                alpha += pixel >>> 24; red += (pixel >> 16) & 0xff; green += (pixel >> 8) & 0xff; blue += pixel & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = (int) (alpha / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                int pOut = in[index(line, Math.min(Math.max(i - radius, 0), len - 1), w, horizontal)];
                int pIn = in[index(line, Math.min(i + radius + 1, len - 1), w, horizontal)];
                alpha += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                green += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                blue += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
