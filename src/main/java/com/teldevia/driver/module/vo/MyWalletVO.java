/*
 * Takes the wallet figures from a DriverEntity: the balance, the fee note, the withdrawal flag and
 * the receiving account. canWishdraw stays an int flag compared against 1, not a boolean.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.DriverEntity;

/**
 * 我的钱包
 */
public class MyWalletVO {

    public double balance;    //余额
    public String poundageTitle;    //手续费说明
    public int canWishdraw;    //1 可提现
    public String collectAccount;    //收款账户

    public static MyWalletVO createFrom(DriverEntity entity) {
        MyWalletVO vo = new MyWalletVO();
        vo.balance = entity.balance;
        vo.poundageTitle = entity.poundageTitle;
        vo.canWishdraw = entity.canWishdraw;
        vo.collectAccount = entity.collectAccount;
        return vo;
    }
}
