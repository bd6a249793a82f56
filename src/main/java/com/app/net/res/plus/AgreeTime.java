package com.app.net.res.plus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * A date on which the doctor has slots to offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgreeTime implements Serializable {
    public Date date;
}
