/*
 * Formats a source path, an optional destination and an optional event into one line such as "/a
 * -> /b: copied".
 */
package format;

import checks.NullChecks;

import java.io.File;

public abstract class PathFormatter {
    /**
     * 友好的路径View
     *
     * @param src  源目录（或源文件）
     * @param dst  目的目录（或目的文件），为null时格式化为src路径
     * @param type 描述
     * @return a formatted String
     */
    public static final String format(File src, File dst, String type) {
        return buildMessage(src, dst, type);
    }

    private static final String buildMessage(File src, File dst, String event) {
        // src must be non-null because toString is called on it; with dst and event both null, the
        // result is just the source path.
        StringBuilder sb = new StringBuilder(src.toString());
        if (dst != null) {
            sb.append(" -> " + dst);
        }
        if (event != null) {
            sb.append(": " + event);
        }
        String result = sb.toString();
        NullChecks.checkNotNull(result, "sb.toString()");
        return result;
    }
}
