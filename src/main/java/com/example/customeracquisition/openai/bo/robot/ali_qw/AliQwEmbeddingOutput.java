/*
 * Carries the embedding entries of a response body; each entry pairs a vector with the index of
 * its source text.
 */
package com.example.customeracquisition.openai.bo.robot.ali_qw;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AliQwEmbeddingOutput implements Serializable {
    private List<AliQwEmbedValue> embeddings;
}
