package com.jalsania.obnotix.network.entity;

public class VipAnswerStateBean extends BTBean {

    public Value value;

    /**
     * Answer state of a VIP question, the server time and how long the question may wait for an
     * answer, both in milliseconds.
     */
    public static class Value {

        public int status;
        public long currTime;
        public long expiredMilSecond;
    }
}
