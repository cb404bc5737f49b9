/*
 * Parses a serialized nine-patch chunk, read in the device's native byte order, into x and y
 * division arrays and a padding rectangle. decode reads fields strictly in sequence, with each get
 * advancing the buffer. The order of reads must therefore not change.
 */
package unnamed;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NinePatchChunk {

    //无参构造方法
    public NinePatchChunk() {
    }
    // 从 buffer 依次读取 int 填满数组
    public static void readIntArray(int[] data, ByteBuffer buffer) {
        // Fills the whole array from the buffer's current position, advancing four bytes per
        // element.
        for (int i = 0; i < data.length; i++) {
            data[i] = buffer.getInt();
        }
    }
    
    public static void validateDivisionCount(int count) {
        // Counts must be nonzero and even: 4 passes, while 0 or 3 throw.
        if (count == 0 || (count & 0x01) != 0) {
            throw new RuntimeException("invailv nine-patch: " + count);
        }
    }

    public int[] xDivs;
    public int[] yDivs;
    public final Rect padding = new Rect();
    
    public static NinePatchChunk decode(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        byte wasDeserialized = buffer.get();
        // A zero first byte returns null without reading further.
        if (wasDeserialized == 0) {
            return null;
        }
        NinePatchChunk result = new NinePatchChunk();
        result.xDivs = new int[buffer.get()];
        result.yDivs = new int[buffer.get()];

        // skip 1 byte
        buffer.get();

        // Validation runs after both arrays are allocated from the count bytes, and before any
        // padding or division values are read.
        validateDivisionCount(result.xDivs.length);
        validateDivisionCount(result.yDivs.length);

        // skip 8 bytes
        buffer.getInt();
        buffer.getInt();

        result.padding.left = buffer.getInt();
        result.padding.right = buffer.getInt();
        result.padding.top = buffer.getInt();
        result.padding.bottom = buffer.getInt();
        // skip 4 bytes
        buffer.getInt();
        
        // Division values come last, all x values before all y values. A chunk shorter than the
        // counts imply throws a BufferUnderflowException.
        readIntArray(result.xDivs, buffer);
        readIntArray(result.yDivs, buffer);

        return result;
    }
    
}
