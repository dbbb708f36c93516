/*
 * Base for tab pages that are notified through empty, overridable hooks; whether this page is
 * current is asked of the State given to setState.
 */
package cn.rongcloud.live.ui.fragment.base;

public abstract class TabFragment extends TFragment {

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    protected final boolean isCurrent() {
        // setState must be called first; otherwise state is null and this throws a
        // NullPointerException.
        return state.isCurrent(this);
    }

    public void onLeave() {
    }

    public void onCurrent() {
    }

    public void onCurrentTabClicked() {
    }

    public void onCurrentTabDoubleTap() {
    }

    public void onCurrentScrolled() {
    }

    public static interface State {
        boolean isCurrent(TabFragment fragment);
    }
}
