/*
 * Holds one page of the user's collected estates as parsed from the server. The page wraps a list
 * of records, and each record carries the estate's id, name, image, price, area, sale status and
 * tags.
 */
package com.elremex.pickmelive.ManagerModule.startList.mvp.model.entity;

import java.util.List;

/**
 * One page of the user's collected estates.
 */
public class BuildCollectionEntity {

    /**
     * Has no default value, so it can be null when a response carries no page.
     */
    private PageListBean pageList;

    public PageListBean getPageList() {
        return pageList;
    }

    public static class PageListBean {

        /**
         * Can be null as well as empty; readers need to check both.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * A collected estate; saleStatus is 1 for on sale and 2 for coming soon, tagS holds its
         * display tags.
         */
        public static class RecordsBean {

            private String buildId;
            private String buildName;
            private String buildImg;
            /**
             * A whole number, unlike the String price in the estate detail.
             */
            private int buildPrice;
            private String area;
            private int saleStatus;
            private List<String> tagS;

            public String getBuildId() {
                return buildId;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getBuildImg() {
                return buildImg;
            }

            public int getBuildPrice() {
                return buildPrice;
            }

            public String getArea() {
                return area;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public List<String> getTagS() {
                return tagS;
            }
        }
    }
}
