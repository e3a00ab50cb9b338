// Stand-in for TakePhoto 4.x (com.jph.takephoto:takephoto_library): one taken photo.
package org.devio.takephoto.model;

public class TImage {
    private String compressPath;

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
