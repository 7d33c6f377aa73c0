/*
 * Wraps the list of texts sent for embedding; the request constructors fill it with a single text.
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
public class AliQwEmbeddingInput implements Serializable {
    private List<String> texts;
}
