/*
 * A plain holder for the four header fields every request carries, each with a getter and setter
 * and no checks; a field stays null until it is set.
 */
package com.lorravia.base;

/**
 * The header every request carries. Subclasses add their own data list.
 */
public class BaseRequest {
    private String businessCode;
    private String protocolCode;
    private String deviceId;
    /**
     * Requests put Constant.OS here, and DisplayUtils.getDeviceId supplies the device id.
     */
    private String os;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
