/*
 * One bubble entry: its numeric id and the bean that owns it.
 */
package com.jalsania.obnotix.network.entity;

public class BubbleBean$Bubble {

        public int id;
        final BubbleBean owner;

        public BubbleBean$Bubble(BubbleBean owner) {
            this.owner = owner;
        }

    }
