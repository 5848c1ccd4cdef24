/*
 * Stand-in for the AMap navigation SDK's AimLessModeStat (com.amap.api.navi.model.AimLessModeStat), served by no
 * registry: cruise-mode statistics. Only a type in listener signatures; the stand-in navigator has no road data and
 * never delivers one.
 */
package com.amap.api.navi.model;

public class AimLessModeStat {
}
