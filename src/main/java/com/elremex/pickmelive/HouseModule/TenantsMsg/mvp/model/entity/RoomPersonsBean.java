package com.elremex.pickmelive.HouseModule.TenantsMsg.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The people living in a room: the signing tenant and the co-residents, and the room itself.
 */
public class RoomPersonsBean {

    private RoomInfoBean roomInfo;
    private List<MsgBean> list;

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public List<MsgBean> getList() {
        return list;
    }

    /**
     * The room: its id and its building.
     */
    public static class RoomInfoBean {

        private String id;
        private String buildId;

        public String getId() {
            return id;
        }

        public String getBuildId() {
            return buildId;
        }
    }

    /**
     * One person of the room: name, phone, address, ID card and whether signer or co-resident.
     */
    public static class MsgBean implements Serializable {

        private String id;
        private String roomId;
        private String buildId;
        private int personType;
        private String signUser;
        private String userPhone;
        private String homeAddr;
        private String idNumber;
        private String idFrontImg;
        private String idBackImg;

        public String getId() {
            return id;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getBuildId() {
            return buildId;
        }

        public int getPersonType() {
            return personType;
        }

        public String getSignUser() {
            return signUser;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getHomeAddr() {
            return homeAddr;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdFrontImg() {
            return idFrontImg;
        }

        public String getIdBackImg() {
            return idBackImg;
        }
    }
}
