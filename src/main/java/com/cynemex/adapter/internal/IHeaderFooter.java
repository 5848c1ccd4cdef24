/*
 * Contract for an adapter that places header views before its items and footer views after them.
 */
package com.cynemex.adapter.internal;

import android.view.View;

public interface IHeaderFooter {
    boolean isHeaderPosition(int position);

    void addHeaderView(View header);

    int headerCount();

    boolean isHeaderView(View view);

    boolean isFooterPosition(int position);

    void addFooterView(View footer);

    int footerCount();

    boolean isFooterView(View view);
}
