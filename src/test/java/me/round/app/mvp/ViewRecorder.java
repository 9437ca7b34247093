/*
 * Acts as any interface through a dynamic proxy that records each call's method name and
 * arguments, and lets a test block until a named call arrives. invoke appends to two parallel
 * lists under the object's lock. await idles the Robolectric main looper and scans from a cursor
 * past earlier matches. If ten seconds pass with no match, it fails the test and lists every call
 * that did arrive. Calls are consumed in order, so awaiting one name twice needs two such calls.
 */
package me.round.app.mvp;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import me.round.app.model.ErrorMessage;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Any view or receiver interface, recording each call; await runs the main looper until a call
 * of the given name arrives (network replies come back on it).
 */
final class ViewRecorder<V> implements InvocationHandler {

    final V view;
    /**
     * calls and names are parallel: index i in each describes the same call. seen is the index
     * just past the last call that await returned.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private int seen;

    private ViewRecorder(Class<V> type) {
        view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    static <V> ViewRecorder<V> of(Class<V> type) {
        return new ViewRecorder<>(type);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        // Object methods are answered here and not recorded, so printing the proxy or comparing it
        // leaves the call log untouched.
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "ViewRecorder" + names;
        }
        names.add(method.getName());
        // A call with no arguments is stored as an empty array, so await and the failure report
        // can loop over it without a null check.
        calls.add(args == null ? new Object[0] : args);
        Class<?> r = method.getReturnType();
        // Only boolean and int get non-null defaults, false and 0; every other return type gets
        // null.
        return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
    }

    /**
     * The arguments of the next call named so, after those already awaited.
     */
    @SuppressWarnings("unchecked")
    <T> T await(String name) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (this) {
                // Scanning starts at seen, so with names [show, show], two await("show") calls
                // return index 0 and then index 1.
                for (int i = seen; i < names.size(); i++) {
                    if (names.get(i).equals(name)) {
                        seen = i + 1;
                        Object[] args = calls.get(i);
                        // A one-argument call yields that argument itself; zero or several
                        // arguments yield the whole array, and the caller's T must match.
                        return (T) (args.length == 1 ? args[0] : args);
                    }
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The failure text lists each recorded name, with the message of any ErrorMessage argument
        // in parentheses.
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            got.append(' ').append(names.get(i));
            for (Object arg : calls.get(i)) {
                if (arg instanceof ErrorMessage) {
                    got.append('(').append(((ErrorMessage) arg).getMessage()).append(')');
                }
            }
        }
        fail("no " + name + " call; got" + got);
        return null;
    }
}
