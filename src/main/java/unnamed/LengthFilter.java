/*
 * InputFilter that caps an editable's length at maxLength chars (1000 by default). It trims or
 * rejects inserted text and shows a toast when no room is left.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;

/**
 * 输入长度限制器
 */
public final class LengthFilter implements InputFilter {

    /** 默认长度 */
    private static int defaultLength = 1000;

    /** 最大长度 */
    private int maxLength = 0;

    /**
     * 限制默认的长度
     */
    public LengthFilter() {
        maxLength = defaultLength;
    }

    /**
     * 限制自定义的长度
     *
     * @param length 长度
     */
    public LengthFilter(int length) {
        maxLength = length;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned destination, int destStart, int destEnd) {
        CharSequence ch = null;
        // Room is the limit minus the text that stays after the edit. With maxLength 10, a 9-char
        // field and a 1-char selection being replaced, spaceCount is 10 - (9 - 1) = 2.
        int spaceCount = maxLength - (destination.length() - (destEnd - destStart));
        if (spaceCount <= 0) {
            String str = String.format(Core.getInstance().getString(com.ccxz.dadsa.R.string.warning_content_limit, maxLength));
            Toast.makeText(Core.getInstance(), str, Toast.LENGTH_SHORT).show();
            // Returning empty text rejects the whole insertion.
            ch = "";
        } else if (spaceCount >= end - start) {
            // null tells the framework to accept the source unchanged.
            ch =  null;
        } else {
            int keepCount = spaceCount + start;
            // If the cut would split a surrogate pair, the high surrogate is dropped too. When
            // that leaves nothing to keep, empty text is returned.
            if (Character.isHighSurrogate(source.charAt(keepCount - 1)) && --keepCount == start) {
                ch = "";
            } else {
                ch = source.subSequence(start, keepCount);
            }
        }
        return ch;
    }
}
