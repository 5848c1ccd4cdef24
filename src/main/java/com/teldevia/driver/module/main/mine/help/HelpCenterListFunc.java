package com.teldevia.driver.module.main.mine.help;

import com.teldevia.driver.data.entity.ProblemEntity;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless, so one shared INSTANCE serves every call.
 */
public final class HelpCenterListFunc implements Func1<List<ProblemEntity>, List<ProblemEntity>> {
    public static final HelpCenterListFunc INSTANCE = new HelpCenterListFunc();

    private HelpCenterListFunc() {
    }

    // Hands the list on unchanged so its items can be emitted one by one.
    @Override
    public List<ProblemEntity> call(List<ProblemEntity> obj) {
        // A null input passes through unchanged.
        return obj;
    }
}
