package com.jalsania.obnotix.network.entity;

/**
 * A voice clip: its url and its length in seconds.
 */
public class Voice {

    public String voiceUrl;
    public int voiceSeconds;
}
