/*
 * Holds a text-recognition result: an error code, a log id, a list of recognised entries each
 * holding one words string, and a stated count of those entries. All members are plain getters and
 * setters.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class WordInfo {

    /**
     * Integer rather than int, so it can be null when absent, while log_id and words_result_num
     * fall back to 0.
     */
    private Integer error_code;
    private long log_id;
    private List<WordsResultBean> words_result;
    /**
     * Stored separately from words_result; nothing ties it to words_result.size().
     */
    private int words_result_num;

    public Integer getError_code() {
        return error_code;
    }

    public long getLog_id() {
        return log_id;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * One recognised entry; words is null until setWords runs.
     */
    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
