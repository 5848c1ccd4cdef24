/*
 * Passes every volume setting read or write straight through to UserRepository, with no checks,
 * conversion or caching of its own. Values such as the system percentage arrive already computed
 * by the activity and are stored as given. The view handed in at construction is kept in a field.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

public class VolumePresenter extends BasePresenter implements VolumeContract.Presenter {
    private UserRepository userRepository;

    private VolumeContract.View view;

    @Inject
    public VolumePresenter(UserRepository userRepository, VolumeContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }


    @Override
    public int getSystemVolumeSize() {
        return userRepository.getSystemVolumeSize();
    }

    @Override
    public void setVolumeType(boolean isImmobilizationVolum){
        userRepository.setVolumeType(isImmobilizationVolum);
    }

    @Override
    public int getImmobilizationVolumeSize() {
        return userRepository.getImmobilizationVolumeSize();
    }

    @Override
    public void setSystemVolumeSize(int volume) {
        userRepository.setSystemVolumeSize(volume);
    }

    @Override
    public void setImmobilizationVolumeSize(int volume) {
        userRepository.setImmobilizationVolumeSize(volume);
    }

    @Override
    public boolean isImmobilizationVolum() {
        return userRepository.isImmobilizationVolum();
    }
}
