package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.entity.Subscription;

import org.apache.ibatis.annotations.Mapper;

/**
 * All Subscription statements are inherited from MyBaseMapper; none are added here.
 */
@Mapper
public interface SubscriptionMapper extends MyBaseMapper<Subscription> {
}
