/*
 * Turns a small HTML-like markup into RenderElement objects, then breaks them into lines of a
 * given width. parse walks the string tag by tag: text between tags becomes TextSegment objects
 * carrying the em, sub and sup bits kept in style. Known tags such as br, img, table, frm, bitmap,
 * font and p become their own elements, most of them by consuming everything up to their closing
 * tag. layout then fills lines left to right, tracking used width in lineWidth and splitting text
 * that does not fit. Both methods keep their state in fields, so one instance should serve one
 * call at a time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分析HTML不同标签返回不同的渲染元素
 */
public final class RichTextParser {

    // 当前样式标记
    private int style = 0;

    //文字画笔
    private Paint paint;

    //文字大小
    private int textSize;

    //二维列表，保存所有行
    private ArrayList<List<RenderElement>> lines;
    /**
     * The line being filled; it belongs to lines once endLine runs.
     */
    private List<RenderElement> currentLine;
    /**
     * Width used so far on currentLine. layout does not reset it; it starts at zero because
     * endLine zeroes it, and each layout over a non-null list ends with endLine.
     */
    private int lineWidth;

    /**
     * textSize is used for every measurement and, in layout, as the assumed width of one
     * character.
     */
    public RichTextParser(Paint paint, int textSize) {
        this.paint = paint;
        this.textSize = textSize;
    }

    /**
     * listener goes to UrlImageCell.loadUrl and TableRenderer; bitmapMap supplies bitmaps for
     * bitmap tags by key and is also handed to tables.
     */
    public final List<RenderElement> parse(String html, RefreshListener3 listener, Map<String, Bitmap> bitmapMap) {
        // 解析出的元素
        List<RenderElement> elements = new LinkedList<RenderElement>();

        // Null or empty input yields a one-element list holding an EmptyImageCell.
        if (TextUtils.isEmpty(html)) {
            elements.add(new EmptyImageCell());
            return elements;
        }
        // 重置状态
        style = 0;
        // 文本长度
        int html_size = html.length();
        // 默认从文本的首部，即0开始解析
        int position = 0;
        // 直到所有的文本解析完毕
        while (position < html_size) {
            // 先找<
            int tagstart = html.indexOf('<', position);
            // With no '<' left, the rest, such as "b" in "a<br>b", becomes one segment and parsing
            // stops.
            if (tagstart < 0) {
                // 后面没有<了，剩下的整个作为普通文本
                TextSegment segment = new TextSegment(style);
                segment.measure(html.substring(position), textSize, paint);
                elements.add(segment);
                // 退出解析
                break;
            } else if (tagstart != position) {
                // 标签前的正文部分
                TextSegment segment = new TextSegment(style);
                segment.measure(html.substring(position, tagstart), textSize, paint);
                elements.add(segment);
                // 步进到接续的标签
                position = tagstart;
                // The next pass finds the '<' at position itself, so the tag handling below always
                // starts at a '<'.
                continue;
            }
            // html[position]='<'
            position++;
            int tagend = html.indexOf('>', position);
            if (tagend < 0) {
                // 标签没结束，剩下的整个作为普通文本
                TextSegment segment = new TextSegment(style);
                // position - 1 includes the '<', so "a<b" gives segments "a" and "<b".
                segment.measure(html.substring(position - 1), textSize, paint);
                elements.add(segment);
                // 退出解析
                break;
            }
            // Tag names are matched exactly and case-sensitively, so <BR> is not a line break and
            // ends up as literal text.
            String tagstr = html.substring(position, tagend);
            position = tagend + 1;

            if (TextUtils.isEmpty(tagstr)) {
                continue;
            } else if ("br".equals(tagstr) || "br/".equals(tagstr) || "br /".equals(tagstr)) {
                elements.add(new LineBreakElement(style, textSize));
            } else if ("blank/".equals(tagstr)) {
                TextSegment segment = new TextSegment(style);
                segment.measure("_____", textSize, paint);
                elements.add(segment);
            } else if ("blank".equals(tagstr)) {

                // <blank> gives five underscores only when </blank> follows at once, skipping its
                // 8 characters; otherwise the tag is dropped, and a later </blank> shows as text.
                if (html.startsWith("</blank>", position)) {
                    TextSegment segment = new TextSegment(style);
                    segment.measure("_____", textSize, paint);
                    position += 8;
                    elements.add(segment);
                }
            } else if (tagstr.startsWith("img")) {
                // The source runs from the first "http" to the next double quote; with no "http",
                // or no double quote after it, no element is added.
                int srcstart = tagstr.indexOf("http");
                int srcend = tagstr.indexOf("\"", srcstart);
                if (srcstart >= 0 && srcend >= 0) {
                    UrlImageCell imageCell = new UrlImageCell(style);
                    imageCell.loadUrl(tagstr.substring(srcstart, srcend), listener);
                    elements.add(imageCell);
                }
            } else if (tagstr.startsWith("table")) {
                // Everything up to the first </table> goes unparsed to TableRenderer along with
                // this parser, and position skips the 8-character closing tag; without a closing
                // tag, the tag is dropped.
                int blankstart = html.indexOf("</table>", position);

                if (blankstart != -1) {
                    String tablehtml = html.substring(position, blankstart);

                    elements.add(new TableRenderer(tablehtml, this, paint, listener, style, bitmapMap));
                    position = 8 + blankstart;
                    continue;
                }

            } else if (tagstr.equals("frm")) {
                // Formula text up to </frm> goes to FormulaImageCell, and position skips the
                // 6-character closing tag; without one, the tag is dropped.
                int blankstart = html.indexOf("</frm>", position);

                if (blankstart != -1) {
                    FormulaImageCell imageCell = new FormulaImageCell(style);
                    imageCell.loadFormula(html.substring(position, blankstart), paint, textSize);
                    elements.add(imageCell);
                    position = blankstart + 6;
                    continue;
                }

            } else if (tagstr.startsWith("bitmap")) {
                boolean zoomable = false;
                // Reads the value of zoomable in single or double quotes; only the exact value
                // true enables zooming.
                Pattern pattern = Pattern.compile("(?<=zoomable=['\"]).*?(?=['\"])");
                Matcher matched = pattern.matcher(tagstr);
                if (matched.find()) {
                    String value = matched.group();
                    if ("true".equals(value)) {
                        zoomable = true;
                    } else {
                        zoomable = false;
                    }
                }
                int blankstart = html.indexOf("</bitmap>", position);

                if (blankstart != -1) {
                    // The text between the tags is the map key. bitmapMap must be non-null and
                    // hold that key, since BitmapElement reads the bitmap's size when built.
                    // position then skips the 9-character </bitmap>.
                    String key = html.substring(position, blankstart);
                    Bitmap bitmap = bitmapMap.get(key);
                    BitmapElement element = new BitmapElement(blankstart, bitmap, zoomable);
                    elements.add(element);
                    position = blankstart + 9;
                    continue;

                }
            } else if (tagstr.startsWith("font")) {
                int endBlankstart = html.indexOf("</font>", position);
                if (endBlankstart >= 0) {
                    int color = 0xff000000;
                    Pattern pattern = Pattern.compile("(?<=color=['\"]).*?(?=['\"])");
                    Matcher matched = pattern.matcher(tagstr);
                    if (matched.find()) {
                        String value = matched.group();

                        try {
                            // The last six characters of the value are read as RR, GG and BB hex,
                            // so "#1a2b3c" gives rgb(26, 43, 60); a shorter or non-hex value
                            // leaves the default opaque black.
                            int r = Integer
                                    .decode("0x" + value.substring(value.length() - 6, value.length() - 4)).intValue();
                            int g = Integer
                                    .decode("0x" + value.substring(value.length() - 4, value.length() - 2)).intValue();
                            int b = Integer
                                    .decode("0x" + value.substring(value.length() - 2, value.length())).intValue();
                            color = Color.rgb(r, g, b);
                        } catch (NumberFormatException | IndexOutOfBoundsException ignored) {
                        }
                    }

                    float size = paint.getTextSize();
                    pattern = Pattern.compile("(?<=size=['\"]).*?(?=['\"])");
                    matched = pattern.matcher(tagstr);
                    if (matched.find()) {
                        String value = matched.group();
                        try {
                            size = Integer.parseInt(value);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    TextStyle set = new TextStyle(paint);
                    set.color = color;
                    set.textSize = size;
                    FontStyle fontStyle = new FontStyle();
                    fontStyle.color = set.color;
                    // The segment gets the color through FontStyle and is measured with textSize;
                    // its text up to </font> is taken as is, so tags inside it are not parsed.
                    TextSegment segment = new TextSegment(style, fontStyle);
                    segment.measure(html.substring(position, endBlankstart), textSize, paint);
                    elements.add(segment);
                    position = endBlankstart + 7;
                    continue;
                }

            } else if (tagstr.startsWith("p")) {
                int pendBlankstart = html.indexOf("</p>", position);

                if (pendBlankstart != -1) {
                    TextSegment segment = new TextSegment(style);
                    // Paragraph text gets two leading spaces and, as with font, inner tags stay
                    // raw text; any tag whose name starts with p reaches this branch.
                    segment.measure("  " + html.substring(position, pendBlankstart), textSize, paint);
                    position = pendBlankstart + 4;
                    elements.add(segment);
                    continue;
                }

            } else {
                boolean parsed = false;
                if ("em".equals(tagstr)) {
                    // Style bits are em 1, sub 2 and sup 4. They are set and cleared, not counted,
                    // so in <sub><sub>x</sub>y</sub> the y no longer has the sub bit.
                    style |= 1;
                    parsed = true;
                } else if ("sub".equals(tagstr)) {
                    style |= 2;
                    parsed = true;
                } else if ("sup".equals(tagstr)) {
                    style |= 4;
                    parsed = true;
                } else if ("/em".equals(tagstr)) {
                    style &= ~1;
                    parsed = true;
                } else if ("/sub".equals(tagstr)) {
                    style &= ~2;
                    parsed = true;
                } else if ("/sup".equals(tagstr)) {
                    style &= ~4;
                    parsed = true;
                }

                if (!parsed) {
                    if (TextUtils.isEmpty(tagstr)) {

                    } else if ("u".equals(tagstr) || "/u".equals(tagstr) || tagstr.startsWith("div")
                            || "/div".equals(tagstr) || "b".equals(tagstr) || "/b".equals(tagstr) || "i".equals(tagstr)
                            || "/i".equals(tagstr)) {
                        // 忽略的标签
                    } else {
                        // 解析标签不匹配，把它当成普通文本处理
                        TextSegment segment = new TextSegment(style);
                        segment.measure("<", textSize, paint);
                        elements.add(segment);
                        // Unknown tags are shown literally: after the "<" segment, position steps
                        // back to just after the '<', so the tag text is read as ordinary text.
                        // For "<xyz>ab", position goes from 5 back to 1, giving "<" and then
                        // "xyz>ab".
                        position -= tagstr.length() + 1;
                        continue;
                    }
                }
            }
        }
        return elements;
    }

    /**
     * 按给定宽度把元素分行，放不下的文本片段会被切分
     */
    public final List<List<RenderElement>> layout(List<RenderElement> elements, int contentWidth) {
        // The returned list is this field itself; the next layout call replaces it with a new one.
        lines = new ArrayList<List<RenderElement>>();
        currentLine = new ArrayList<RenderElement>();
        // Null elements give one line holding an EmptyImageCell; an empty list gives one empty
        // line.
        if (elements != null) {
            // 对所有元素进行换行分析
            int size = elements.size();
            // size is bumped when a split inserts the remainder right after the current element,
            // so the loop visits it next; this changes the caller's list, which must accept
            // insertions.
            for (int i = 0; i < size; i++) {
                RenderElement element = elements.get(i);
                // onLayout runs before the width is read, so elements that size themselves to the
                // content width are measured first.
                element.onLayout(contentWidth);
                int remain = contentWidth - lineWidth;

                if (element.getWidth() > remain) {
                    // 当前行放不下这个元素
                    if (element instanceof TextSegment) {
                        //如果剩余宽度可以显示零个以上的字符，那么对这个文本片段进行切分
                        int wantedCount = remain / textSize;

                        String content = ((TextSegment) element).getText();
                        // No character fits, so the whole segment moves to a new line, unsplit
                        // even if it is wider than that line.
                        if (wantedCount <= 0) {
                            //放到下一行
                            endLine();
                            currentLine.add(element);
                            lineWidth += element.getWidth();
                        } else if (wantedCount >= content.length()) {
                            currentLine.add(element);
                            lineWidth += element.getWidth();
                            endLine();
                        } else {
                            // 被切开的部分，构建一个新的段落
                            int cutindex = wantedCount;
                            TextSegment laterSegment = new TextSegment(element.getFlags());
                            laterSegment.measure(content.substring(cutindex, content.length()), textSize, paint);
                            elements.add(i + 1, laterSegment);
                            size += 1;
                            // 本体缩水到切开的大小保存进入当前行
                            ((TextSegment) element).measure(content.substring(0, cutindex), textSize, paint);
                            currentLine.add(element);
                            endLine();
                        }
                    } else {
                        // 本行放不下了，只能在下一行放
                        endLine();
                        // An element at least as wide as a full line gets a line to itself, which
                        // ends at once.
                        if (element.getWidth() >= contentWidth) {
                            // 新的一行都放不下，只能单独占一行
                            currentLine.add(element);
                            endLine();
                        } else {
                            // 下一行能容纳
                            currentLine.add(element);
                            lineWidth += element.getWidth();
                        }
                    }
                } else {
                    // 当前行的剩余宽度>=所需要宽度
                    // 直接把元素插入就好
                    lineWidth += element.getWidth();
                    currentLine.add(element);
                }

                if (element instanceof LineBreakElement) {
                    // 换行符的话，立即结束
                    endLine();
                }
            }
            // The last line is added even when empty, so elements ending in a line break give a
            // trailing empty line.
            endLine();
        } else {
            currentLine.add(new EmptyImageCell());
            lines.add(currentLine);
        }
        return lines;
    }

    /**
     * Adds currentLine even when empty, then starts a fresh list, since lines keeps a reference to
     * the finished one.
     */
    private void endLine() {
        lines.add(currentLine);
        // 重置当前行的数据
        lineWidth = 0;
        currentLine = new ArrayList<RenderElement>();
    }
}
