package com.app.model;

/**
 * One health-information row (HealthInformationAdapter): text in code, type in name, image
 * address in unit.
 */
public class AddressInfo {
    public String code;
    public String name;
    public String unit;
}
