/*
 * Receives an upload's outcome: either a failure message, or the resulting address together with
 * the original local path.
 */
package app.upload;

public interface UploadCallback {

    void Fails(String message);
    void Success(String url, String localPath);
}
