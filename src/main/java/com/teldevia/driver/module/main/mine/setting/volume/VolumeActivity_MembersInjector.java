package com.teldevia.driver.module.main.mine.setting.volume;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns volumePresenter directly, so that field in VolumeActivity must stay non-private. Each
 * call takes a presenter from the provider.
 */
public final class VolumeActivity_MembersInjector implements MembersInjector<VolumeActivity> {
  private final Provider<VolumePresenter> volumePresenterProvider;

  public VolumeActivity_MembersInjector(Provider<VolumePresenter> volumePresenterProvider) {
    this.volumePresenterProvider = volumePresenterProvider;
  }

  public static MembersInjector<VolumeActivity> create(
      Provider<VolumePresenter> volumePresenterProvider) {
    return new VolumeActivity_MembersInjector(volumePresenterProvider);
  }

  @Override
  public void injectMembers(VolumeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.volumePresenter = volumePresenterProvider.get();
  }

  public static void injectVolumePresenter(
      VolumeActivity instance, Provider<VolumePresenter> volumePresenterProvider) {
    // Skips the null check that injectMembers performs.
    instance.volumePresenter = volumePresenterProvider.get();
  }
}
