/*
 * Mapper for subscription-to-clue rows. It adds two queries whose arguments are bound by their
 * @Param names, which are the names the mapped SQL statements refer to.
 */
package com.example.customeracquisition.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.dto.ClueSubResultVO;
import com.example.customeracquisition.entity.SubscriptionClue;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SubscriptionClueMapper extends MyBaseMapper<SubscriptionClue> {
    /**
     * The statement sees the arguments only as subId, userId and clueIds. Renaming a Java
     * parameter is harmless, but changing an annotation value breaks the binding.
     */
    List<ClueSubResultVO> selectClueSubNameByClueIds(@Param("subId") Long subId,
                                               @Param("userId")Long userId,
                                               @Param("clueIds") List<Long> clueIds);

    /**
     * The argument binds as userId, subscriptionName and clueId, and the result is a boxed Long.
     */
    Long selectCountBy(@Param("userId") Long userId, @Param("subscriptionName") String subscriptionName, @Param("clueId")Long clueId);
}
