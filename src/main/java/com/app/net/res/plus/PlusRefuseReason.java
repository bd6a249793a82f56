package com.app.net.res.plus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One refusal reason of the dictionary; ischecked is the local pick.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlusRefuseReason implements Serializable {
    public String dicValue;
    public boolean ischecked;
}
