package com.teldevia.driver.module.main.mine.evaluation;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless, so the private constructor keeps it to the single shared INSTANCE.
 */
public final class EvaluationListFunc implements Func1 {
    public static final EvaluationListFunc INSTANCE = new EvaluationListFunc();

    private EvaluationListFunc() {
    }

    // Hands the list on unchanged so its items can be emitted one by one.
    @Override
    public Object call(Object obj) {
        // Input that is not a List throws ClassCastException here.
        return (List) obj;
    }
}
