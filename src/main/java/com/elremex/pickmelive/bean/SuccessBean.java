/*
 * Declares no fields and no methods; an instance carries no data at all.
 */
package com.elremex.pickmelive.bean;

public class SuccessBean {

}
