// Stand-in for android-wheel (not served): kankan.wheel.widget.adapters.WheelViewAdapter.
package kankan.wheel.widget.adapters;

/** The items of a wheel. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
