// Stand-in for the Tiny image compressor's callback (see com.zxy.tiny.Tiny).
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
