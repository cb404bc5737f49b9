/*
 * Serializable pairing of a text with an integer color.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

public class TextAndColor implements Serializable {

    private static final long serialVersionUID = 8126440296813181257L;
    public int color;
    public String text;

}
