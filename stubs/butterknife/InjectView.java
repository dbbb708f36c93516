// Stand-in for butterknife.InjectView (ButterKnife 6.x; the served 8.8.1 names it BindView): marks a field that
// the checked-in X$$ViewInjector fills.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectView {
    int value();
}
