/*
 * Payload carrying the URL of an uploaded file.
 */
package com.jalsania.obnotix.network.entity;

public class UploadFileBean$Value {

    final UploadFileBean uploadFileBean;

    public UploadFileBean$Value(UploadFileBean uploadFileBean) {
        this.uploadFileBean = uploadFileBean;
    }

    public String fileUrl;
}
