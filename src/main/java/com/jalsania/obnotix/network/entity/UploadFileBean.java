/*
 * Response wrapper whose payload holds an uploaded file URL.
 */
package com.jalsania.obnotix.network.entity;

public class UploadFileBean extends BTBean {
    public UploadFileBean$Value value;
}
