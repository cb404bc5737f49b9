/*
 * Receives the position of each newly selected OCR result page.
 */
package unnamed;

public interface OcrPageListener {
    void onPageSelected(int position);
}
