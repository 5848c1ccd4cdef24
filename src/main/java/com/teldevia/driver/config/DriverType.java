package com.teldevia.driver.config;

/**
 * Driver type codes. The value 3 is not used, so the codes are not contiguous.
 */
public class DriverType {

    /*"司机类型（1：出租车，2：专车，4：顺风车，5：卡车，6：代驾,7:搬家）"*/
    public static final int TAXI = 1;//出租车
    public static final int SPECIAL = 2;  //专车
    public static final int EXPRESS = 4; //顺风车
    public static final int TRUCK = 5; //卡车
    public static final int RIDER = 6; //代驾
    public static final int MOVE = 7; //搬家


}
