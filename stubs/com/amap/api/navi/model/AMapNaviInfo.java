/*
 * Stand-in for the AMap navigation SDK's AMapNaviInfo (com.amap.api.navi.model.AMapNaviInfo), served by no
 * registry: the older navigation info. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
