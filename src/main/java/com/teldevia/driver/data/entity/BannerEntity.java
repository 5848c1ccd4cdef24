package com.teldevia.driver.data.entity;

/**
 * 首页横幅（banner/list），应用不读取其内容
 */
public class BannerEntity {
}
