package com.elremex.pickmelive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The value dictionaries of the app (room types, tags, price ranges...), one list of name/value
 * pairs per key. Saved locally after loading and read back by key.
 */
public class QueryInfo implements Serializable {

    private List<QueryInfoBean> queryInfo;

    public List<QueryInfoBean> getQueryInfo() {
        return queryInfo;
    }

    /**
     * One dictionary: its key and its values.
     */
    public static class QueryInfoBean implements Serializable {

        private String setKey;
        private List<SetValueBean> setValue;

        public String getSetKey() {
            return setKey;
        }

        public List<SetValueBean> getSetValue() {
            return setValue;
        }

        /**
         * One entry of a dictionary: display name, code, and the bounds of a range entry.
         */
        public static class SetValueBean implements Serializable {

            private String name;
            private String value;
            private String minValue;
            private String maxValue;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }
        }
    }
}
