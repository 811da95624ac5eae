/*
 * Stand-in for the X3D engine's game script (a host program, not rebuilt here), and the start of
 * the app, run by JUnitCore's main: GameApplication and MainActivity come up under Robolectric, then each line of standard
 * input is one call, made after the main looper is idled:
 *   _QdopenLogin, _QdsetUserInfo 1 3 42 R42 acc1 S3 Hero 1 1700000000_x, ...  the platform SDK object
 *   <class> <method> args...   a static method, or the method of the class's getInstance()
 *   wait N                     N seconds in real time, the main looper idled along
 * Words become the parameters' types (int, long, float, boolean, String; int[] as 1,2,3); an
 * Activity, Context or Application parameter gets the running one, and a listener prints its calls.
 */
package com.xzg.x3dgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obsalio.x3dgame.tianxie.MainActivity;
import com.xzg.x3dgame.lib.PlatformHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineConsole {
    private Activity activity;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("wait")) {
                    for (int i = 0; i < Integer.parseInt(words[1]) * 10; i++) {
                        Thread.sleep(100);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                } else if (words[0].startsWith("_Qd")) {
                    call(PlatformHelper.getSdk(), PlatformHelper.getSdk().getClass(), words[0], Arrays.copyOfRange(words, 1, words.length));
                } else if (words.length > 1) {
                    Class<?> type = Class.forName(words[0]);
                    Object target = null;
                    try {
                        target = type.getMethod("getInstance").invoke(null);
                    } catch (NoSuchMethodException e) {
                        // a static method then
                    }
                    call(target, type, words[1], Arrays.copyOfRange(words, 2, words.length));
                }
            } catch (Throwable e) {
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void call(Object target, Class<?> type, String name, String[] words) throws Exception {
        for (Method method : type.getMethods()) {
            Object[] args = method.getName().equals(name) ? arguments(method.getParameterTypes(), words) : null;
            if (args != null) {
                Object result = method.invoke(target, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("=> " + result);
                }
                return;
            }
        }
        System.out.println("error: no " + name + " taking " + Arrays.toString(words));
    }

    /** The arguments for these parameter types, or null when the words don't fit them. */
    private Object[] arguments(Class<?>[] types, String[] words) {
        Object[] args = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t.isInstance(activity)) {
                args[i] = activity;
            } else if (t.isInstance(activity.getApplication())) {
                args[i] = activity.getApplication();
            } else if (t.isInterface()) {
                args[i] = Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[]{t}, (proxy, m, a) -> {
                    if (m.getDeclaringClass() == Object.class) {
                        return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? 0 : t.getSimpleName();
                    }
                    System.out.println(t.getSimpleName() + "." + m.getName() + " " + Arrays.deepToString(a));
                    return null;
                });
            } else if (next == words.length) {
                return null;
            } else {
                String w = words[next++];
                try {
                    args[i] = t == int.class ? Integer.valueOf(w) : t == long.class ? Long.valueOf(w)
                            : t == float.class ? Float.valueOf(w) : t == boolean.class ? Boolean.valueOf(w)
                            : t == int[].class && w.contains(",") ? Arrays.stream(w.split(",")).mapToInt(Integer::parseInt).toArray()
                            : t == String.class ? w : null;
                } catch (NumberFormatException e) {
                    return null;
                }
                if (args[i] == null) {
                    return null;
                }
            }
        }
        return next == words.length ? args : null;
    }
}
