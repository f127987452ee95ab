/*
 * Gson-mapped response bean extending ResBase that holds an applet id, page path, action and
 * parameter.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class AppletInfo extends ResBase {
    /**
     * Gson reads "appId" or "appletId", but writes only "appId".
     */
    @SerializedName(alternate = "appletId",value = "appId")
    public String appletId;
    /**
     * Reads "pagePath" or "appletPath", and writes "pagePath".
     */
    @SerializedName(alternate = "appletPath",value = "pagePath")
    public String appletPath;

    public String appletAction;
    public String appletParam;

}
