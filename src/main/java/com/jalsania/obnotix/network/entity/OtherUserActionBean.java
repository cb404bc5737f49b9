/*
 * Wraps a response whose value lists another user's History entries under track. Each entry has
 * question and answer ids, content, image, status, course, grade, submit time and support and
 * answer counts.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class OtherUserActionBean extends BTBean {

	public Value value;

	public class Value{

        public List<History> track;

	}

	/**
	 * An inner, non-static class, so each History is tied to an enclosing OtherUserActionBean
	 * instance.
	 */
	public class History {
        public String id;

		public String qId;

		public int aId;

        public String content;

		public String imgUrl;

		public String uId;

		public int status;

		public int course;

		public int grade;

		public long submitTime;

		public String submitTimeString;

		public int supportNum;

		public int answerNum;

        public boolean isSupported;
	}

}
