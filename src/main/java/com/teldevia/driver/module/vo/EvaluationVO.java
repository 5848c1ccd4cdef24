/*
 * Converts an EvaluateEntity into the scores, order count, per-star counts and tag list for the
 * rating summary. Each tag goes through TagVO.createFrom.
 */
package com.teldevia.driver.module.vo;

import com.teldevia.driver.data.entity.EvaluateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价汇总：平均分、累计分、累计单数、各星级单数和标签
 */
public class EvaluationVO {

    public int averageScore;
    public int cumulativeScore;
    public int cumulativeOrder;
    public EvaluateEntity.StarCount commonStarCountDto;    //各星级的订单数，可为空
    public List<TagVO> tags;

    public static EvaluationVO createFrom(EvaluateEntity entity) {
        EvaluationVO vo = new EvaluationVO();
        vo.averageScore = entity.averageScore;
        vo.cumulativeScore = entity.cumulativeScore;
        vo.cumulativeOrder = entity.cumulativeOrder;
        // The star count object is shared with the entity, not copied, so a change to one is seen
        // through the other.
        vo.commonStarCountDto = entity.commonStarCountDto;
        // A null tag list becomes an empty list, so tags is never null.
        vo.tags = new ArrayList<>();
        if (entity.tags != null) {
            for (EvaluateEntity.Tag tag : entity.tags) {
                vo.tags.add(TagVO.createFrom(tag));
            }
        }
        return vo;
    }
}
