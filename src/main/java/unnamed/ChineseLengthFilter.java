package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;

/**
 * 解决中文、英文、表情混合输入的InputFilter
 */
public final class ChineseLengthFilter implements InputFilter {

    /** 默认长度 */
    private static int defaultLength = 1000;

    /** 最大长度 */
    private int maxLength = 0;

    /**
     * 使用默认的长度限制
     */
    public ChineseLengthFilter() {
        maxLength = defaultLength;
    }

    /**
     * 使用固定为900的长度限制
     *
     * @param maxLength 未使用
     */
    public ChineseLengthFilter(int maxLength) {
        // The argument is ignored; this constructor always sets the limit to 900.
        this.maxLength = 900;
    }

    /**
     * Counts the room left in bytes of the platform default charset, so a multi-byte character
     * uses more than one unit of the limit.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence ch;
        // Room = limit minus the bytes of the text that stays after the replaced range. Note that
        // the replaced range is subtracted in chars, not bytes.
        int spaceBytes = maxLength - (dest.toString().getBytes().length - (dend - dstart));
        if (spaceBytes <= 0) {
            String str = String.format(Core.getInstance().getString(com.ccxz.dadsa.R.string.warning_chinese_content_limit, maxLength));
            Toast.makeText(Core.getInstance(), str, Toast.LENGTH_SHORT).show();
            ch = "";
        } else if (spaceBytes >= end - start) {
            ch = null;
        } else {
            // The cut point uses the byte room as a char count, so it stays within the pasted text
            // and keeps no more chars than the byte room allows.
            int keepCount = spaceBytes + start;
            // Drops a trailing high surrogate so a surrogate pair is never split; if nothing would
            // be left, nothing is inserted.
            if (Character.isHighSurrogate(source.charAt(keepCount - 1)) && --keepCount == start) {
                ch = "";
            } else {
                ch = source.subSequence(start, keepCount);
            }
        }
        return ch;
    }
}
