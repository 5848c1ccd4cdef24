/*
 * Keeps only the title of a ProblemEntity for the FAQ list; entity must be non-null.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.ProblemEntity;

/**
 * 常见问题
 */
public class FaqVO {

    public String title;

    public static FaqVO createFrom(ProblemEntity entity) {
        FaqVO vo = new FaqVO();
        vo.title = entity.title;
        return vo;
    }
}
