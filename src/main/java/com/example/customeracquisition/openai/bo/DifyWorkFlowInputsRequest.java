/*
 * Holds the inputs of a Dify workflow request, which are a document id, its content and a crawler
 * info id, with Lombok-generated accessors and builder.
 */
package com.example.customeracquisition.openai.bo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DifyWorkFlowInputsRequest {

  private String documentId;
  private String content;
  private String crawlerInfoId;

}
