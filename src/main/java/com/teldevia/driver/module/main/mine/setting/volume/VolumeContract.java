/*
 * Pairs the volume screen's view and presenter interfaces. The presenter reads and writes the
 * stored volume type, the system volume percentage and the immobilization level. The view adds
 * nothing beyond IBaseView.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface VolumeContract {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

        int getSystemVolumeSize();

        void setVolumeType(boolean isImmobilizationVolum);

        int getImmobilizationVolumeSize();

        void setSystemVolumeSize(int volume);

        void setImmobilizationVolumeSize(int volume);

        boolean isImmobilizationVolum();

    }
}
