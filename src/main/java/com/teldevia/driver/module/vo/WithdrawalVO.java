/*
 * Carries a driver's name, balance and withdrawal fee settings from DriverEntity to the withdrawal
 * screen. createFrom copies the five fields one by one and reads the entity without a null check.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.DriverEntity;

/**
 * 提现页的司机与手续费信息
 */
public class WithdrawalVO {

    public String driverName;
    public double balance;    //余额
    public int poundageType;    //1 固定手续费，2 按比例
    public double poundageMoney;
    public double percent;

    public static WithdrawalVO createFrom(DriverEntity entity) {
        WithdrawalVO vo = new WithdrawalVO();
        vo.driverName = entity.driverName;
        vo.balance = entity.balance;
        vo.poundageType = entity.poundageType;
        vo.poundageMoney = entity.poundageMoney;
        vo.percent = entity.percent;
        return vo;
    }
}
