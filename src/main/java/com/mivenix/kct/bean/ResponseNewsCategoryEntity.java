/*
 * One news category, with catid, catname and wohs. Its identity rests on catid alone, so sets and
 * maps treat two entries with the same catid as one entry.
 */
package com.mivenix.kct.bean;

public class ResponseNewsCategoryEntity implements java.io.Serializable {
    private String catid;
    private String catname;
    private String wohs;

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getWohs() {
        return wohs;
    }

    /** Two categories are the same when their catid is. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ResponseNewsCategoryEntity
                && java.util.Objects.equals(catid, ((ResponseNewsCategoryEntity) o).catid);
    }

    /**
     * Uses catid alone so that it agrees with equals; two entries whose catid is null both hash to
     * 0 and are also equal.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(catid);
    }
}
