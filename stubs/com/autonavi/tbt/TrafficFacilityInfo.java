/*
 * Stand-in for the AMap navigation engine's traffic facility (com.autonavi.tbt.TrafficFacilityInfo),
 * served by no registry. Only a type in listener signatures; the stand-in navigator has no road
 * data and never delivers one.
 */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
