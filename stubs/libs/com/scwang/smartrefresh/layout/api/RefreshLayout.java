// Stand-in for the unserved SmartRefreshLayout 1.x: the type the refresh callbacks receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
