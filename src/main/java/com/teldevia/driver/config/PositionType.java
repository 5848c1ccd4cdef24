/*
 * String codes whose values equal their constant names. AUTO and TEST stand apart from the two
 * groups of four-letter codes above them.
 */
package com.teldevia.driver.config;

public class PositionType {
    public static final String SJSB = "SJSB";//司机上班
    public static final String SJXB = "SJXB";//司机下班

    public static final String CKXC = "CKXC";//查看详情
    public static final String CKSC = "CKSC";//查看实时
    public static final String SJQR = "SJQR";//司机确认
    public static final String SJDD = "SJDD";//司机到达
    public static final String SJCF = "SJCF";//司机出发
    public static final String SJQX = "SJQX";//司机取消
    public static final String DDPD = "DDPD";//订单派单
    public static final String SJZF = "SJZF";//司机支付

    public static final String AUTO = "AUTO";//汽车

    public static final String TEST = "TEST";//测试环境用
}
