package com.app.model;

/**
 * One row of the home list (RegistrationAdapter): hospital in unit, type in code, time in value,
 * state in name.
 */
public class ReportInfo {
    public String unit;
    public String code;
    public String value;
    public String name;
}
