/*
 * Request body for a Dify workflow call that wraps the inputs object, keeping the snake_case field
 * name response_mode.
 */
package com.example.customeracquisition.openai.bo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class DifyWorkFlowRequest {

  private DifyWorkFlowInputsRequest inputs;
  @Builder.Default
  private String query="";
  @Builder.Default
  private String response_mode="streaming";
  @Builder.Default
  private String user="sample_user";

}
