/*
 * Wraps a response whose value lists Grade entries, each with its subjects.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class GradeBean extends BTBean {

	public Value value;

    public class Value {

        public List<Grade> subjectLv1List;

    }
}
