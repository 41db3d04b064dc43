/*
 * Response body with a single int field, buildAudit, which defaults to 0 when no value is set.
 */
package com.elremex.pickmelive.bean;

public class EmptyEntity {

    private int buildAudit;

    public int getBuildAudit() {
        return buildAudit;
    }

    public void setBuildAudit(int buildAudit) {
        this.buildAudit = buildAudit;
    }
}
