/*
 * Carries an appointment DTO, a type code and a name.
 */
package com.app.ui.data;

import com.app.net.res.plus.AppointmentOutpatientDTO;

public class PlusManagerEvent extends RefreshItem {
    public AppointmentOutpatientDTO appointment;
    public int type;
    public String name;
}
