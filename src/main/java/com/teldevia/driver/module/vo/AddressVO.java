/*
 * Serializable address value with a name, detail text and coordinates. The history list is stored
 * as one JSON array string. save() loads that list, prepends this object and rewrites the whole
 * string; readHistory turns a missing or unparsable value into an empty list.
 */
package com.teldevia.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.SP;

import org.litepal.LitePalApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址：名称、详细地址和坐标。save() 把地址加入历史地址（存于 SP），历史地址由
 * UserLocalSource.getHistoryAddr 读出。
 */
public class AddressVO implements Serializable {

    /**
     * SP 中历史地址列表（JSON）的键
     */
    public static final String HISTORY_ADDR = "history_addr";

    private String address;
    private String addressDetail;
    private double lat;
    private double lng;
    private boolean saved;      //是否已在历史地址中

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * @return 没有坐标（经纬度为 0）时返回 null
     */
    public LatLng getLatLng() {
        // Either coordinate being 0 counts as missing. For example, lat 31.2 with lng 0 also
        // returns null.
        if (lat == 0 || lng == 0) {
            return null;
        }
        return new LatLng(lat, lng);
    }

    /**
     * 加入历史地址，最新的在前
     */
    public void save() {
        // Uses the LitePal application context, so callers do not pass a Context.
        SP sp = new SP(LitePalApplication.getContext());
        List<AddressVO> history = readHistory(sp);
        // saved is set before serialization, so the stored copy also has saved true.
        saved = true;
        // There is no check for an equal entry already in the list, so saving the same address
        // twice stores two entries, both at the front in turn.
        history.add(0, this);
        sp.putString(HISTORY_ADDR, JSON.toJSONString(history));
    }

    public static List<AddressVO> readHistory(SP sp) {
        String json = sp.getString(HISTORY_ADDR, "");
        // An absent key yields "" and then an empty list. A null parse result also becomes an
        // empty list, so callers can always add to what is returned.
        List<AddressVO> history = json.isEmpty() ? null : JSON.parseArray(json, AddressVO.class);
        return history == null ? new ArrayList<>() : history;
    }
}
