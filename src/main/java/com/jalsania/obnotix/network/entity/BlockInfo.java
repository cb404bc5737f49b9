/*
 * Holds a block's numeric id and its name.
 */
package com.jalsania.obnotix.network.entity;

public class BlockInfo {
    public int blockID;
    public String blockName;
}
