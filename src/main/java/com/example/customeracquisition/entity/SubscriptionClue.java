/*
 * Pairs a subscription with a clue in subscription_clue, stamped with subscriptionTime.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@TableName(value = "subscription_clue",autoResultMap = true)
public class SubscriptionClue {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * Nothing here keeps a subId/clueId pair unique, so one link can be stored twice.
     */
    private Long subId;
    private Long clueId;
    private LocalDateTime subscriptionTime;
}
