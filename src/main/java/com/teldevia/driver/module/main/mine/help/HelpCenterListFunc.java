package com.teldevia.driver.module.main.mine.help;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless, so one shared INSTANCE serves every call.
 */
public final class HelpCenterListFunc implements Func1 {
    public static final HelpCenterListFunc INSTANCE = new HelpCenterListFunc();

    private HelpCenterListFunc() {
    }

    // Hands the list on unchanged so its items can be emitted one by one.
    @Override
    public Object call(Object obj) {
        // A null input passes through unchanged; any non-List input throws ClassCastException.
        return ((List) obj);
    }
}
