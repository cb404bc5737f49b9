/*
 * Thin CommonCordovaActivity subclass whose start wraps the url in an array and forwards it with
 * the title, false and 1; the immersive argument is not passed on.
 */
package com.jalsania.obnotix.eos.answer;

import android.content.Context;

import com.jalsania.obnotix.cordova.CommonCordovaActivity;

public class OcrAnswerCordovaActivity extends CommonCordovaActivity {
    public static void start(Context context, String title, String url, boolean immersive) {
        start(context, title, false, new String[]{url}, 1);
    }
}
