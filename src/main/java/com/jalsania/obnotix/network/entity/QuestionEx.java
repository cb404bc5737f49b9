/*
 * Mixes server fields (content, imgUrl, status) with local sending fields (state, the error text
 * and a Bitmap), so one object can stand for both loaded and pending items.
 */
package com.jalsania.obnotix.network.entity;

import android.graphics.Bitmap;

/**
 * 追加提问: extra text or a picture added to a question. state is the local sending state: 0
 * sending, 1 nothing to show, 2 failed with resend, 3 failed with the message in
 * noneNetworkErrorMsg. Items loaded from the server start at 1.
 */
public class QuestionEx {

    public String content;
    public String imgUrl;
    public int status;

    public int state = 1;
    public String noneNetworkErrorMsg;
    public Bitmap localBitmap;
}
