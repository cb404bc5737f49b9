/*
 * Holds the list of scroll messages.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;

public class TScrollBean {
    public ArrayList<TScrollBean$Msg> msgs;
}
