package com.jalsania.obnotix.ranking;

/**
 * The ranking list on screen: its id on the server, as ranking requests and reports name it.
 */
public final class RankingData {
	public int id;
}
