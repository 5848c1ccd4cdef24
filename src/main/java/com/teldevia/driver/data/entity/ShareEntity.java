package com.teldevia.driver.data.entity;

/**
 * 分享信息（token/share/info），应用不读取其内容
 */
public class ShareEntity {
}
