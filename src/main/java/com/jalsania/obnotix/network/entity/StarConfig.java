/*
 * Configuration for one star level: a name, a type code, a base-number range and a list of
 * requirements.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;
import java.util.List;

public class StarConfig implements Serializable, Comparable<StarConfig> {

    /**
     * Level codes rise from NO at 0 to GOLD at 3, so sorting by starType puts the lowest level
     * first.
     */
    public static final int NO = 0;
    public static final int BRONZE = 1;
    public static final int SLIVER = 2;
    public static final int GOLD = 3;

    private static final long serialVersionUID = -4110919282733499L;
    
    public String starName;
    public int starType;
    public int minBaseNumber;
    public int maxBaseNumber;
    public List<StarConfig$StarRequired> starRequireds; 

    /**
     * Orders configs by starType ascending, so Collections.sort on a list yields NO, BRONZE,
     * SLIVER, GOLD in that order. Explicit comparison avoids subtraction overflow.
     */
    @Override
    public int compareTo(StarConfig another) {
        return starType > another.starType
                ? 1
                : (starType < another.starType
                    ? -1
                    : 0);
    }
}
