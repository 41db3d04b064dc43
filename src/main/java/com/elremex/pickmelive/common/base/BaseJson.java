package com.elremex.pickmelive.common.base;

import com.elremex.pickmelive.BaseApplication;

/**
 * A bean that can write itself as JSON.
 */
public class BaseJson<T> {

    public String toJson() {
        return BaseApplication.gson.toJson(this);
    }
}
