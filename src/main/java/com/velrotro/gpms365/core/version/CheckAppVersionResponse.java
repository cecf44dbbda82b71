/*
 * Gson model of the version-check reply, reducing the list of per-OS entries to an APK link and an
 * update decision taken from the entry whose mobileOsType is 1.
 */
package com.velrotro.gpms365.core.version;

import com.velrotro.gpms365.BuildConfig;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckAppVersionResponse implements Serializable {

    @SerializedName("data")
    private ArrayList<DeviceVersion> data;

    @SerializedName("code")
    private String code;


    public String getStatus() {
        // The server's success code becomes "0000"; any other code is passed through unchanged.
        return (code.equals("common.success")) ? "0000" : code;
    }

    public String getApkUrl() {
        if (data != null && data.size() > 0) {
            for (DeviceVersion version : data) {
                if (version.type == 1) {
                    return version.apkUrl;
                }
            }
        }

        return null;
    }

    public boolean isNeedUpdate() {
        if (data != null && data.size() > 0) {
            for (DeviceVersion version : data) {
                if (version.type == 1) {
                    // Only the first type-1 entry counts, and any string difference means an
                    // update: a server version of 1.1.2020 against local 1.1.2021 still returns
                    // true.
                    return !version.version.equals(BuildConfig.VERSION_NAME);
                }
            }
        }
        return false;
    }

    public static class DeviceVersion {

        @SerializedName("downloadUrl")
        public String apkUrl;

        @SerializedName("version")
        public String version;

        @SerializedName("mobileOsType")
        public int type;
    }
}
