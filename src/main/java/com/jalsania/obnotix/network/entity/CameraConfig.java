/*
 * Camera settings with these defaults: best picture size 1200, upload without compression on Wi-Fi
 * turned on, old camera turned off.
 */
package com.jalsania.obnotix.network.entity;

public class CameraConfig {
    public int bestPictureSize = 1200;
    public boolean isUploadImageNoCompressInWifi = true;
    public boolean isUserOldCamera = false;

    public int getBestPictureSize(int defaultBestPictureSize){
        // Returns the larger of the two sizes: with 1200 stored, a default of 800 gives 1200 and a
        // default of 1600 gives 1600.
        if(bestPictureSize > defaultBestPictureSize){
            defaultBestPictureSize = bestPictureSize;
        }
        return defaultBestPictureSize;
    }
}
