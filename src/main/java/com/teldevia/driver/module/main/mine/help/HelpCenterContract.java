/*
 * Pairs the help center screen with its presenter: the presenter loads problems, and the view
 * receives them as a list of FAQ items.
 */
package com.teldevia.driver.module.main.mine.help;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.FaqVO;

import java.util.List;

public interface HelpCenterContract {
    interface View extends IBaseView<Presenter> {
        void showFaqs(List<FaqVO> faqs);
    }

    interface Presenter extends IBasePresenter {
        void loadProblems();
    }
}
