/*
 * Gson model with three int settings: isEnable, pRemindSeconds and maxTimes.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class ReminderSetting {
    @Expose
    public int isEnable;

    @Expose
    public int pRemindSeconds;

    @Expose
    public int maxTimes;
}
