package com.cynemex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the per-screen Dagger components: one instance per component, so per activity or
 * fragment that builds it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScrop {
}
