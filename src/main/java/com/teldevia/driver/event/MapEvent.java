/*
 * Mutable carrier for one map action. The constructor chosen decides how many payload slots are
 * filled, and the rest stay null, so a receiver must switch on type before it reads or casts obj1
 * to obj4.
 */
package com.teldevia.driver.event;

/**
 * 地图事件：type 区分动作，obj1 到 obj4 按 type 携带坐标、导航信息或尺寸
 */
public class MapEvent {

    /**
     * All fields are public and non-final, so anyone holding the event can read or change them
     * after it is built.
     */
    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;
    public Object obj4;

    /**
     * Leaves all four payload slots null, for types that need no data.
     */
    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }

    public MapEvent(int type, Object obj1, Object obj2) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    public MapEvent(int type, Object obj1, Object obj2, Object obj3) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }

    public MapEvent(int type, Object obj1, Object obj2, Object obj3, Object obj4) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.obj4 = obj4;
    }
}
