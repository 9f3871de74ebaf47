package org.alrolio.create_interactive.code;

import java.util.ServiceLoader;

import org.alrolio.create_interactive.services.DeferredRegisterBackend;

/**
 * Looks up the DeferredRegisterBackend service on class initialization and decodes strings.
 */
public final class Hawaiian {

    static final Hawaiian INSTANCE;
    private static long[] keys = {635612850L, 996943346L, 717219813L};

    static {
        INSTANCE = new Hawaiian();
        DeferredRegisterBackend backend = ServiceLoader.load(DeferredRegisterBackend.class).findFirst()
            .orElseThrow(Hawaiian::missingBackend);
    }

    private Hawaiian() {}

    // Thrown when no DeferredRegisterBackend service is available
    private static final NullPointerException missingBackend() {
        return new NullPointerException(somebody(""));
    }

    public static String somebody(String input) {
        StringBuilder decodeBuilder = new StringBuilder();
        for (int ii = ((int) keys[0] ^ 0x25e2aeb2); ii < input.length(); ii = ii + 1) {
            char currentChar = input.charAt(ii);
            // each character is XORed with a key derived from keys[1]
            decodeBuilder.append((char) (currentChar ^ ((int) keys[1] ^ 0x3b6ce6bb)));
        }
        return decodeBuilder.toString();
    }
}
