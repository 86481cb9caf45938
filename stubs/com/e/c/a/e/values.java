/*
 * Stand-in for the tracer check of an outside device-check library that no registry serves:
 * written here from how Attributes.java calls it.
 */
package com.e.c.a.e;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class values {
    private static final String TRACER_PID = "TracerPid:";

    private values() {
    }

    /** Returns clean unless a tracer is attached to this process, then another value. */
    public static int Attribute$Value(final int clean) {
        try (BufferedReader status = new BufferedReader(new FileReader("/proc/self/status"))) {
            for (String line = status.readLine(); line != null; line = status.readLine()) {
                if (line.startsWith(TRACER_PID)) {
                    return "0".equals(line.substring(TRACER_PID.length()).trim()) ? clean : clean + 1;
                }
            }
        } catch (IOException noStatus) {
            // Without /proc there is nothing to find.
        }
        return clean;
    }
}
