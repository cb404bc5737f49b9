/*
 * Configures the library's standard decoder with its logging flag off; all decoding is inherited
 * unchanged.
 */
package unnamed;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * Decodes downloaded images to bitmaps of the size the view needs, without debug logging.
 */
public final class ImageDecoder extends BaseImageDecoder {

    public ImageDecoder() {
        super(false);
    }
}
