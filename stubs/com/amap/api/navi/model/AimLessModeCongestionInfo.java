/*
 * Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (com.amap.api.navi.model.AimLessModeCongestionInfo), served by no
 * registry: cruise-mode congestion. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
