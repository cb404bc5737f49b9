/*
 * Holds one found question. Most fields can only be read, but the question text, the joined answer
 * and the collected mark have setters, so these three are the parts that display code can change.
 * The answers list keeps the separate answer parts, and answer keeps the single joined string.
 * answer has a setter and no getter in this class.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * A system question found by a photo search, with its options, answers and analysis. The
 * encrypted ids name the question when it is collected or reported.
 */
public class OcrSysQa {

    private String encryptId;
    private String encryptWenTiId;
    private String question;
    private List<String> options;
    private List<String> answers;
    /**answers拼接后的答案*/
    private String answer;
    private String analysis;
    private boolean collected;

    public String getEncryptId() {
        return encryptId;
    }

    public String getEncryptWenTiId() {
        return encryptWenTiId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    /**
     * A primitive boolean, so it is false until setCollected is called with true or the field is
     * filled.
     */
    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
