/*
 * Stand-in for the AMap navigation SDK's AMapNaviCross (com.amap.api.navi.model.AMapNaviCross), served by no
 * registry: a junction enlargement picture. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
