/*
 * Throws null-check exceptions whose stack traces start at the calling code, because each throw
 * first passes through trimStackTrace, which removes the frames of this class.
 */
package checks;

import java.util.Arrays;

public class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw (IllegalStateException) sanitizeStackTrace(new IllegalStateException(message + " must not be null"));
        }
    }

    public static void checkParameterIsNotNull(Object value, String parameterName) {
        if (value == null) {
            throwParameterIsNullException(parameterName);
        }
    }

    private static Throwable sanitizeStackTrace(Throwable throwable) {
        return trimStackTrace(throwable, NullChecks.class.getName());
    }

    /**
     * Keeps only the frames after the last one whose class equals classNameToStopAt. A trace
     * [NullChecks.checkNotNull, Foo.bar, Main.main] becomes [Foo.bar, Main.main]. With no match,
     * lastIntrinsic stays -1 and the whole trace is kept.
     */
    static Throwable trimStackTrace(Throwable throwable, String classNameToStopAt) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0, size = trace.length; i < size; i++) {
            if (classNameToStopAt.equals(trace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, lastIntrinsic + 1, trace.length));
        return throwable;
    }

    private static void throwParameterIsNullException(String paramName) {
        // Index 3 is taken as the method that called checkParameterIsNotNull, so this depends on
        // the exact call depth; adding a wrapper between them would name the wrong method.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: " + "method " + className + "." + methodName + ", parameter " + paramName);
        throw (IllegalArgumentException) sanitizeStackTrace(exception);
    }
}
