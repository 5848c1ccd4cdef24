package com.teldevia.driver.data.entity;

/**
 * 监管配置（driver/getGovern），应用不读取其内容
 */
public class GovernEntity {
}
