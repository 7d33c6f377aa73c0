/*
 * Maps an embedding response body: the output holding the vectors, a usage map kept as raw
 * key-value pairs, and the request id read from request_id.
 */
package com.example.customeracquisition.openai.bo.robot.ali_qw;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Map;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AliQwEmbeddingResponse implements Serializable {

    private AliQwEmbeddingOutput output;
    private Map<String, Object> usage;
    @JsonProperty("request_id")
    private String requestId;
}
