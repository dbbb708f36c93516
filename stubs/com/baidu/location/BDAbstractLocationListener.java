// Stand-in for Baidu location's BDAbstractLocationListener (not served): receives located positions.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
