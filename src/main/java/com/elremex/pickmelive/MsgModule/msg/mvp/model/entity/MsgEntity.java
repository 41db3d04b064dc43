package com.elremex.pickmelive.MsgModule.msg.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Latest notice of each notice type. A new instance holds an empty list.
 */
public class MsgEntity {

    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The latest notice of one type and whether that type has unread notices.
     */
    public static class ListBean {

        private int type;
        private String content;
        private String createdTime;
        private int hasNoRead;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getHasNoRead() {
            return hasNoRead;
        }
    }
}
