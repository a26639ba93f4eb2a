/*
 * Holds a text-recognition response as nested objects that Gson fills from JSON. The outer bean
 * carries a log id, a result count and one WordsResultBean, which holds ten recognized fields;
 * each field is a small bean with a single words string. Every class here offers a static
 * objectFromData that parses its input with org.json, takes the string stored under the given key
 * and hands that text to a fresh Gson instance for its own type. The beans share no state and need
 * no particular call order.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverLicenseBean {


    /**
     * Gson matches fields by exact name, so this field and the next two read the JSON keys log_id,
     * words_result and words_result_num. A key absent from the input leaves 0 or null.
     */
    private long log_id;
    private WordsResultBean words_result;
    /**
     * Taken from the JSON value alone; nothing here checks it against how many fields words_result
     * actually holds.
     */
    private int words_result_num;

    /**
     * Parses in two stages: str must be a JSON object, and the value under key must itself be JSON
     * text for this bean. For example, str {"data":"{\"log_id\":7,\"words_result_num\":10}"} with
     * key "data" yields log_id 7, words_result_num 10 and a null words_result. A malformed str or
     * a missing key throws JSONException, which is printed and becomes a null return, so callers
     * must check for null.
     */
    public static DriverLicenseBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A new Gson is built on every call. A syntax error in the inner text raises Gson's
            // unchecked exception, which the JSONException catch does not cover, so it reaches the
            // caller.
            return new Gson().fromJson(jsonObject.getString(key), DriverLicenseBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException has been printed.
        return null;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Groups the ten recognized fields. Each stays null until its key appears in the parsed JSON,
     * and each getter hands back the stored nested bean itself rather than a copy.
     */
    public static class WordsResultBean {

        // Field names are the JSON keys of the recognition result, mapped by Gson.
        private u4f4fu5740Bean 住址;
        private u4f7fu7528u6027u8d28Bean 使用性质;
        private u53d1u52a8u673au53f7u7801Bean 发动机号码;
        private u53d1u8bc1u65e5u671fBean 发证日期;
        private u53f7u724cu53f7u7801Bean 号牌号码;
        private markBean 品牌型号;
        private u6240u6709u4ebaBean 所有人;
        private u6ce8u518cu65e5u671fBean 注册日期;
        private u8f66u8f86u7c7bu578bBean 车辆类型;
        private u8f66u8f86u8bc6u522bu4ee3u53f7Bean 车辆识别代号;

        /**
         * Same two-stage parse as the outer objectFromData. Here the inner text must be the object
         * whose keys are the ten field names, not the whole response; a JSONException again ends
         * in null.
         */
        public static WordsResultBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WordsResultBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public u4f4fu5740Bean get住址() {
            return 住址;
        }

        public void set住址(u4f4fu5740Bean 住址) {
            this.住址 = 住址;
        }

        public u4f7fu7528u6027u8d28Bean get使用性质() {
            return 使用性质;
        }

        public void set使用性质(u4f7fu7528u6027u8d28Bean 使用性质) {
            this.使用性质 = 使用性质;
        }

        public u53d1u52a8u673au53f7u7801Bean get发动机号码() {
            return 发动机号码;
        }

        public void set发动机号码(u53d1u52a8u673au53f7u7801Bean 发动机号码) {
            this.发动机号码 = 发动机号码;
        }

        public u53d1u8bc1u65e5u671fBean get发证日期() {
            return 发证日期;
        }

        public void set发证日期(u53d1u8bc1u65e5u671fBean 发证日期) {
            this.发证日期 = 发证日期;
        }

        public u53f7u724cu53f7u7801Bean get号牌号码() {
            return 号牌号码;
        }

        public void set号牌号码(u53f7u724cu53f7u7801Bean 号牌号码) {
            this.号牌号码 = 号牌号码;
        }

        public markBean get品牌型号() {
            return 品牌型号;
        }

        public void set品牌型号(markBean 品牌型号) {
            this.品牌型号 = 品牌型号;
        }

        public u6240u6709u4ebaBean get所有人() {
            return 所有人;
        }

        public void set所有人(u6240u6709u4ebaBean 所有人) {
            this.所有人 = 所有人;
        }

        public u6ce8u518cu65e5u671fBean get注册日期() {
            return 注册日期;
        }

        public void set注册日期(u6ce8u518cu65e5u671fBean 注册日期) {
            this.注册日期 = 注册日期;
        }

        public u8f66u8f86u7c7bu578bBean get车辆类型() {
            return 车辆类型;
        }

        public void set车辆类型(u8f66u8f86u7c7bu578bBean 车辆类型) {
            this.车辆类型 = 车辆类型;
        }

        public u8f66u8f86u8bc6u522bu4ee3u53f7Bean get车辆识别代号() {
            return 车辆识别代号;
        }

        public void set车辆识别代号(u8f66u8f86u8bc6u522bu4ee3u53f7Bean 车辆识别代号) {
            this.车辆识别代号 = 车辆识别代号;
        }

        /**
         * One recognized field: the JSON object under its key puts its words member into the words
         * field, so {"words":"abc"} makes getWords return "abc".
         */
        public static class u4f4fu5740Bean {

            private String words;

            /**
             * Expects str to map key to JSON text such as {"words":"abc"}; a missing key or bad
             * outer JSON prints the error and returns null.
             */
            public static u4f4fu5740Bean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u4f4fu5740Bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Same single-string shape as the class above. words stays null when the JSON object for
         * this field has no words member.
         */
        public static class u4f7fu7528u6027u8d28Bean {

            private String words;

            public static u4f7fu7528u6027u8d28Bean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u4f7fu7528u6027u8d28Bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Another single-string field bean. Gson ignores any members besides words, so extra keys
         * in the recognition output do no harm.
         */
        public static class u53d1u52a8u673au53f7u7801Bean {

            private String words;

            public static u53d1u52a8u673au53f7u7801Bean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u53d1u52a8u673au53f7u7801Bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Single-string field bean; the value is kept as raw text and is not parsed here even if
         * it holds a date-like string.
         */
        public static class u53d1u8bc1u65e5u671fBean {

            private String words;

            public static u53d1u8bc1u65e5u671fBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u53d1u8bc1u65e5u671fBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Single-string field bean with the same parsing rules; an empty words string is stored as
         * is, not turned into null.
         */
        public static class u53f7u724cu53f7u7801Bean {

            private String words;

            public static u53f7u724cu53f7u7801Bean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u53f7u724cu53f7u7801Bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Unlike its siblings this class has a plain name, but its shape and parsing are the same:
         * one words string filled by Gson.
         */
        public static class markBean {

            private String words;

            /**
             * Follows the same contract as the other objectFromData methods: it returns null only
             * after a JSONException, and Gson errors pass through to the caller.
             */
            public static markBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), markBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Single-string field bean; setWords overwrites the recognized text without any check.
         */
        public static class u6240u6709u4ebaBean {

            private String words;

            public static u6240u6709u4ebaBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u6240u6709u4ebaBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Single-string field bean whose text is kept verbatim; no date handling happens in this
         * class.
         */
        public static class u6ce8u518cu65e5u671fBean {

            private String words;

            public static u6ce8u518cu65e5u671fBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u6ce8u518cu65e5u671fBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Single-string field bean parsed the same way as the others under WordsResultBean.
         */
        public static class u8f66u8f86u7c7bu578bBean {

            private String words;

            public static u8f66u8f86u7c7bu578bBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u8f66u8f86u7c7bu578bBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        /**
         * Last single-string field bean; getWords returns null when recognition left this key out.
         */
        public static class u8f66u8f86u8bc6u522bu4ee3u53f7Bean {

            private String words;

            public static u8f66u8f86u8bc6u522bu4ee3u53f7Bean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), u8f66u8f86u8bc6u522bu4ee3u53f7Bean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }
}
