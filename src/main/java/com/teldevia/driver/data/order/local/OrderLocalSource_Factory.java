/*
 * Supplies OrderLocalSource: get() builds one with the empty constructor and hands it to
 * MembersInjectors.injectMembers with the stored injector, which assigns its fields and returns
 * it. Nothing is kept between calls, so each get() yields a separate instance.
 */
package com.teldevia.driver.data.order.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * OrderLocalSource receives SP by field injection, so each new instance goes through the members
 * injector before it is returned.
 */
public final class OrderLocalSource_Factory implements Factory<OrderLocalSource> {
  private final MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector;

  public OrderLocalSource_Factory(MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector) {
    this.orderLocalSourceMembersInjector = orderLocalSourceMembersInjector;
  }

  @Override
  public OrderLocalSource get() {
    return MembersInjectors.injectMembers(orderLocalSourceMembersInjector, new OrderLocalSource());
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<OrderLocalSource> create(
      MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector) {
    return new OrderLocalSource_Factory(orderLocalSourceMembersInjector);
  }
}
