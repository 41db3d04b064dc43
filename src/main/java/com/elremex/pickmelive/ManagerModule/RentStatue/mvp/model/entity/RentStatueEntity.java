/*
 * Carries the yearly rent statistics as two string lists, rentRooms and nonRooms, filled from the
 * response; a getter returns null when its field was never set.
 */
package com.elremex.pickmelive.ManagerModule.RentStatue.mvp.model.entity;

import java.util.List;

public class RentStatueEntity {

    private List<String> rentRooms;
    private List<String> nonRooms;

    public List<String> getRentRooms() {
        return rentRooms;
    }

    public void setRentRooms(List<String> rentRooms) {
        this.rentRooms = rentRooms;
    }

    public List<String> getNonRooms() {
        return nonRooms;
    }

    public void setNonRooms(List<String> nonRooms) {
        this.nonRooms = nonRooms;
    }
}
