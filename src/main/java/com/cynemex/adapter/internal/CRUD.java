package com.cynemex.adapter.internal;

import java.util.List;

/**
 * Mutation contract for an adapter's list of items of type T. Positional methods take indexes into
 * that list.
 */
public interface CRUD<T> {
    void add(int pos, T msg);

    void add(T msg);

    void clear();

    boolean contains(T msg);

    /**
     * addAll data an appended data
     * 添加一批数据至最后
     *
     * @param messages List<T> msg
     */
    void addAll(List<T> messages);

    /**
     * Inserts the batch starting at position, unlike addAll, which appends to the end.
     */
    void addAllAt(int position, List<T> messages);

    void removeAll(List<T> messages);

    void retainAll(List<T> messages);

    boolean containsAll(List<T> messages);

    void replace(T oldMsg, T newMsg);

    void remove(int pos);

    void remove(T msg);

    /**
     * replace All datas of Adapter
     * 替换所有Adapter数据
     *
     * @param messages List<T> msg
     */
    void replaceAll(List<T> messages);

    /**
     * set data through index.
     * 通过索引来设置对象
     *
     * @param pos int [ pos ]
     * @param msg T msg
     */
    void set(int pos, T msg);

    /**
     * set data an appended data
     * 设置一批数据至最后
     *
     * @param messages List<T> msg
     */
    void setAll(List<T> messages);


    /**
     * @param pos int [ pos ]
     * @param msg T msg
     */
    @Deprecated
    void put(int pos, T msg);

}
