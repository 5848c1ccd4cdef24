/*
 * Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (com.amap.api.navi.model.AMapServiceAreaInfo), served by no
 * registry: a service area ahead. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
