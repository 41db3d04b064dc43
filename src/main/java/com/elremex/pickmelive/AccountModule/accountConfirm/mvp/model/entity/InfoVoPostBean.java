package com.elremex.pickmelive.AccountModule.accountConfirm.mvp.model.entity;

/**
 * Certification data of the account confirmation screen, which only declares it; no field is
 * read.
 */
public class InfoVoPostBean {

}
