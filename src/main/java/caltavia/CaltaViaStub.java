/*
 * Abstract Binder base for ICaltaVia implementations that declares only a zero-valued constant.
 */
package caltavia;

import android.os.Binder;

import com.samsung.android.caltavia.ICaltaVia;

public abstract class CaltaViaStub extends Binder implements ICaltaVia {
     public static final int NO_OP_CODE;

     static {
          NO_OP_CODE = 0;
     }
}
