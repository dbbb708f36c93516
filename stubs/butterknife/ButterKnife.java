// Stand-in for butterknife.ButterKnife (8.8.1 is served, 6.x only in part): one class for both generations of
// view binding in the tree. 8.x: bind() builds the checked-in X_ViewBinding, findById(). 6.x: inject() and
// reset() call the checked-in X$$ViewInjector, whose code looks views up through Finder. The rest of 8.x
// (Unbinder, internal.Utils, BindView, OnClick) comes from the served jars.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Builds the X_ViewBinding of the target's class, or of its nearest superclass that has one. */
    public static Unbinder bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Constructor<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader())
                        .getConstructor(c, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            return (Unbinder) call(binding, null, target, source);
        }
        return Unbinder.EMPTY;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void reset(Object target) {
        Method reset = injectorMethod(target.getClass(), "reset");
        if (reset != null) {
            call(reset, null, target);
        }
    }

    private static void inject(Object target, Object source, Finder finder) {
        Method inject = injectorMethod(target.getClass(), "inject");
        if (inject != null) {
            call(inject, null, finder, target, source);
        }
    }

    /** The named static method of the X$$ViewInjector of the class, or of its nearest superclass that has one. */
    private static Method injectorMethod(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Class<?> injector;
            try {
                injector = Class.forName(c.getName() + "$$ViewInjector", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Method m : injector.getMethods()) {
                if (m.getName().equals(name)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Object call(Object member, Object on, Object... args) {
        try {
            return member instanceof Method ? ((Method) member).invoke(on, args)
                    : ((Constructor<?>) member).newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Where a 6.x injector looks its views up: in a view or in an activity. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        public View findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return view;
        }
    }
}
