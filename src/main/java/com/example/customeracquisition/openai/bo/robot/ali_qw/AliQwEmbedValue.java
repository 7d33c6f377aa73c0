/*
 * Holds one embedding vector from a response, together with the index of the input text it belongs
 * to.
 */
package com.example.customeracquisition.openai.bo.robot.ali_qw;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AliQwEmbedValue implements Serializable {
    private List<Double> embedding;
    @JsonProperty("text_index")
    private Integer textIndex;
}
