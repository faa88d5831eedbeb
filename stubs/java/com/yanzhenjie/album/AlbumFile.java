// Stand-in for Album 2.x (not served): one picked file, known by its local path.
package com.yanzhenjie.album;

public class AlbumFile {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
