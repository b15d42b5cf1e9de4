package com.quavizo.lhhgame.data.kefu;

/**
 * One question and its answer of the service FAQ (KefuJson).
 */
public class KefuBean {

    private String problem;
    private String answer;

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }
}
