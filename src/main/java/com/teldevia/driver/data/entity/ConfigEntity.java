/*
 * One key/value configuration entry from the variable list.
 */
package com.teldevia.driver.data.entity;

/**
 * 配置项（driver/variable）：key 与值 valule
 */
public class ConfigEntity {
    public String key;
    public String valule;
}
