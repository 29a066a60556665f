package com.solmelia.android.library.machine;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Records the calls a library class makes on one of its listener interfaces, as "name arg arg". */
public class Calls {
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    public <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg);
            }
            synchronized (calls) {
                calls.add(call.toString());
                this.args.add(args);
            }
            Class<?> r = method.getReturnType();
            return r == boolean.class ? Boolean.TRUE : r.isPrimitive() && r != void.class ? 0 : null;
        }));
    }

    public List<String> list() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Argument i of the first recorded call of the named method. */
    public Object arg(String name, int i) {
        synchronized (calls) {
            for (int c = 0; c < calls.size(); c++) {
                if (calls.get(c).split(" ")[0].equals(name)) {
                    return args.get(c)[i];
                }
            }
        }
        throw new AssertionError("no call " + name + " in " + calls);
    }

    /** The first recorded call that starts with prefix, waiting up to 15 s for it. */
    public String await(String prefix) {
        until(() -> list().stream().anyMatch(c -> c.startsWith(prefix)), "a call " + prefix + " in " + calls);
        return list().stream().filter(c -> c.startsWith(prefix)).findFirst().get();
    }

    /** Waits up to 15 s for condition, running the main looper's due tasks meanwhile. */
    public static void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
