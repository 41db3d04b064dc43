/*
 * A JSON bean with no fields of its own; all of its behaviour comes from BaseJson.
 */
package com.elremex.pickmelive.LoginModule.register.mvp.model.entity;

import com.elremex.pickmelive.common.base.BaseJson;

public class RegisterEntity extends BaseJson<RegisterEntity> {

}
