package com.teldevia.driver.module.main.mine.wallet;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.MyWalletVO;

/**
 * Pairs the wallet screen's view and presenter. The presenter loads the wallet and updates a
 * message; the view shows the wallet and is told when a message update succeeds.
 */
public interface MyWalletContract {

    interface View extends IBaseView<Presenter> {

        void showWallet(MyWalletVO wallet);

        void notifyMessageUpdated(String uuid);
    }

    interface Presenter extends IBasePresenter {

        void loadWallet();

        /**
         * status is sent with uuid as the message's status value.
         */
        void updateMsg(String uuid, int status);
    }


}
