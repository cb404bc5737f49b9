/*
 * Plain holder of one mapping row: three ints with no behaviour.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Maps a bubble id and a direction to a player id.
 */
public class PlayerMappingBean$Player {

    public int bubbleId;
    public int direction;
    public int playerId;
}
