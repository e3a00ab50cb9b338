// Stand-in for TakePhoto 4.x (com.jph.takephoto:takephoto_library): a TakePhoto call about to run.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
