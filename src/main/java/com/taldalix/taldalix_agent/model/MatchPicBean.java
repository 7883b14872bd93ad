/*
 * Wraps a face comparison reply: resultCode and message give the outcome, and data.score carries
 * the score.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;

/**
 * 人脸比对结果
 */
public class MatchPicBean implements Serializable {
    private String resultCode;
    private String message;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * score is a String, so it must be parsed before any numeric comparison.
         */
        private String score;

        public String getScore() {
            return score;
        }
    }
}
