/*
 * Reply whose value lists the player mapping rows, one for each bubble id and direction.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class PlayerMappingBean extends BTBean {

    public Value value;

    /**
     * Which player id goes with each bubble and direction.
     */
    public static class Value {

        public List<PlayerMappingBean$Player> players;
    }
}
