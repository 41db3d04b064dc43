/*
 * Marker interface for presenters that declares no methods.
 */
package com.elremex.pickmelive.common.mvp;

public interface IPresenter {
}
