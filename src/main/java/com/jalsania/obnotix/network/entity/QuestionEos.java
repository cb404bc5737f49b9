/*
 * Read-only view of a question asked from a photo search. value holds the question as WenTi, the
 * system questions found for it, and whether it has been evaluated. No class here has setters, so
 * the data can only be read. WenTi carries a smaller set of fields than Question, and like
 * Question it shows adwardWendou unchanged as the shown reward.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * A question asked from a photo search, with the system questions found for it.
 */
public class QuestionEos extends BTBean {

    public Value value;

    public static class Value {

        private WenTi wenTi;
        private List<OcrSysQa> ocrSysQa;
        /**是否已评价*/
        private Boolean isEvaluated;

        public WenTi getWenTi() {
            return wenTi;
        }

        public List<OcrSysQa> getOcrSysQa() {
            return ocrSysQa;
        }

        public Boolean getIsEvaluated() {
            return isEvaluated;
        }
    }

    /**
     * 问题
     */
    public static class WenTi {

        private String id;
        private String content;
        private String imgUrl;
        private int grade;
        private int course;
        private String submitTimeString;
        private int answerNum;
        /**悬赏问豆数*/
        private int adwardWendou;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getGrade() {
            return grade;
        }

        public int getCourse() {
            return course;
        }

        public String getSubmitTimeString() {
            return submitTimeString;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        /**
         * The reward shown beside the question.
         */
        public int getShownWendouNum() {
            return adwardWendou;
        }
    }
}
