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
  private String query="";
  private String response_mode="streaming";
  private String user="sample_user";

}
