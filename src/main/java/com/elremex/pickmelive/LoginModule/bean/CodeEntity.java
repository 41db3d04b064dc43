/*
 * Declares an empty bean class with no fields or methods.
 */
package com.elremex.pickmelive.LoginModule.bean;

public class CodeEntity {
}
