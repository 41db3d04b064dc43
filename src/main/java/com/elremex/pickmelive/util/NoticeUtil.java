/*
 * Reduces a message list to one flag: 0 when any entry is still unread, otherwise 1, so an empty
 * list also gives 1.
 */
package com.elremex.pickmelive.util;

import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgEntity;
import com.elremex.pickmelive.MsgModule.msg.mvp.model.entity.MsgListEntity;

import java.util.List;

public class NoticeUtil {

    public static int getUnRead(List<MsgListEntity.PageListBean.RecordsBean> list){
        int unread = 1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsRead()==0){
                unread = 0;
            }
        }
        return unread;
    }

    /**
     * Same scan as getUnRead, except that an entry counts as unread when its hasNoRead field is 1.
     */
    public static int getUnReadMsg(List<MsgEntity.ListBean> list){
        int unread = 1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHasNoRead()==1){
                unread = 0;
            }
        }
        return unread;
    }
}
