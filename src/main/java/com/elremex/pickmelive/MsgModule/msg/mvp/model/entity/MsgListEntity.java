/*
 * Holds one page of notices as a page object wrapping a list of records. Each record carries the
 * notice's text, time, picture or icon, read and pay flags, and the ids or link it points to. Both
 * the page and its list start out non-null, so a new instance reads as an empty page. Title,
 * content, created time, icon id and read flag have setters, so a record can be changed in place
 * after it is parsed; the other fields have only getters.
 */
package com.elremex.pickmelive.MsgModule.msg.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of system notices. A new instance holds an empty page, which the screens show as "no
 * notices".
 */
public class MsgListEntity {

    /**
     * Starts non-null so getPageList().getRecords() on a new instance returns an empty list
     * instead of throwing.
     */
    private PageListBean pageList = new PageListBean();

    public PageListBean getPageList() {
        return pageList;
    }

    /**
     * The notices of the page.
     */
    public static class PageListBean {

        /**
         * Empty by default, so an empty page and a page without records look the same to readers.
         */
        private List<RecordsBean> records = new ArrayList<>();

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One notice: what it says, what it points to and whether it has been read or paid.
         */
        public static class RecordsBean {

            private String id;
            private int type;
            private int otherFlag;
            private String title;
            private String content;
            private String createdTime;
            private String coverUrl;
            /**
             * An int, unlike the String coverUrl, and it has a setter, so it can be assigned in
             * the app.
             */
            private int iconId;
            /**
             * Kept as an int flag, not a boolean; setIsRead lets the flag change on a record
             * already held in a list.
             */
            private int isRead;
            /**
             * Has no setter, so only the parsed value is ever seen.
             */
            private int isPay;
            private String roomId;
            private String ywId;
            private String toUrl;
            private String checkStatus;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getOtherFlag() {
                return otherFlag;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getIconId() {
                return iconId;
            }

            public void setIconId(int iconId) {
                this.iconId = iconId;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public int getIsPay() {
                return isPay;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getYwId() {
                return ywId;
            }

            public String getToUrl() {
                return toUrl;
            }

            public String getCheckStatus() {
                return checkStatus;
            }
        }
    }
}
