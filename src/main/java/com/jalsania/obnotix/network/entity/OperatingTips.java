/*
 * Describes one tip: an id, ticker and content text, three TextAndColor parts for title, content
 * and button, and a Destination with a URL and title. The class implements Serializable.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;

public class OperatingTips implements Serializable{
	/**
	 * A fixed id keeps serialized forms readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1703482837486376312L;
	public int id;
	public String ticker;
	public String contentText;
	public TextAndColor title;
	public TextAndColor content;
	public TextAndColor buttonTitle;
	public Destination destination;

    /**
     * An inner, non-static class, so serializing a Destination also writes its enclosing
     * OperatingTips.
     */
    public class Destination implements Serializable {
		private static final long serialVersionUID = 1936261957231642242L;
		public String URL;
		public String title;
	}
    
}
