/*
 * Completes an OrderLocalSource after construction by taking an SP from the provider and assigning
 * it to the instance's field. OrderLocalSource_Factory relies on it for every instance it creates.
 */
package com.teldevia.driver.data.order.local;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets OrderLocalSource.mSP from the provider. mSP is package-private, so this class must stay in
 * the same package.
 */
public final class OrderLocalSource_MembersInjector implements MembersInjector<OrderLocalSource> {
  private final Provider<SP> spProvider;

  public OrderLocalSource_MembersInjector(Provider<SP> spProvider) {
    this.spProvider = spProvider;
  }

  public static MembersInjector<OrderLocalSource> create(Provider<SP> spProvider) {
    return new OrderLocalSource_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(OrderLocalSource instance) {
    // A null instance fails before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSP = spProvider.get();
  }

  /**
   * Static form that sets mSP alone, with no null check.
   */
  public static void injectMSP(OrderLocalSource instance, Provider<SP> spProvider) {
    instance.mSP = spProvider.get();
  }
}
