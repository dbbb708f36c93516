// Stand-in for MagicIndicator (not served): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of the strip, told when it is selected and how far the pager has moved to or from it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
