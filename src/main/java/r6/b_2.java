/*
 * Describes a callable member that can be invoked with positional arguments or a map, and reports
 * its signature and modifiers.
 */
package r6;

import java.util.List;
import java.util.Map;

public interface b_2 extends a_2 {
    Object call(Object... args);

    Object callBy(Map map);

    List getParameters();

    h getReturnType();

    List getTypeParameters();

    i_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
