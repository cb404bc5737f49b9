/*
 * Reply to a photo search. Its value holds the searched photo's record and the list of hits. Each
 * hit carries an id, a type and its OcrSysQa data. All fields are private and have only getters,
 * so this code reads the reply but never changes it. getSysQas can return null, so callers must
 * check it before iterating.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * Result of a photo search: the photo record and the questions found for it.
 */
public class EosResultBean extends BTBean {

    public Value value;

    public static class Value {

        private PhotographRecord photographRecord;
        private List<OcrResult> sysQas;

        public PhotographRecord getPhotographRecord() {
            return photographRecord;
        }

        /**
         * May be null when nothing was found.
         */
        public List<OcrResult> getSysQas() {
            return sysQas;
        }
    }

    /**
     * The searched photo.
     */
    public static class PhotographRecord {

        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * One search hit. type 0 is a system question whose options and answers are joined for
     * display.
     */
    public static class OcrResult {

        private String id;
        /**
         * Only 0 is singled out in this code. Other values carry no meaning here.
         */
        private int type;
        private OcrSysQa data;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public OcrSysQa getData() {
            return data;
        }
    }
}
