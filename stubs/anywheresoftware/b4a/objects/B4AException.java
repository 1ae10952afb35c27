// Stand-in for the runtime's exception wrapper, written from this project's call sites: wraps an Exception (LastException, failure events).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * This stub has no Message getter; B4A's exception object has one.
 */
public class B4AException extends AbsObjectWrapper<Exception> {
}
