/*
 * Stand-in for the AMap navigation SDK's AMapModelCross (com.amap.api.navi.model.AMapModelCross), served by no
 * registry: a 3D junction model. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AMapModelCross {
}
