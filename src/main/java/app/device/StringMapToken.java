package app.device;

import java.util.Map;

import app.reflect.TypeCapture;

/**
 * Exists so that Map<String, String> survives as the generic superclass type argument.
 */
public final class StringMapToken extends TypeCapture<Map<String, String>> {
}
