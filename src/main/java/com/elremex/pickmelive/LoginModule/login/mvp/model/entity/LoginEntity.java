/*
 * Declares no fields of its own; everything comes from BaseJson, typed over LoginEntity itself.
 */
package com.elremex.pickmelive.LoginModule.login.mvp.model.entity;

import com.elremex.pickmelive.common.base.BaseJson;

public class LoginEntity extends BaseJson<LoginEntity> {
}
