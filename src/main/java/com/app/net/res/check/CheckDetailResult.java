/*
 * Holds one result row of a check report as strings: order, codes, name, result, numeric result
 * and unit, read from JSON with unknown fields ignored.
 */
package com.app.net.res.check;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckDetailResult implements Serializable {

    public String diplayOrder;
    public String expCode;
    public String expIndex;
    public String expName;
    public String expResult;
    public String expResultNum;
    public String expUnit;
    public String consult;
}
