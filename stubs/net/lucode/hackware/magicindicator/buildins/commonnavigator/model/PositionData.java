// Stand-in for MagicIndicator (not served): net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where a title sits in the strip: its bounds and its text's bounds. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}
