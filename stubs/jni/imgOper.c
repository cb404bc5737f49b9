/*
 * Stand-in for the maker's native image library imgOper (libimgOper.so, the JNI side of
 * com.obnotix.jni.ocr.segmentation.NativeOcrSegmentation), which can't be had.
 *
 * The callers pass the bitmap's pixels (4 bytes each, R G B A), its rows, its columns, 4 and 2.
 * blur_detection: a sharpness figure, 100 times the variance of the Laplacian of the grey picture
 * (neighbours `radius` pixels away) over the variance of the grey picture itself, so it tells how
 * sharp the edges are whatever the amount of writing: higher is sharper, a blurred picture gets a
 * low figure and a flat one 0.
 * disAdjustAngel: no tilt detection here, it answers 0 (no tilt found).
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jint JNICALL Java_com_obnotix_jni_ocr_segmentation_NativeOcrSegmentation_blur_1detection(
        JNIEnv *env, jclass cls, jbyteArray pixels, jint rows, jint cols, jint bytesPerPixel, jint radius)
{
    jsize length = pixels == NULL ? 0 : (*env)->GetArrayLength(env, pixels);
    long x, y, n = 0;
    double sum = 0, sum2 = 0, grey1 = 0, grey2 = 0, lapVar, greyVar;
    unsigned char *p;
    float *grey;

    if (rows <= 0 || cols <= 0 || bytesPerPixel < 3 || radius < 1
            || (long) rows * cols * bytesPerPixel > length) {
        return -1;
    }
    grey = malloc(sizeof(float) * rows * cols);
    if (grey == NULL) {
        return -1;
    }
    p = (unsigned char *) (*env)->GetByteArrayElements(env, pixels, NULL);
    if (p == NULL) {
        free(grey);
        return -1;
    }
    for (x = 0; x < (long) rows * cols; x++) {
        unsigned char *px = p + x * bytesPerPixel;
        grey[x] = 0.299f * px[0] + 0.587f * px[1] + 0.114f * px[2];
    }
    (*env)->ReleaseByteArrayElements(env, pixels, (jbyte *) p, JNI_ABORT);

    for (y = radius; y < rows - radius; y++) {
        for (x = radius; x < cols - radius; x++) {
            float *g = grey + y * cols + x;
            double lap = g[-radius] + g[radius] + g[-(long) radius * cols] + g[(long) radius * cols] - 4 * g[0];
            sum += lap;
            sum2 += lap * lap;
            grey1 += g[0];
            grey2 += (double) g[0] * g[0];
            n++;
        }
    }
    free(grey);
    if (n == 0) {
        return 0;
    }
    lapVar = sum2 / n - (sum / n) * (sum / n);
    greyVar = grey2 / n - (grey1 / n) * (grey1 / n);
    /* a flat picture (grey hardly varies) shows nothing sharp */
    return greyVar < 1 ? 0 : (jint) (100 * lapVar / greyVar);
}

JNIEXPORT jint JNICALL Java_com_obnotix_jni_ocr_segmentation_NativeOcrSegmentation_disAdjustAngel(
        JNIEnv *env, jclass cls, jbyteArray argb, jint rows, jint cols, jint bytesPerPixel, jint preferedArea)
{
    return 0;
}
