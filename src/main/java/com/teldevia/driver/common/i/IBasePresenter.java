/*
 * Contract with two no-argument calls, start and unsubscribe, for presenters.
 */
package com.teldevia.driver.common.i;

public interface IBasePresenter {

    void start();

    void unsubscribe();
}
