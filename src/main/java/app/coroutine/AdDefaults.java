/*
 * Holds one f3_2 built from three nulls, plus a settable static f3_2 field.
 */
package app.coroutine;

import com.adcolony.sdk.f3_2;

public abstract class AdDefaults {

    public static final f3_2 EMPTY = new f3_2(null,null,null);

    public static f3_2 sharedConfig;
}
