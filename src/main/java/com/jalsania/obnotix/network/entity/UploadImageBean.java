/*
 * Response wrapper whose payload holds an uploaded picture URL.
 */
package com.jalsania.obnotix.network.entity;

public class UploadImageBean extends BTBean {
    public UploadImageBean$Value value;
}
