/*
 * Chooses the fragment for the home button area, the home screen and the order list. When
 * AppConfig.isCarpool() is true, the carpool fragments are created by reflection from their
 * class-name strings, so this code has no compile-time reference to those classes. Otherwise the
 * fixed newInstance factories of DutyFragment, HomeFragment and OrderListFragment are used.
 */
package com.teldevia.driver.common;

import android.support.v4.app.Fragment;

import com.teldevia.driver.module.main.duty.DutyFragment;
import com.teldevia.driver.module.main.home.HomeFragment;
import com.teldevia.driver.module.order.list.OrderListFragment;

public class AppController {
    //顺风车
    public static final String CARPOOL_HOME_FRAGMENT = "com.teldevia.driver.carpool.home.HomeFragment";
    public static final String CARPOOL_HOME_BUTTON_FRAGMENT = "com.teldevia.driver.carpool.home.HomeBtnFragment";
    public static final String CARPOOL_ORDER_LIST_FRAGMENT = "com.teldevia.driver.carpool.order.OrderListFragment_Carpool";

    /**
     * Loads the class by name and calls its public no-argument constructor. If the class is
     * missing, cannot be instantiated or is not accessible, the stack trace is printed and null is
     * returned, so the carpool paths of the three getters can hand null to their callers.
     */
    private static Fragment createFragment(String name){
        Fragment fragment = null;
        try {
            // The name must be a fully qualified class name, as in the CARPOOL_ constants above.
            Class clazz =Class.forName(name);
            fragment = (Fragment) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public static Fragment getHomeButtonFragment(){
        Fragment fragment = null;
        if (AppConfig.isCarpool()){
            //顺风车
            fragment = createFragment(CARPOOL_HOME_BUTTON_FRAGMENT);
        } else {
            //快车 专车
            fragment = DutyFragment.newInstance();
        }
        return fragment;
    }

    public static Fragment getHomeFragment(){
        Fragment fragment = null;
        if (AppConfig.isCarpool()){
            //顺风车
            fragment = createFragment(CARPOOL_HOME_FRAGMENT);
        } else {
            //快车 专车
            fragment = HomeFragment.newInstance();
        }
        return fragment;
    }

    public static Fragment getOrderListFragment(){
        Fragment fragment = null;
        if (AppConfig.isCarpool()){
            //顺风车
            fragment = createFragment(CARPOOL_ORDER_LIST_FRAGMENT);
        } else {
            //快车 专车
            fragment = OrderListFragment.newInstance();
        }
        return fragment;
    }
}
