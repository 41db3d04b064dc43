/*
 * Model contract with a single onDestroy teardown hook.
 */
package com.elremex.pickmelive.common.mvp;

public interface IModel {
    void onDestroy();
}
