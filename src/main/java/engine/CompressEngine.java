/*
 * Hands PictureSelector's chosen image URIs to Luban in a single batch and reports each result
 * through the selector's key/value callback. Each result is keyed by the source string that Luban
 * passes back. A success reports the compressed file's absolute path.
 */
package engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector compress engine: compresses the chosen pictures with Luban. Pictures smaller than ignoreBy KB
 * are kept as they are; a picture that fails keeps its original (no compressed path).
 */
public class CompressEngine implements CompressFileEngine {
    /**
     * Size threshold passed straight to Luban's ignoreBy.
     */
    private final int ignoreBy;

    public CompressEngine(int ignoreBy) {
        this.ignoreBy = ignoreBy;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(ignoreBy).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // A null callback is tolerated: the compression still runs, but its results are
                // dropped.
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // A null value is what tells the selector that this source got no compressed
                    // file.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
