/*
 * Holds one log line's text, display color and line limit.
 */
package unnamed;

import android.graphics.Color;

public final class LogEntry {

	/** 文本输出的颜色 */ private int color;
	/** 输出文本 */
	private String text;
	/** 限定输出的行数 */
	private int lineLimit;

	private static int defaultColor = Color.rgb(0x4A, 0xFF, 0x36);

	// FD FB A8
	public static final int colorYellow = Color.rgb(0xFD, 0xFB, 0xA8);
	// AA C6 F3
	public static final int colorBlue = Color.rgb(0xAA, 0xC6, 0xF3);

	public String getText() {
		return text;
	}

	/**
	 * 设置输出文本
	 */
	public void setText(String text) {
		// Null becomes the empty string, so LogStore can prefix a timestamp without a null check.
		this.text = text != null ? text : "";
	}

	/**
	 * 指定颜色的构造方法，行数固定限定为 1
	 */
	public LogEntry(String text, int lineLimit, int color) {
		this.setText(text);
		this.lineLimit = 1;
		this.color = color;
	}

	/** 普通打印构造方法 */
	public LogEntry(String text) {
		this.setText(text);
		this.lineLimit = Integer.MAX_VALUE;
		this.color = defaultColor;
	}

}
