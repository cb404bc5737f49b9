/*
 * Settings for blur verification: an on/off switch, a threshold and a maximum failure count, with
 * a readable toString.
 */
package com.jalsania.obnotix.network.entity;

public class BlurConfig {
    public boolean blurVerifySwitch;
    public int blurThreshold;
    public int blurMaxFailedTime;

    @Override
    public String toString() {
        return "BlurConfig [blurVerifySwitch=" + blurVerifySwitch
                + ", blurThreshold=" + blurThreshold
                + ", blurMaxFailedTime=" + blurMaxFailedTime + "]";
    }

    public static BlurConfig createDefault() {
        // Only the switch is set explicitly; the threshold and the maximum failure count keep the
        // int default of 0.
        BlurConfig defaultConfig = new BlurConfig();
        defaultConfig.blurVerifySwitch = false;
        return defaultConfig;
    }
}
