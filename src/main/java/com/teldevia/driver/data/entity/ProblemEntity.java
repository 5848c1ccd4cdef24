/*
 * One common question, carried only as its title.
 */
package com.teldevia.driver.data.entity;

/**
 * 常见问题（tag/problem）
 */
public class ProblemEntity {
    public String title;
}
