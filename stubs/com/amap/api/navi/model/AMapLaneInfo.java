/*
 * Stand-in for the AMap navigation SDK's AMapLaneInfo (com.amap.api.navi.model.AMapLaneInfo), served by no
 * registry: a lane picture's lane info. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
