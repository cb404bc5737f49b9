/*
 * Encodes a Bitmap into an in-memory byte array in the given format, using quality 80 when the
 * caller passes no quality.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil
{
    private static final int COMPRESS_QUALITY = 80;

    public static byte[] compressToBytes(Bitmap bmp, Bitmap.CompressFormat compressFormat)
    {
        return compressToBytes(bmp, compressFormat, COMPRESS_QUALITY);
    }

    public static byte[] compressToBytes(Bitmap bmp, Bitmap.CompressFormat compressFormat,
                                         int quality)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Lossless formats such as PNG ignore the quality hint; the result holds whatever compress
        // wrote.
        bmp.compress(compressFormat, quality, baos);

        return baos.toByteArray();
    }
}
