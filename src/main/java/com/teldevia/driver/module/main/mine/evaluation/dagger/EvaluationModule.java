/*
 * Supplies the EvaluationContract.View given at construction to the graph. The same view is held
 * for the module's lifetime and returned as is on every request.
 */
package com.teldevia.driver.module.main.mine.evaluation.dagger;

import com.teldevia.driver.module.main.mine.evaluation.EvaluationContract;

import dagger.Provides;

@dagger.Module
public class EvaluationModule {

    private EvaluationContract.View view;

    public EvaluationModule(EvaluationContract.View view) {
        this.view = view;
    }

    @Provides
    EvaluationContract.View provideEvaluationContractView() {
        return view;
    }

}
