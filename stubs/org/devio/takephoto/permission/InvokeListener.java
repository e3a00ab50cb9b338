// Stand-in for TakePhoto 4.x (com.jph.takephoto:takephoto_library): asked before each TakePhoto
// call which permission state applies to it.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
