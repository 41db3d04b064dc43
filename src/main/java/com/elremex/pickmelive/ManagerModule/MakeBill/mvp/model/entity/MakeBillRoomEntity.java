/*
 * Holds a building's rooms, split into those without a meter reading and those with one, as
 * returned by the bill-making endpoint. Each LogBean carries a room's number, id, building, host
 * and log flag. It compares by value across all five fields, which lets getRemoveList drop exact
 * duplicates from a list.
 */
package com.elremex.pickmelive.ManagerModule.MakeBill.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MakeBillRoomEntity implements Serializable {

    private List<LogBean> noLog;//没抄表
    private List<LogBean> hasLog;//已抄表

    public List<LogBean> getNoLog() {
        return noLog;
    }

    public void setNoLog(List<LogBean> noLog) {
        this.noLog = noLog;
    }

    public List<LogBean> getHasLog() {
        return hasLog;
    }

    public void setHasLog(List<LogBean> hasLog) {
        this.hasLog = hasLog;
    }


    /**
     * Keeps the first of each group of equal entries and preserves the original order: for [A, B,
     * A'] where A' matches A in every field, the result is [A, B]. Two entries with the same
     * roomId but a different isLog both stay. The input list must not be null.
     */
    public static List<LogBean> getRemoveList(List<LogBean> list) {
        Set<LogBean> set = new HashSet<>();
        List<LogBean> newList = new ArrayList<>();
        for (LogBean cd : list) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        return newList;
    }

    public static class LogBean implements Serializable {

        private String roomNo;//房间
        /**
         * The grid adapter compares this against "NO" to pick the item background.
         */
        private String isLog;//是否抄表
        private String hostId;//房东
        private String buildId;//建筑id
        private String roomId;//房间ID

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getIsLog() {
            return isLog;
        }

        public void setIsLog(String isLog) {
            this.isLog = isLog;
        }

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LogBean)) return false;
            LogBean logBean = (LogBean) o;
            return Objects.equals(getRoomNo(), logBean.getRoomNo()) &&
                    Objects.equals(getIsLog(), logBean.getIsLog()) &&
                    Objects.equals(getHostId(), logBean.getHostId()) &&
                    Objects.equals(getBuildId(), logBean.getBuildId()) &&
                    Objects.equals(getRoomId(), logBean.getRoomId());
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, which keeps HashSet lookups in
            // getRemoveList consistent with equality.
            return Objects.hash(getRoomNo(), getIsLog(), getHostId(), getBuildId(), getRoomId());
        }
    }
}
