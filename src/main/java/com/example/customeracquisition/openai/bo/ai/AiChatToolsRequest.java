package com.example.customeracquisition.openai.bo.ai;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * The no-args constructor and the builder keep robotType as "fastchat_qianwen" unless set;
 * all-args construction takes the value given.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AiChatToolsRequest implements Serializable {

    // 预设问题id
    private String presetId;
    // 预设问题
    private List<String> presetPrompts;

    // 机器人类型
    @Builder.Default
    private String robotType = "fastchat_qianwen";

    // 问题
    private String text;

    // 专业id
    private String majorId;

    //流式输出
    private boolean stream;

    // 文件id
    private List<String> fileIds;

    // 省份code
    private Long provinceCode;

    // 是否联网搜索
    private Boolean searchOnline;
}
