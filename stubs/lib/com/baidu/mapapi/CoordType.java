// Stand-in for the Baidu map SDK (com.baidu.mapapi): the coordinate system of the map's points.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
