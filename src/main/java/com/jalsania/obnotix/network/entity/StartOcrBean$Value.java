/*
 * Payload carrying the photographRecordId returned when OCR starts.
 */
package com.jalsania.obnotix.network.entity;

public class StartOcrBean$Value {
    final StartOcrBean startOcrBean;

    public StartOcrBean$Value(StartOcrBean startOcrBean) {
        this.startOcrBean = startOcrBean;
    }

    public String photographRecordId;
}
