/*
 * Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo (com.amap.api.navi.model.AMapNaviTrafficFacilityInfo), served by no
 * registry: a traffic facility ahead. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
