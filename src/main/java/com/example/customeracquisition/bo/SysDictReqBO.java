/*
 * Serializable request carrying a list of dict type strings, with Lombok @Data accessors.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SysDictReqBO implements Serializable {

    private static final long serialVersionUID = -6531744752122784954L;
    private List<String> dictTypeList;
}
