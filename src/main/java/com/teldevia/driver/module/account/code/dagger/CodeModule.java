/*
 * Holds the view given at construction and hands that same instance to Dagger whenever
 * CodeContract.View is requested.
 */
package com.teldevia.driver.module.account.code.dagger;

import com.teldevia.driver.module.account.code.CodeContract;

import dagger.Provides;

@dagger.Module
public class CodeModule {
    CodeContract.View view;

    public CodeModule(CodeContract.View view) {
        this.view = view;
    }

    @Provides
    public CodeContract.View provideView() {
        return view;
    }
}
