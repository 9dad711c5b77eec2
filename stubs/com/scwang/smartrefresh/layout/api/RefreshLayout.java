/*
 * Stand-in for SmartRefreshLayout 1.x's refresh layout type, as the screens' listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
