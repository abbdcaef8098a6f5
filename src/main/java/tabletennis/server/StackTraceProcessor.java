package tabletennis.server;

public class StackTraceProcessor {

    /**
     * The first class on the current call stack that extends superClass, or null.
     */
    public static Class searchClass(Class superClass) throws ClassNotFoundException {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            Class c = Class.forName(element.getClassName());
            if (c != superClass && superClass.isAssignableFrom(c)) {
                return c;
            }
        }
        return null;
    }
}
