/*
 * Payload carrying the picture URL returned after an image upload.
 */
package com.jalsania.obnotix.network.entity;

public class UploadImageBean$Value {
    final UploadImageBean uploadImageBean;

    public UploadImageBean$Value(UploadImageBean uploadImageBean) {
        this.uploadImageBean = uploadImageBean;
    }

    public String picUrl;
}
