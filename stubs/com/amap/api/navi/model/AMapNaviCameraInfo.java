/*
 * Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (com.amap.api.navi.model.AMapNaviCameraInfo), served by no
 * registry: a road camera ahead. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
