/*
 * A name and address pair, built either empty and then filled by the setters or whole through the
 * two-argument constructor.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;

/**
 * One location of a calendar event: its name and address.
 */
public class CalendarLocation implements Serializable {
    private String name;
    private String address;

    /**
     * Leaves name and address null until the setters run.
     */
    public CalendarLocation() {
    }

    public CalendarLocation(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
