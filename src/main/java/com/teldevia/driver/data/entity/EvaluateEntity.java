/*
 * Rating summary: average and cumulative scores, an order total, order counts per star and counts
 * per tag.
 */
package com.teldevia.driver.data.entity;

import java.util.List;

/**
 * 评价汇总（token/user/findEvaluateData）
 */
public class EvaluateEntity {
    public int averageScore;
    public int cumulativeScore;
    public int cumulativeOrder;
    public StarCount commonStarCountDto;    //各星级的订单数
    public List<Tag> tags;

    /**
     * Number of rated orders at each star level, from one to five.
     */
    public static class StarCount {
        public int starOne;
        public int starTwo;
        public int starThree;
        public int starFour;
        public int starFive;
    }

    /**
     * A review tag and how many times it was given.
     */
    public static class Tag {
        public String title;
        public int number;
    }
}
