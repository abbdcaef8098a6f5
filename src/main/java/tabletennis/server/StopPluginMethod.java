package tabletennis.server;

/**
 * Thrown by MpServer.stopCurrentPluginEvent to end a plug-in's handling of the current event. The
 * dispatch loops pass over it without a stack trace.
 */
public class StopPluginMethod extends RuntimeException {
}
