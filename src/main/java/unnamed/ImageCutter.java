/*
 * Carries out the two cut-service calls. cutImage picks a decode sample size that fits the app's
 * memory class, decodes the file with it, scales to the requested width, rotates by rotation, and
 * crops the visible rectangle while turning it by rotate. It then writes the JPEG over the source
 * at quality 100 and to a second path at 80. Each step recycles the bitmap it consumed, and the
 * final one is kept for detectBlur, which copies its pixels into a native blur detector.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.CutService;
import com.obnotix.jni.ocr.segmentation.NativeOcrSegmentation;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageCutter extends CutServiceStub {
    
    /** 裁切后的Bitmap */
    private Bitmap bitmap;

    public ImageCutter(CutService service) {}
    
    @Override
    public CutResult cutImage(String srcPath, int srcWidth, int srcHeight, int left, int top, int visualWidth,
            int visualHeight, float rotate, int rotation, int width, String orgenUrl) {

        /* 强制GC 以便释放上次的Bitmap */
        System.gc();

        final int inSampleSize = findSampleSize(srcPath, 1, width, rotation);

        // 采样缩放
        Bitmap img = decodeSampled(srcPath, inSampleSize);
        // 缩放, 旋转, 裁切并保存
        boolean failed = saveCutImage(srcPath, srcWidth, left, top, visualWidth, visualHeight, rotation, width, rotate,
                img, orgenUrl);

        // The sample size is returned even when saving failed.
        return new CutResult(failed, inSampleSize);
    }

    /**
     * 获取合适的缩放比例
     * @param requestWidth
     * @param rotation
     * @return
     */
    private int findSampleSize(final String srcPath, int sampleSize, int requestWidth,
            int rotation) {
        // Each pass decodes only the bounds at the current sample size, computes the scaled and
        // rotated rectangles, and adds 1 to the sample size until free memory covers the larger
        // estimate. Example: a 4000x3000 file with width 1000 and rotation 90 gives 1000x750, then
        // 750x1000, and estimates of (12,000,000+750,000)*4 = 51,000,000 and 6,000,000 bytes. With
        // 40 MB free this fails; at sample size 2 (2000x1500) the estimate falls to 15,000,000 and
        // fits.
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        for (;;) {
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = sampleSize;
            BitmapFactory.decodeFile(srcPath, opts);

            // 压缩后yasuo图片大小,和旋转后的图片大小, 超出内存就增加压缩比再试试
            RectF page = new RectF(0, 0, opts.outWidth, opts.outHeight);
            RectF scaled = page;
            RectF rotated;
            {

                // Scaling is uniform, so a 4000x3000 page at width 1000 becomes 1000x750; narrower
                // pages are left as they are.
                if (page.width() > requestWidth) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(requestWidth * 1f / page.width(), requestWidth * 1f / page.width());

                    RectF temp = new RectF();
                    matrix.mapRect(temp, page);
                    scaled = temp;
                }
                rotated = scaled;
                if (rotation != 0) {
                    Matrix rotateMatrix = new Matrix();
                    // Rotating about the centre yields the bounding box, so 90 or 270 swaps width
                    // and height.
                    rotateMatrix.setRotate(rotation, scaled.centerX(), scaled.centerY());
                    RectF temp = new RectF();
                    rotateMatrix.mapRect(temp, scaled);
                    rotated = temp;
                }
            }

            // 检查是否可以接纳
            long intrinsicSize = estimateMemory(page, scaled);
            long rotationSize = estimateMemory(scaled, rotated);
            boolean outOfMenory = (getCurrentMemory()
                    - Math.max(intrinsicSize, rotationSize)) < 0;
            if (outOfMenory) {
                sampleSize++;
            } else {
                break;
            }
        }
        return sampleSize;
    }

    private static long getCurrentMemory() {
        ActivityManager systemService = (ActivityManager) Core.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = systemService.getMemoryClass();
        
        // The memory class is in megabytes; shifting by 20 gives bytes, so 128 becomes
        // 134,217,728, and the heap in use is subtracted from that.
        int maxMemory = memoryClass << 20;
        // 计算当前已使用内存
        long usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        return maxMemory - usedMemory;
    }

    /** 估算两张图片同时占用的内存 */
    private static int estimateMemory(RectF page, RectF other) {
        return (int) (page.width() * page.height() + other.width() * other.height()) * 4;// ARGB
    }

    /**
     * 裁切图片
     */
    private boolean saveCutImage(String srcPath, int srcWidth, int left, int top, int visualWidth, int visualHeight,
            int rotation, int width, float rotate, Bitmap img, String orgenUrl) {

        try {
            // A step that makes a new bitmap recycles its input, so img may not be usable afterwards.
            img = scaleBitmap(width, img);

            img = rotateBitmap(rotation, img);

            img = cropBitmap(srcWidth, left, top, visualWidth, visualHeight, img, rotate);
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
        bitmap = img;

        // The source file is overwritten at quality 100 and the copy is written at 80; the result
        // reports failure only when both writes fail.
        boolean srcWriteFailed = writeJpeg(srcPath, img, 100);
        boolean copyWriteFailed = writeJpeg(orgenUrl, img, 80);
        
        return srcWriteFailed && copyWriteFailed;
    }

    /**
     * 压缩图片到指定大小
     * @param requestWidth
     *            可接受的最大宽度
     * @param bitmap
     *            源文件
     */
    private static Bitmap scaleBitmap(int requestWidth, Bitmap bitmap)  {
        try {
            {
                // 宽度大于requestWidth 按比例缩小
                if (bitmap.getWidth() > requestWidth) {
                    float scale = requestWidth * 1f / bitmap.getWidth();
                    Bitmap temp = Bitmap.createScaledBitmap(bitmap, requestWidth, (int) (scale * 1f * bitmap.getHeight()),
                            false);
                    bitmap.recycle();
                    bitmap = temp;

                    // 强制GC 以便释放上次的Bitmap
                    System.gc();
                }
            }
        } catch (Throwable t) {
            RuntimeException ex = new RuntimeException("cai jian  tu pian  yasuo");
            ex.initCause(t);
            throw ex;
        }
        return bitmap;
    }

    /** 裁切Bitmap */
    private static Bitmap cropBitmap(int srcWidth, int left, int top, int visualWidth, int visualHeight, Bitmap bitmap,
            float rotate) {
        Bitmap result = null;
        try {
            // The crop coordinates are in a frame srcWidth wide. A 1080-wide bitmap with srcWidth
            // 720 gives 1.5, so left 100 becomes 150 and visualWidth 400 becomes 600; the same
            // factor serves the height.
            float scaleWidth = (float) (bitmap.getWidth() * 1.0 / srcWidth);

            // 裁切(先旋转, 再根据拖动情况 切边)
            Matrix mt = new Matrix();
            // The rotate angle turns only the cropped region, through createBitmap's matrix.
            mt.setRotate(rotate);
            result = Bitmap.createBitmap(bitmap, (int) (left * scaleWidth), (int) (top * scaleWidth),
                    (int) (visualWidth * scaleWidth), (int) (scaleWidth * visualHeight), mt, false);
            return result;
        } catch (Throwable t) {
            RuntimeException ex = new RuntimeException("cai jian  tu pian caijian guocheng ");
            ex.initCause(t);
            throw ex;
        } finally {
            /* 强制GC 以便释放上次的Bitmap */
            if (result != bitmap) {
                bitmap.recycle();
            }
            System.gc();
        }
    }

    /** 旋转Bitmap */
    private static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        // With rotation 0, the input is returned without a copy.
        if (rotation != 0) {
            Matrix mt;
            try {
                mt = new Matrix();
                mt.setRotate(rotation);
                Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mt, false);// 旋转图片
                bitmap.recycle();

                // 强制GC 以便释放上次的Bitmap
                System.gc();
                bitmap = temp;
            } catch (Throwable t) {
                RuntimeException ex = new RuntimeException("cai jian  tu pian xuan zhuan");
                ex.initCause(t);
                throw ex;
            }
        }
        return bitmap;
    }

    /** 解码采样 */
    private static Bitmap decodeSampled(final String srcPath, final int inSampleSize) {
        Bitmap img;
        try {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = inSampleSize;
            opts.inJustDecodeBounds = false;
            // decodeFile returns null for an undecodable file without throwing; only a thrown
            // error, such as OutOfMemoryError, reaches the fallback.
            img = BitmapFactory.decodeFile(srcPath, opts);
        } catch (Throwable e) {
            img = AppUtils.decodeBitmap(srcPath, 512);
            e.printStackTrace();
        }
        return img;
    }

    /** 把Bitmap写入磁盘, 写入出错时返回true */
    private static boolean writeJpeg(String path, Bitmap bitmap, int quality) {
        boolean flag = false;
        {
            ByteArrayOutputStream baos = null;
            FileOutputStream fos = null;
            try {
                baos = new ByteArrayOutputStream();
                // The JPEG is compressed into memory before the file is written in one call; any
                // Throwable marks the write as failed, and close errors are only printed.
                fos = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                fos.write(baos.toByteArray());
            } catch (Throwable t) {
                Log.d("CutService", "is error");
                flag = true;
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    @Override
    public CutConfig detectBlur() {
        
        CutConfig cutConfig = new CutConfig();
        try {
            System.out.println("isBlur begin");
            long t = System.currentTimeMillis();
            // Four bytes per pixel; copyTime measures this copy, and detectTime measures the
            // native call, which takes the height before the width.
            ByteBuffer buf = ByteBuffer.allocate(this.bitmap.getHeight() * this.bitmap.getWidth() * 4);
            this.bitmap.copyPixelsToBuffer(buf);
            byte[] byteArray = buf.array();
            long t1 = System.currentTimeMillis();

            Log.i("QuestionActivity", "array" + byteArray.length + ", t=" + (t1 - t));
            int blurValue = NativeOcrSegmentation.blur_detection(byteArray, bitmap.getHeight(), bitmap.getWidth(), 4, 2);
            long t2 = System.currentTimeMillis();
            cutConfig.copyTime = (t1 - t);
            cutConfig.detectTime = (t2 - t1);
            cutConfig.blurSize = blurValue;
            cutConfig.byteLength = byteArray.length;
            cutConfig.argbLength = byteArray.length * 4;
            cutConfig.height = bitmap.getHeight();
            cutConfig.width = bitmap.getWidth();
            System.out.println("isBlur end");
        } catch (Throwable t) {
            // Any failure, including a null bitmap before the first successful cut, yields a fresh
            // default CutConfig and discards partial values.
            cutConfig = new CutConfig();
        }
        return cutConfig;
    }
}
