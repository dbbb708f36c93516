package com.mivenix.kct.modules.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * The services of one bang-ban category: how many there are and the list.
 */
public class BangBanServiceInfos implements Serializable {

    private int total;
    private List<BangBanService> serviceList;

    public int getTotal() {
        return total;
    }

    public List<BangBanService> getServiceList() {
        return serviceList;
    }
}
