package com.teldevia.driver.data.entity;

/**
 * 考核信息（token/user/examination），应用不读取其内容
 */
public class AssessmentEntity {
}
