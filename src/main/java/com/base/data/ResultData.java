/*
 * Holds question-and-answer entries as immutable triples of title, detail and answer text, all
 * fixed by the constructor; nothing here loads or stores them.
 */
package com.base.data;

/**
 * Answers to user questions (FAQ): ResultItem holds one question with its detail and answer.
 */
public class ResultData {

    private ResultData() {
    }

    public static class ResultItem {
        private final String title, detail, answer;

        public ResultItem(String title, String detail, String answer) {
            this.title = title;
            this.detail = detail;
            this.answer = answer;
        }

        public String getTitle() {return title;}
        public String getDetail() {return detail;}
        public String getAnswer() {return answer;}
    }
}
