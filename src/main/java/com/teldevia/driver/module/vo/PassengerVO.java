/*
 * Serializable passenger data copied from OrderEntity.Passenger, plus the phone-tail rule that
 * OrderVO also uses.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.OrderEntity;

import java.io.Serializable;

/**
 * 乘客：头像、手机号
 */
public class PassengerVO implements Serializable {

    public String uuid;
    public String face;
    public String mobile;

    public static PassengerVO createFrom(OrderEntity.Passenger entity) {
        PassengerVO vo = new PassengerVO();
        vo.uuid = entity.uuid;
        vo.face = entity.face;
        vo.mobile = entity.mobile;
        return vo;
    }

    /**
     * 手机尾号（后四位），没有手机号时为 ""
     */
    public String getPassengerPhoneEnd() {
        return phoneEnd(mobile);
    }

    /**
     * Package-private so OrderVO can share it. Null gives "", a number of four or fewer characters
     * is returned whole (for example "123" stays "123"), and longer ones keep the last four.
     */
    static String phoneEnd(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
    }
}
