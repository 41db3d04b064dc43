/*
 * Plain holder for one hot-search entry: five String fields with getters and setters and no other
 * logic. InquireActivity reads only keyd_name, using it both as each tag's label and as the query
 * run when that tag is tapped.
 */
package com.elremex.pickmelive.HouseModule.Inquire.mvp.model.entity;

public class HotSortBean {

    private String  keyd_name;

    private String   juli;

    public String getKeyd_dateapay() {
        return keyd_dateapay;
    }

    public void setKeyd_dateapay(String keyd_dateapay) {
        this.keyd_dateapay = keyd_dateapay;
    }

    private String keyd_dateapay;

    public String getKeyd_datedai() {
        return keyd_datedai;
    }

    public void setKeyd_datedai(String keyd_datedai) {
        this.keyd_datedai = keyd_datedai;
    }

    private String keyd_datedai;

    public String getKeyd_us_id() {
        return keyd_us_id;
    }

    public void setKeyd_us_id(String keyd_us_id) {
        this.keyd_us_id = keyd_us_id;
    }

    private String keyd_us_id;

    public String getKeyd_name() {
        return keyd_name;
    }

    public void setKeyd_name(String keyd_name) {
        this.keyd_name = keyd_name;
    }



    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

}
