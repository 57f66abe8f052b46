/*
 * Binder interface whose stub hands the descriptor string
 * "com.google.android.gms.dynamic.IObjectWrapper" to BaseBinder.
 */
package app.dynamic;

import android.os.IInterface;

import app.binder.BaseBinder;

public interface ObjectWrapper extends IInterface {

    public abstract class ObjectWrapperStub extends BaseBinder implements ObjectWrapper {
        public static final int code = 0;

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

    }

}
