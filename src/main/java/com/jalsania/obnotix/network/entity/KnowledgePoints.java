/*
 * Pairs a knowledge point's name with its analysis text.
 */
package com.jalsania.obnotix.network.entity;

/**知识点*/
public class KnowledgePoints {

	public String knowledgeName;
	/**答案部分传入*/
	public String knowledgeAna;

}
