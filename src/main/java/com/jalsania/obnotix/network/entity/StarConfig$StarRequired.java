/*
 * Named requirement with an integer value that sorts by id.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

public class StarConfig$StarRequired implements Serializable, Comparable<StarConfig$StarRequired> {

    public int id;
    public String name;
    public int value;

    /**
     * Ascending by id. Comparing instead of subtracting means extreme ids cannot overflow.
     * Example: ids 2 and 5 give -1.
     */
    @Override
    public int compareTo(StarConfig$StarRequired another) {
        return id > another.id
                ? 1
                : (id < another.id
                ? -1
                : 0);
    }

}
