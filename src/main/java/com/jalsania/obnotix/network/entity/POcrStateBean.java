/*
 * Reply whose value holds a single int state for a photo's recognition.
 */
package com.jalsania.obnotix.network.entity;

public class POcrStateBean extends BTBean {

    public Value value;

    /**
     * Recognition state of a photo: 1 still running, 2 done.
     */
    public static class Value {

        public int state;
    }
}
