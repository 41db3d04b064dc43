/*
 * Yes/no flag. MyPresenter treats isHas as true only when it equals 1.
 */
package com.elremex.pickmelive.bean;

public class CheckBean {

    /**
     * isHas : 0无 1有
     */

    private int isHas;

    public int getIsHas() {
        return isHas;
    }

    public void setIsHas(int isHas) {
        this.isHas = isHas;
    }
}
