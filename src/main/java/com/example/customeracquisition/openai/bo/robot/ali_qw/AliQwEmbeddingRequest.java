/*
 * Builds the body of an embedding request from the input texts, a model name and free-form
 * parameters. Both custom constructors wrap one string in an immutable singleton list and store a
 * text_type parameter.
 */
package com.example.customeracquisition.openai.bo.robot.ali_qw;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AliQwEmbeddingRequest implements Serializable {
    private AliQwEmbeddingInput input;
    private String model = "text-embedding-v1";
    private Map<String, Object> parameters = new HashMap<>();

    public AliQwEmbeddingRequest(String data, String model, String type) {
        this.input = AliQwEmbeddingInput.builder().texts(Collections.singletonList(data)).build();
        this.model = model;
        // The field initializer has already created the HashMap when this runs, so put does not
        // hit null.
        this.parameters.put("text_type", type);
    }


    /**
     * Example: new AliQwEmbeddingRequest("hi") gives texts ["hi"], model text-embedding-v1 and
     * parameters {text_type=query}.
     */
    public AliQwEmbeddingRequest(String data) {
        this.input = AliQwEmbeddingInput.builder().texts(Collections.singletonList(data)).build();
        this.model = "text-embedding-v1";
        this.parameters.put("text_type", "query");
    }
}
