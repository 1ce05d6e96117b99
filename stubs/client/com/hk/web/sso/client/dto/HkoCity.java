package com.hk.web.sso.client.dto;

import java.io.Serializable;

/**
 * Stand-in for the single-sign-on client's city object (not served by any registry): the city
 * kept in the web session.
 */
public class HkoCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
