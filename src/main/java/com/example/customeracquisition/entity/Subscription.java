/*
 * Maps a named subscription owned by a user (userId) in the subscription table; the clues it
 * covers are linked through SubscriptionClue rows.
 */
package com.example.customeracquisition.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@TableName(value = "subscription",autoResultMap = true)
public class Subscription {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long userId;
    private String subscriptionName;
}
